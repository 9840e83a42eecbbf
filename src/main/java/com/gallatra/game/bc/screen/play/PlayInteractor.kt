/*
 * Runs one play session. initData clears the rule state and shows a random result. onDataChange
 * stores the operator's model, feeds it to the rule manager and sets the indicators and key
 * access. requestNextResult draws from the first rule source present. The result on screen is kept
 * so that secret keys can act on its dice. Offline mode needs both the toggle and an enabled
 * ruleOffline section, so a change to either rebuilds the offline rule.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.WELCOME_TEXT
import com.gallatra.game.screen.DiceGame
import com.gallatra.game.bc.model.BCModel
import com.gallatra.game.bc.model.ResultSet

/**
 * Picks each result: a secret key's one-shot rule first, then the offline rule while it is in
 * force, else the rules the operator set.
 */
class PlayInteractor(
    override val presenter: Play.PresentingLogic,
    private val worker: Play.Worker,
    private val ruleManager: RuleManager = RuleManager()
) : Play.BusinessLogic, Play.DataStore, DiceGame {
    override var rule: Rule? = null
    override var model: BCModel? = null
    private var offlineOn = false
    private var offlineRule: Rule? = null
    /**
     * The result now shown; it is null only until initData presents its first result, and avoid
     * reads its dice.
     */
    private var shown: ResultSet? = null

    override fun initData() {
        rule = null
        offlineOn = false
        offlineRule = null
        presenter.setWelcomeText(WELCOME_TEXT)
        presenter.resetIndicators()
        presenter.setRuleOfflineIndicatorVisible(false)
        presenter.setRuleMainSecretKeyEnabled(false)
        present(ResultSet.random())
    }

    override fun connect() = worker.connect()

    override fun disconnect() = worker.disconnect()

    override fun onDataChange(model: BCModel) {
        this.model = model
        presenter.setWelcomeText(model.welcome ?: WELCOME_TEXT)
        ruleManager.parseRule(model)
        val mainEnabled = model.ruleMain?.enabled == true
        presenter.setRuleMainSecretKeyEnabled(mainEnabled)
        presenter.setRuleMainIndicatorVisible(mainEnabled)
        presenter.setRule1IndicatorVisible(model.rule1?.enabled == true)
        presenter.setRule2IndicatorVisible(model.rule2?.enabled == true)
        updateRuleOffline()
    }

    override fun onNetworkChange(connected: Boolean) {
        if (!connected) presenter.resetIndicators()
    }

    override fun requestNextResult() {
        // A secret-key rule comes first, then the offline rule, then the rule manager. Clearing
        // rule afterwards limits a key's effect to this one roll.
        val result = (rule ?: offlineRule ?: ruleManager).getResult()
        rule = null
        present(result)
    }

    override fun avoid1() = avoid(0)

    override fun avoid2() = avoid(1)

    override fun avoid3() = avoid(2)

    override fun switchRuleOffline(on: Boolean) {
        offlineOn = on
        updateRuleOffline()
    }

    /**
     * The next result holds none of the animal now shown on the die at index.
     */
    private fun avoid(index: Int) {
        // A later key press replaces an earlier one, so only one die value is avoided on the next
        // roll.
        shown?.let { rule = AvoidRule(arrayOf(it[index].value)) }
    }

    private fun updateRuleOffline() {
        val ruleOffline = model?.ruleOffline
        // Null when the toggle is off or the section is missing or disabled; the rule manager then
        // supplies results.
        offlineRule = if (offlineOn && ruleOffline?.enabled == true) ruleOffline.toRule() else null
        presenter.setRuleOfflineIndicatorVisible(offlineRule != null)
    }

    private fun present(result: ResultSet) {
        shown = result
        presenter.presentNewResult(result)
    }
}
