/*
 * Shows the dice game with animal faces. The constructor links the presenter, worker and
 * interactor to each other. The three secret keys map to the interactor's avoid actions, one per
 * die.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.MAX_NUMBER_OF_DICES_BC
import com.gallatra.game.bc.model.ResultSet
import com.gallatra.game.di.Assets
import com.gallatra.game.screen.DiceScreen

class BCScreen(private val router: Play.RoutingLogic = PlayRouter()) : DiceScreen(MAX_NUMBER_OF_DICES_BC), Play.View {
    private val presenter = PlayPresenter()
    private val worker = PlayWorker()
    override val interactor = PlayInteractor(presenter, worker)

    /**
     * The presenter and worker hold back-references set here, so that results reach this view and
     * data reaches the interactor.
     */
    init {
        presenter.view = this
        worker.businessLogic = interactor
    }

    override fun back() = router.back()

    override fun secretKeyActions() = listOf(interactor::avoid1, interactor::avoid2, interactor::avoid3)

    /**
     * Each die's value indexes both its atlas region and ANIMALS, so values must lie from 0 to 5.
     */
    override fun setResult(result: ResultSet) =
        showResult(result.dices().map { Assets.Images.bc_dice(it.value) }, result.dices().joinToString("  ") { ANIMALS[it.value] })

    companion object {
        /** The names of the faces, by Dice value. */
        val ANIMALS = listOf("Bầu", "Cua", "Tôm", "Cá", "Gà", "Nai")
    }
}
