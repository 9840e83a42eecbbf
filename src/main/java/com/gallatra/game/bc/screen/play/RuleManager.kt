/*
 * Combines the rules parsed from a BCModel into one result. A base rule produces a candidate, an
 * avoid rule may then filter or replace it, and a random result is the fallback.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.BCModel
import com.gallatra.game.bc.model.ResultSet

class RuleManager : Rule {

    val ruleSet: MutableSet<Rule> = mutableSetOf()

    override fun getResult(): ResultSet {
        var result: ResultSet? = null
        // The lambda ends in an assignment, so let returns Unit and the elvis branch runs only
        // when no BiggestPreviousPlusTotalLastRule is present.
        ruleSet.firstOrNull { it is BiggestPreviousPlusTotalLastRule }?.let {
            result = it.getResult()
        } ?: ruleSet.firstOrNull { it is PastRuleWithTime }?.let {
            result = it.getResult()
        }
        ruleSet.firstOrNull { it is AvoidRule }?.let {
            if (result != null) {
                result = (it as AvoidRule).getResult(result!!)
            } else {
                result = it.getResult()
            }
        }
        return result ?: ResultSet.random()
    }

    fun parseRule(model: BCModel) {
        ruleSet.clear()
        // rule1 takes precedence over rule2, and the avoid rule is added only when it is enabled
        // and has avoid numbers.
        if (model.rule1?.enabled == true) {
            ruleSet.add(model.rule1!!.toRule())
        } else if (model.rule2?.enabled == true) {
            ruleSet.add(model.rule2!!.toRule())
        }
        if (model.ruleAvoid?.enabled == true && model.ruleAvoid!!.avoidNumbers.toAvoidNumbers().isNotEmpty()) {
            ruleSet.add(model.ruleAvoid!!.toRule())
        }
    }

}
