/*
 * Passes each presentation call straight to the attached view, changing only the foreseen
 * indicator, whose point total becomes a big-or-small flag.
 */
package com.gallatra.game.tx.screen.play

import com.gallatra.game.tx.model.ResultSet
import com.gallatra.game.tx.rule.isBig

class PlayPresenter : Play.PresentingLogic {
    override fun presentNewResult(result: ResultSet) {
        view?.setResult(result)
    }

    /**
     * Null until a view attaches; calls made before then are dropped by the safe calls, not
     * queued.
     */
    override var view: Play.View? = null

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

    override fun setRuleForeseenIndicator(id: Int, totalPoint: Int) {
        // isBig compares with the first value of BIG_RANGE, so a total equal to that value already
        // counts as big.
        view?.setRuleForeseenIndicator(id, totalPoint.isBig())
    }

    override fun resetRuleIndicators() {
        view?.resetIndicators()
    }
}
