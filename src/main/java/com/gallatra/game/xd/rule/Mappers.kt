/*
 * Converts each RuleData subtype into a Rule. Rule1 and Rule2 keep their own steps, and a null
 * value becomes 0. Offline children run with Integer.MAX_VALUE steps, so they keep applying.
 * RuleForce chooses EvenRule, OddRule or RandomRule by its even flag. Any other type falls back to
 * RandomRule.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.Rule1
import com.gallatra.game.xd.model.Rule2
import com.gallatra.game.xd.model.RuleData
import com.gallatra.game.xd.model.RuleForce
import com.gallatra.game.xd.model.RuleOffline
import com.gallatra.game.xd.model.RuleOfflineChild

fun RuleData.toRule(): Rule {
    return when (this) {
        is Rule1 -> Previous1PlusLatest1Rule(
            index.toFirstIndex(),
            index.toSecondIndex(),
            additionNumber ?: 0,
            steps ?: 0
        )
        is Rule2 -> DoubleDownPlusSingleUpRule(
            assignNumbers.toAssignNumbers(),
            additionNumber ?: 0,
            steps ?: 0
        )
        is RuleOffline -> RuleOfflineSelector(rules?.map { it.toRule() })
        is RuleOfflineChild -> {
            // A null rule throws NullPointerException here, and any value other than 1 or 2 falls
            // back to RandomRule.
            when (rule!!) {
                1 -> Previous1PlusLatest1Rule(
                    index.toFirstIndex(),
                    index.toSecondIndex(),
                    additionNumber ?: 0,
                    Integer.MAX_VALUE
                )
                2 -> DoubleDownPlusSingleUpRule(
                    assignNumbers.toAssignNumbers(),
                    additionNumber ?: 0,
                    Integer.MAX_VALUE
                )
                else -> RandomRule()
            }
        }
        is RuleForce -> {
            when (even) {
                null -> RandomRule()
                false -> OddRule()
                true -> EvenRule()
            }
        }
        else -> RandomRule()
    }
}

/**
 * Reads the first character as a digit, so "13" gives 1 here and 3 from toSecondIndex. A null or
 * empty string gives -1, and a non-digit character throws NumberFormatException.
 */
private fun String?.toFirstIndex(): Int =
    this?.firstOrNull()?.toString()?.toInt() ?: -1

/**
 * A one-character string such as "5" yields 5 for both indices.
 */
private fun String?.toSecondIndex(): Int =
    this?.lastOrNull()?.toString()?.toInt() ?: -1

private fun String?.toAssignNumbers(): Array<Int> {
    // Null or blank input falls back to defaultAssignNumbers(). Otherwise the input splits on
    // single spaces, so "1 2 3" becomes [1,2,3]. Any token that is not an integer throws on toInt.
    return if (this == null || this.isBlank()) {
        defaultAssignNumbers()
    } else {
        this.split(" ").map { it.toInt() }.toTypedArray()
    }
}
