/*
 * Builds each result from the sum of one die in the second-to-last result and one in the last
 * result, and records every returned result so that later reads see it.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet

// Derives the next result from a die of the second-to-last result plus a die of the last result.
class Previous1PlusLatest1Rule(private val previousIndex: Int, private val latestIndex: Int, private val additionNumber: Int, private var steps: Int) : Rule {

    val resultList = mutableListOf<ResultSet>()

    override val result: ResultSet
        get() {
            val result = try {
                // With steps = 2, reads one and two are random because there is too little
                // history, read three uses the rule, and later reads are random again.
                if (steps-- >= 0 && resultList.size >= 2) {
                    val previousDice = resultList[resultList.lastIndex - 1][previousIndex]
                    val latestDice = resultList.last()[latestIndex]
                    getResult(previousDice.value + latestDice.value + additionNumber)
                } else {
                    ResultSet.random()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                ResultSet.random()
            }
            resultList.add(result)
            return result
        }
}
