package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.ResultSet
import java.util.Calendar

class RuleOfflineSelector(var rules: List<Rule>? = null): Rule {

    private fun getRule(hour: Int): Rule {
        return this.rules?.getOrNull(hour) ?: RandomRule()
    }

    private fun getRuleCurrentClock(): Rule {
        val c: Calendar = Calendar.getInstance()
        // Minute in 0..59 divided by 60 is always 0, so the index is the hour, 0..23.
        val hour: Int = c.get(Calendar.HOUR_OF_DAY) * 1
        val minute: Int = c.get(Calendar.MINUTE) / 60
        return getRule(hour + minute)
    }

    override fun getResult(): ResultSet {
        return getRuleCurrentClock().getResult()
    }
}
