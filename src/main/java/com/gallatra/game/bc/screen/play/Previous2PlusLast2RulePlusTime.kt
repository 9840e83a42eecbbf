/*
 * Derives a result from the last two results this rule returned. It sums the assigned numbers at
 * the selectedPair positions, adds an offset and the current ten-minute slot, then maps the sum
 * through getResultFromAssignNumbers.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.ResultSet
import java.util.Calendar

class Previous2PlusLast2RulePlusTime(
    private val selectedPair: Pair<Int, Int>,
    private val assignNumbers: Array<Int>,
    private val additionNumber: Int = 0,
    private var steps: Int = 0
) : Rule {
    
    val resultList: MutableList<ResultSet> = mutableListOf()
    
    override fun getResult(): ResultSet {
        // steps is decremented on every call, even when the history is short. With steps = 3,
        // calls one and two return random results and the third computes.
        val result = if (steps-- > 0 && resultList.size >= 2) {
            val lastResult = resultList.last()
            val previousResult = resultList[resultList.lastIndex - 1]
            var addNum = 0
            previousResult.values().forEachIndexed { index, value ->
                val assignedNum = assignNumbers[value]
                if (selectedPair.contains(index)) {
                    addNum += assignedNum
                }
            }
            lastResult.values().forEachIndexed { index, value ->
                val assignedNum = assignNumbers[value]
                if (selectedPair.contains(index)) {
                    addNum += assignedNum
                }
            }
            // At minute 37 this adds additionNumber + 3 + 1.
            addNum += additionNumber + Calendar.getInstance().get(Calendar.MINUTE) / 10 + 1
            getResultFromAssignNumbers(addNum, assignNumbers)
        } else {
            ResultSet.random()
        }
        resultList.add(result)
        return result
    }
    
}
