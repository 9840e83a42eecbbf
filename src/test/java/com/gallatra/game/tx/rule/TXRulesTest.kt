package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.ResultSet
import com.gallatra.game.tx.model.Rule1
import com.gallatra.game.tx.model.Rule2
import com.gallatra.game.tx.model.RuleForce
import com.gallatra.game.tx.model.RuleOffline
import com.gallatra.game.tx.model.RuleOfflineChild
import com.gallatra.game.tx.model.TXModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class TXRulesTest {

    /** Whether each of the rule's results after the first has the parity that number gives from the one before. */
    private fun ruled(rule: Rule, count: Int, number: (ResultSet) -> Int): Boolean {
        val results = List(count) { rule.result }
        return (1 until count).all { (number(results[it - 1])).isEven() == results[it].total().isEven() }
    }

    @Test
    fun `parseRule keeps only the first enabled rule - force, then rule 1, then rule 2`() {
        val manager = RuleManager()
        manager.parseRule(TXModel(ruleForce = RuleForce(true, "3-5"), rule1 = Rule1(true, "0+1"), rule2 = Rule2(true)))
        repeat(10) { assertTrue(manager.result.total() in 3..5) }
        manager.parseRule(TXModel(ruleForce = RuleForce(false, "3-5"), rule1 = Rule1(true, "0+2", 1, 10), rule2 = Rule2(true)))
        assertTrue(ruled(manager, 5) { it[0].value + it[2].value + 1 })
        manager.parseRule(TXModel(rule1 = Rule1(false), rule2 = Rule2(true, 3, 10)))
        assertTrue(ruled(manager, 5) { it.total() + 3 })
    }

    @Test
    fun `steps drop on every result, so the rules end`() {
        // Steps 1 last two results, and the first has nothing to follow, so only the second is ruled.
        assertTrue((1..40).any { !ruled(Rule2(true, 0, 1).toRule(), 3) { r -> r.total() } })
        repeat(10) { assertTrue(ruled(Rule2(true, 0, 1).toRule(), 2) { r -> r.total() }) }
    }

    @Test
    fun `sections map to their rules, and what can't be read gives random results`() {
        assertTrue(ruled(RuleOfflineChild(1, "1+2", 2).toRule(), 8) { it[1].value + it[2].value + 2 })
        assertTrue(ruled(RuleOfflineChild(2, additionNumber = 1).toRule(), 8) { it.total() + 1 })
        assertInstanceOf(RangeRule::class.java, RuleOfflineChild(3).toRule())
        assertInstanceOf(RuleOfflineSelector::class.java, RuleOffline(true).toRule())
        // Indices out of the dice, and a range no total reaches, roll at random.
        assertTrue((1..40).any { !ruled(Rule1(true, "5+6", 0, 10).toRule(), 3) { r -> r.total() } })
        assertEquals(3, RangeRule(20..30).result.list.size)
        assertTrue(RuleForce(true, "nonsense").toRule().result.total() in 3..18)
    }
}
