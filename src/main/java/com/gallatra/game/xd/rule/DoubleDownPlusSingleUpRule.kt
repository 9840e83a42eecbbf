/*
 * Builds each result from the stored history. Every result produced is appended to resultList.
 * Once two entries exist and steps remain, the dice of the last two results are weighted by
 * assignNumbers to choose the parity of the next one.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.Dice
import com.gallatra.game.xd.model.ResultSet

/**
 * Picks the parity of the next result from the weighted sum of the last two results
 * (DOWN dice count double) plus the addition number
 */
class DoubleDownPlusSingleUpRule(
    private val assignNumbers: Array<Int>,
    private val additionNumber: Int,
    private var steps: Int
) : Rule {

    val resultList: MutableList<ResultSet> = mutableListOf()

    override val result: ResultSet get() {
        // steps is decremented before the size check, so it drops even on calls that are still
        // waiting for two results. With steps 0, the first call uses up the budget, and the rule
        // never applies.
        val result = if (steps-- >= 0 && resultList.size >= 2) {
            var total1 = 0
            resultList[resultList.lastIndex - 1].dices().mapIndexed { index, dice ->
                total1 += if (dice == Dice.DOWN) {
                    // assignNumbers is indexed by dice position, so it needs at least as many
                    // entries as there are dice. For example, weights [1,2,3] with DOWN, UP, DOWN
                    // give 2+2+6=10.
                    assignNumbers[index] * 2
                } else {
                    assignNumbers[index]
                }
            }
            println("total1: $total1")
            // total2 starts from total1, so it sums both results.
            var total2 = total1

            resultList.last().dices().mapIndexed { index, dice ->
                total2 += if (dice == Dice.DOWN) {
                    assignNumbers[index] * 2
                } else {
                    assignNumbers[index]
                }
            }
            println("total2: $total2")

            val total3 = total2 + additionNumber
            println("total3: $total3")

            ResultSet.random(mustEven = total3.isEven())
        } else {
            ResultSet.random()
        }
        println("Result: $result")
        // Random results are stored too, so the history grows on every call.
        resultList.add(result)
        return result
    }
}
