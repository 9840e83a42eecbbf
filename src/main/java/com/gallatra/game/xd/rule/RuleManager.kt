/*
 * Chooses which rule produces results: parseRule refills ruleSet with at most one rule from the
 * model, and result reads that rule or falls back to a random result.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet
import com.gallatra.game.xd.model.XDModel

class RuleManager : Rule {

    val ruleSet = mutableSetOf<Rule>()

    override val result: ResultSet
        get() {
            val rule1 = ruleSet.firstOrNull { it is Previous1PlusLatest1Rule }
            val rule2 = ruleSet.firstOrNull { it is DoubleDownPlusSingleUpRule }
            val ruleFinal = ruleSet.firstOrNull { (it is EvenRule || it is OddRule) }
            // If several rules are present, EvenRule or OddRule wins over
            // Previous1PlusLatest1Rule, which wins over DoubleDownPlusSingleUpRule, and rules of
            // other types are never read.
            val selected = ruleFinal?.result ?: rule1?.result ?: rule2?.result
            return selected ?: ResultSet.random()
        }

    fun parseRule(model: XDModel) {

        ruleSet.clear()

        // Only the first enabled rule is used: force, then rule 1, then rule 2.
        when {
            model.ruleForce?.enabled == true -> ruleSet.add(model.ruleForce!!.toRule())
            model.rule1?.enabled == true -> ruleSet.add(model.rule1!!.toRule())
            model.rule2?.enabled == true -> ruleSet.add(model.rule2!!.toRule())
        }
    }

}
