/*
 * Builds the XD play screen on DiceScreen and links presenter, worker and interactor both ways.
 * The two secret keys queue an even or an odd result for the next roll; results appear as coin
 * images with their values and a parity label, the same labels the foreseen indicator uses.
 */
package com.gallatra.game.xd.play

import com.gallatra.game.MAX_NUMBER_OF_DICES_XD
import com.gallatra.game.di.Assets
import com.gallatra.game.screen.DiceScreen
import com.gallatra.game.xd.model.ResultSet

class XDScreen(private val router: Play.RoutingLogic = PlayRouter()) : DiceScreen(MAX_NUMBER_OF_DICES_XD), Play.View {
    private val presenter = PlayPresenter()
    private val worker = PlayWorker()
    override val interactor = PlayInteractor(presenter, worker)

    /**
     * Links presenter to this view and the worker's events to the interactor.
     */
    init {
        presenter.view = this
        worker.businessLogic = interactor
    }

    override fun back() = router.back()

    /**
     * The first secret key queues an even result, the second an odd one.
     */
    override fun secretKeyActions() = listOf(interactor::nextEven, interactor::nextOdd)

    /**
     * The label comes from the total's remainder: a total of 3 gives 3 % 2 = 1, so "Lẻ"; a total
     * of 2 gives "Chẵn".
     */
    override fun setResult(result: ResultSet) =
        showResult(result.list.map { Assets.Images.xd_coin(it.value) }, "${result.values().joinToString(" ")} = ${parity(result.total() % 2 == 0)}")

    override fun setRuleForeseenIndicator(id: Int, isEven: Boolean) = showForeseen(id, parity(isEven))

    /**
     * Shared by the result line and the foreseen indicator so both use the same words.
     */
    private fun parity(isEven: Boolean) = if (isEven) "Chẵn" else "Lẻ"
}
