package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.ResultSet
import com.gallatra.game.tx.model.TXModel

class RuleManager : Rule {
    override val id: Int = 0

    /** The one enabled rule, or null for random results. */
    private var rule: Rule? = null

    override val result: ResultSet
        get() = rule?.result ?: ResultSet.random()

    /**
     * Only the first enabled rule is used: force, then rule 1, then rule 2.
     */
    fun parseRule(model: TXModel) {
        rule = when {
            model.ruleForce?.enabled == true -> model.ruleForce!!.toRule()
            model.rule1?.enabled == true -> model.rule1!!.toRule()
            model.rule2?.enabled == true -> model.rule2!!.toRule()
            else -> null
        }
    }
}
