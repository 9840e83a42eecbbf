package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet

/**
 * Random give results, but count sum to get the indicator about next result as odd or even
 */
class PastRule(
    private val indices: Pair<Int, Int>,

    /**
     * Minimum number of past results needed before the rule applies.
     */
    private val stepBackward: Int = 1,

    var additionNumber: Int = 0,

    private var steps: Int = 0
) : Rule {

    val resultList: MutableList<ResultSet> = mutableListOf()

    override val result: ResultSet get() {
        // steps is decremented on every call. After steps + 1 calls, results are plain random.
        val result = if (steps-- < 0) {
            // No rule after give steps
            ResultSet.random()
        } else {
            // stepBackward must be at least 1, or last() below runs on an empty list and throws.
            if (resultList.size < stepBackward) {
                // Only generate a random if resultList is not enough for given step calculator
                ResultSet.random()
            } else {
                // Check past result when give
                val pastResult = resultList.last()

                val sequenceIndices = pastResult.values().indices
                if (!sequenceIndices.contains(indices.first) || !sequenceIndices.contains(indices.second)) {
                    // Indices out of bounds for the past result
                    ResultSet.random()
                } else if ((pastResult[indices.first].value + pastResult[indices.second].value + additionNumber).isEven()) {
                    EvenRule().result
                } else {
                    OddRule().result
                }
            }
        }

        // Random results are recorded too, and they feed the next call.
        resultList.add(result)
        return result
    }
}
