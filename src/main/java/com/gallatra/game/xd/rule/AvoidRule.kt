/*
 * Replaces values found in avoidNumbers for a limited number of calls.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.Dice
import com.gallatra.game.xd.model.ResultSet

class AvoidRule(
    private val avoidNumbers: Array<Int>,
    private var steps: Int = 0
) : Rule, RuleCombinable {

    override fun getResult(resultSet: ResultSet): ResultSet {
        // Post-decrement shared with result. For example, steps 2 allows three applying calls, and
        // every call to either member uses one up.
        if (steps-- >= 0) {
            resultSet.values().mapIndexed { index, value -> if (avoidNumbers.contains(value)) index else null }
                .filterNotNull()
                .forEach {
                    resultSet.set(it, Dice.randomAvoid(avoidNumbers))
                }
        }
        return resultSet
    }

    override val result: ResultSet get() =
        if (steps-- < 0) {
            ResultSet.random()
        } else {
            ResultSet.randomAvoid(avoidNumbers)
        }
}
