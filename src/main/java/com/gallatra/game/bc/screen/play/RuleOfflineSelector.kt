/*
 * Each getResult call delegates to the rule at the index of the current hour (0 to 23), read
 * afresh on every call. At 15:00 rules[15] runs, while a null or shorter list yields RandomRule.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.ResultSet
import java.util.Calendar

class RuleOfflineSelector(var rules: List<Rule>? = null): Rule {

    private fun getRule(hour: Int): Rule {
        return this.rules?.getOrNull(hour) ?: RandomRule()
    }

    private fun getRuleCurrentClock(): Rule {
        return getRule(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
    }

    override fun getResult(): ResultSet {
        return getRuleCurrentClock().getResult()
    }
}
