/*
 * Picks a rule by the current hour: hour of day 0 to 23 indexes rules, and a null or too-short
 * list falls back to RandomRule.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet
import java.util.Calendar

class RuleOfflineSelector(var rules: List<Rule>? = null) : Rule {

    override val result: ResultSet
        get() {
            return getRuleCurrentClock().result
        }

    private fun getRule(index: Int): Rule = if (rules != null && index < rules!!.size) { rules!![index] } else { RandomRule() }

    private fun getRuleCurrentClock(): Rule {
        return getRule(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))
    }
}
