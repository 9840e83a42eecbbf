/*
 * Forwards each presenting call to the attached view, sometimes after adapting the arguments.
 * Every call uses a safe call, so while view is null, each call does nothing and nothing is
 * queued.
 */
package com.gallatra.game.xd.play

import com.gallatra.game.xd.model.ResultSet
import com.gallatra.game.xd.rule.isEven

class PlayPresenter : Play.PresentingLogic {
    override var view: Play.View? = null

    override fun presentNewResult(result: ResultSet) {
        view?.setResult(result)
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

    override fun setRuleForeseenIndicator(id: Int, totalPoint: Int) {
        // The view receives the Boolean from totalPoint.isEven() in place of the total itself.
        view?.setRuleForeseenIndicator(id, totalPoint.isEven())
    }

    override fun resetRuleIndicators() {
        // Maps to the view's resetIndicators, whose name differs from this method's.
        view?.resetIndicators()
    }
}
