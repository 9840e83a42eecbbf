package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.ResultSet
import java.util.Calendar

/**
 * Reads the rule of the current hour, 0-23; no rule for that hour gives random.
 */
class RuleOfflineSelector(private val rules: List<Rule>, override val id: Int = -3) : Rule {
    override val result: ResultSet
        get() = rules.getOrNull(Calendar.getInstance().get(Calendar.HOUR_OF_DAY))?.result ?: ResultSet.random()
}
