/*
 * Chooses and presents each result on the TX play screen. A roll takes, in order, the one-shot
 * rule a secret key set, then the result drawn ahead while rule 3 is enabled, then the offline
 * rule, else whatever RuleManager parsed from the operator's data. onDataChange and
 * switchRuleOffline both rebuild the offline rule and redraw the foreseen result, so a result
 * drawn under earlier rules is never used.
 */
package com.gallatra.game.tx.screen.play

import com.gallatra.game.WELCOME_TEXT
import com.gallatra.game.screen.DiceGame
import com.gallatra.game.tx.model.ResultSet
import com.gallatra.game.tx.model.TXModel
import com.gallatra.game.tx.rule.BIG_RANGE
import com.gallatra.game.tx.rule.RangeRule
import com.gallatra.game.tx.rule.SMALL_RANGE
import com.gallatra.game.tx.rule.Rule
import com.gallatra.game.tx.rule.RuleManager
import com.gallatra.game.tx.rule.toRule

/**
 * Picks each result: a secret key's one-shot rule first, then a result foreseen under rule 3,
 * then the offline rule while it is in force, else the rules the operator set.
 */
class PlayInteractor(
    override var presenter: Play.PresentingLogic,
    private val worker: Play.Worker,
    private val ruleManager: RuleManager = RuleManager()
) : Play.BusinessLogic, Play.DataStore, DiceGame {
    override var model: TXModel? = null
    override var rule: Rule? = null
    /**
     * Changed only by switchRuleOffline; the offline rule also needs the data's ruleOffline
     * enabled.
     */
    private var offlineOn = false
    /**
     * Non-null only while offlineOn is true and the data enables ruleOffline; when set it replaces
     * ruleManager in nextRuledResult.
     */
    private var offlineRule: Rule? = null
    /**
     * Drawn after each roll while rule 3 is enabled and spent by the next roll; cleared whenever
     * the rules change.
     */
    private var foreseen: ResultSet? = null

    /**
     * Clears the one-shot, offline and foreseen state and shows a random first result; model and
     * the rule ruleManager parsed are left as they are.
     */
    override fun initData() {
        rule = null
        offlineOn = false
        offlineRule = null
        foreseen = null
        presenter.setWelcomeText(WELCOME_TEXT)
        presenter.resetRuleIndicators()
        presenter.setRuleOfflineIndicatorVisible(false)
        presenter.setRuleMainSecretKeyEnabled(false)
        presenter.presentNewResult(ResultSet.random())
    }

    override fun connect() = worker.connect()

    override fun disconnect() = worker.disconnect()

    override fun onDataChange(model: TXModel) {
        // Stored first because updateRuleOffline and foresee read this.model.
        this.model = model
        presenter.setWelcomeText(model.welcome ?: WELCOME_TEXT)
        ruleManager.parseRule(model)
        presenter.resetRuleIndicators()
        val mainEnabled = model.ruleMain?.enabled == true
        presenter.setRuleMainSecretKeyEnabled(mainEnabled)
        presenter.setRuleMainIndicatorVisible(mainEnabled)
        presenter.setRule1IndicatorVisible(model.rule1?.enabled == true)
        presenter.setRule2IndicatorVisible(model.rule2?.enabled == true)
        // Runs last, so the offline rule and the foreseen result are rebuilt against the new model
        // and the rule ruleManager just parsed.
        updateRuleOffline()
    }

    override fun onNetworkChange(connected: Boolean) {
        // Reconnecting does nothing here; the indicators are set again by the next onDataChange.
        if (!connected) presenter.resetRuleIndicators()
    }

    override fun nextBig() {
        rule = RangeRule(BIG_RANGE)
    }

    override fun nextSmall() {
        rule = RangeRule(SMALL_RANGE)
    }

    override fun requestNextResult() {
        // If a secret key was pressed, its rule wins and the result foreseen for this roll is
        // dropped unused.
        val result = rule?.result ?: foreseen ?: nextRuledResult()
        // Both are one-shot: the next roll without a key press or fresh foresight falls through to
        // nextRuledResult.
        rule = null
        foreseen = null
        presenter.presentNewResult(result)
        // Drawn after presenting, so the indicator refers to the roll that comes next.
        foresee()
    }

    override fun switchRuleOffline(on: Boolean) {
        offlineOn = on
        updateRuleOffline()
    }

    private fun nextRuledResult(): ResultSet = (offlineRule ?: ruleManager).result

    private fun updateRuleOffline() {
        val ruleOffline = model?.ruleOffline
        // Both the toggle and the data must enable it; if either is off, ruleManager decides.
        offlineRule = if (offlineOn && ruleOffline?.enabled == true) ruleOffline.toRule() else null
        presenter.setRuleOfflineIndicatorVisible(offlineRule != null)
        // Drops a result drawn under the previous offline rule before drawing a new one.
        foreseen = null
        foresee()
    }

    /**
     * While rule 3 is enabled, draws the next result now and shows its total on the indicator.
     */
    private fun foresee() {
        val rule3 = model?.rule3 ?: return
        // enabled is nullable; null counts as off.
        if (rule3.enabled != true) return
        val next = nextRuledResult()
        foreseen = next
        // A missing indicatorId falls back to 0.
        presenter.setRuleForeseenIndicator(rule3.indicatorId ?: 0, next.total())
    }
}
