/*
 * Relays each presentation call unchanged to the attached View, so display decisions stay in the
 * business logic and the view only renders them.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.ResultSet

class PlayPresenter: Play.PresentingLogic {
    /**
     * While this is null, every method is a silent no-op: calls made before a view is attached or
     * after it is cleared are dropped, not queued.
     */
    override var view: Play.View? = null

    override fun presentNewResult(result: ResultSet) {
        view?.setResult(result)
    }

    override fun resetIndicators() {
        view?.resetIndicators()
    }

    override fun setRuleMainSecretKeyEnabled(enabled: Boolean) {
        view?.setRuleMainSecretKeyEnabled(enabled)
    }

    override fun setWelcomeText(text: String) {
        view?.setWelcomeText(text)
    }

    override fun setRuleMainIndicatorVisible(visible: Boolean) {
        view?.setRuleMainIndicatorVisible(visible)
    }

    override fun setRule1IndicatorVisible(visible: Boolean) {
        view?.setRule1IndicatorVisible(visible)
    }

    override fun setRule2IndicatorVisible(visible: Boolean) {
        view?.setRule2IndicatorVisible(visible)
    }

    override fun setRuleOfflineIndicatorVisible(visible: Boolean) {
        view?.setRuleOfflineIndicatorVisible(visible)
    }

}
