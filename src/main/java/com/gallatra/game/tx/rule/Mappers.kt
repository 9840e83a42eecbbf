package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.Rule1
import com.gallatra.game.tx.model.Rule2
import com.gallatra.game.tx.model.RuleData
import com.gallatra.game.tx.model.RuleForce
import com.gallatra.game.tx.model.RuleOffline
import com.gallatra.game.tx.model.RuleOfflineChild
import com.gallatra.game.xd.rule.toIndicesPair
import com.gallatra.game.xd.rule.toRange

/**
 * RuleData types not matched below, and offline children with another rule number, give random
 * results.
 */
fun RuleData.toRule(): Rule {
    return when (this) {
        is Rule1 -> rule1(indices, additionNumber, steps ?: 0)
        is Rule2 -> rule2(additionNumber, steps ?: 0)
        is RuleForce -> RangeRule(range?.toRange() ?: 0..Int.MAX_VALUE)
        is RuleOffline -> RuleOfflineSelector(rules.orEmpty().map { it.toRule() })
        is RuleOfflineChild -> when (rule) {
            1 -> rule1(indices, additionNumber, Int.MAX_VALUE)
            2 -> rule2(additionNumber, Int.MAX_VALUE)
            else -> RangeRule(0..Int.MAX_VALUE)
        }
        else -> RangeRule(0..Int.MAX_VALUE)
    }
}

/**
 * The last result's dice at the two indices ("i+j") plus additionNumber.
 */
private fun rule1(indices: String?, additionNumber: Int?, steps: Int): Rule {
    val (first, second) = indices.toIndicesPair()
    return LastResultRule(1, steps) { it[first].value + it[second].value + (additionNumber ?: 0) }
}

/**
 * The last result's total plus additionNumber.
 */
private fun rule2(additionNumber: Int?, steps: Int): Rule =
    LastResultRule(2, steps) { it.total() + (additionNumber ?: 0) }
