/*
 * Builds the TX play screen on DiceScreen and links its presenter, worker and interactor in both
 * directions. The two secret keys queue a big or a small total for the next roll, and each result
 * is drawn as dice images with a sum line.
 */
package com.gallatra.game.tx.screen.play

import com.gallatra.game.MAX_NUMBER_OF_DICES_TX
import com.gallatra.game.di.Assets
import com.gallatra.game.screen.DiceScreen
import com.gallatra.game.tx.model.ResultSet

class TXScreen(private val router: Play.RoutingLogic = PlayRouter()) : DiceScreen(MAX_NUMBER_OF_DICES_TX), Play.View {
    private val presenter = PlayPresenter()
    private val worker = PlayWorker()
    override val interactor = PlayInteractor(presenter, worker)

    /**
     * Links the presenter to this view and routes worker events to the interactor.
     */
    init {
        presenter.view = this
        worker.businessLogic = interactor
    }

    override fun back() = router.back()

    /**
     * The first secret key queues a big total, the second a small one.
     */
    override fun secretKeyActions() = listOf(interactor::nextBig, interactor::nextSmall)

    /**
     * For dice 2, 3 and 6 the text reads "2 + 3 + 6 = 11".
     */
    override fun setResult(result: ResultSet) =
        showResult(result.list.map { Assets.Images.tx_dice(it.value) }, "${result.values().joinToString(" + ")} = ${result.total()}")

    /**
     * A big total gets "Tài", any other "Xỉu".
     */
    override fun setRuleForeseenIndicator(id: Int, isBig: Boolean) = showForeseen(id, if (isBig) "Tài" else "Xỉu")
}
