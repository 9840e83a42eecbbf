/*
 * Builds runnable Rule objects from stored rule data and parses the space-separated number lists
 * that the data carries. toRule chooses a Rule by the data's concrete type and recurses into
 * offline groups. It falls back to RandomRule for unknown types and for any exception. The pair
 * helpers map a slot from 0 to 2 onto two slot indices, and return (-1, -1) for null or any other
 * value.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.Rule1
import com.gallatra.game.bc.model.Rule2
import com.gallatra.game.bc.model.RuleAvoid
import com.gallatra.game.bc.model.RuleData
import com.gallatra.game.bc.model.RuleOffline
import com.gallatra.game.bc.model.RuleOfflineChild

fun RuleData.toRule(): Rule {
    // Any exception below, such as a null hit by !! or a token that cannot be parsed, yields
    // RandomRule instead of propagating.
    return try {
        when (this) {
            is Rule1 -> {
                BiggestPreviousPlusTotalLastRule(
                    assignNumbers = this.assignNumbers.toAssignNumbers(),
                    additionNumber = this.additionNumber ?: 0,
                    total = this.steps ?: 0
                )
            }

            is Rule2 -> {
                PastRuleWithTime(
                    assignNumbers = this.assignNumbers.toAssignNumbers(),
                    lastStepSize = 2,
                    additionNumber = this.additionNumber ?: 0,
                    total = this.steps ?: 0
                )
            }

            is RuleOffline -> {
                // A null rules list throws and falls back to RandomRule. Each child maps through
                // its own try, so one bad child becomes RandomRule while the group survives.
                RuleOfflineSelector(this.rules!!.map { it.toRule() })
            }
            is RuleOfflineChild -> {
                // Offline children default steps to 1, where Rule1 defaults it to 0. Codes other
                // than 1 and 2 give RandomRule.
                when (this.rule!!) {
                    1 -> {
                        BiggestPreviousPlusTotalLastRule(
                            assignNumbers = this.assignNumbers.toAssignNumbers(),
                            additionNumber = this.additionNumber ?: 0,
                            total = this.steps ?: 1
                        )
                    }
                    2 -> {
                        PastRule(
                            assignNumbers = this.assignNumbers.toAssignNumbers(),
                            additionNumber = this.additionNumber ?: 0,
                            total = this.steps ?: 1
                        )
                    }
                    else -> {
                        RandomRule()
                    }
                }
            }

            is RuleAvoid -> {
                AvoidRule(avoidNumbers = this.avoidNumbers.toAvoidNumbers())
            }

            else -> {
                RandomRule()
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
        RandomRule()
    }
}

private fun String?.toAssignNumbers(): Array<Int> {
    return this?.let { value ->
        if (value.isNotBlank()) {
            // The split is on single spaces, so "1  2" yields an empty token whose toInt throws,
            // and toRule catches it.
            value.split(" ").map { s -> s.toInt() }.toTypedArray()
        } else {
            defaultAssignNumbers()
        }
    } ?: defaultAssignNumbers()
}

fun String?.toAvoidNumbers(): Array<Int> {
    return this?.let { value ->
        if (value.isNotBlank()) {
            try {
                // Unlike toAssignNumbers, a bad token here gives an empty array rather than an
                // exception.
                value.split(" ").map { s -> s.toInt() }.toTypedArray()
            } catch (e: Exception) {
                arrayOf()
            }
        } else {
            arrayOf()
        }
    } ?: arrayOf()
}


fun Int?.toDoublePair(): Pair<Int, Int> {
    return when (this) {
        0 -> Pair(0, 1)
        1 -> Pair(1, 2)
        2 -> Pair(2, 0)
        else -> Pair(-1, -1)
    }
}

fun Int?.toSinglePair(): Pair<Int, Int> {
    return when (this) {
        0 -> Pair(1,2)
        1 -> Pair(2,0)
        2 -> Pair(0,1)
        else -> Pair(-1, -1)
    }
}

fun Int?.toSelectedPair(): Pair<Int, Int> {
    return when (this) {
        0 -> Pair(0, 1)
        1 -> Pair(1, 2)
        2 -> Pair(2, 0)
        else -> Pair(-1, -1)
    }
}
