/*
 * Unit tests for the XD rules. RuleManager.parseRule must keep exactly one rule, chosen in the
 * order force, rule 1, rule 2, or none when nothing is enabled. Each data section's toRule must
 * give the matching rule class. Rules 1 and 2 must set the next result's parity from the two
 * results before it. A rule's step budget must run out so that later results roll freely. Each
 * read of a rule's result is treated as a fresh roll.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.Dice
import com.gallatra.game.xd.model.ResultSet
import com.gallatra.game.xd.model.Rule1
import com.gallatra.game.xd.model.Rule2
import com.gallatra.game.xd.model.Rule3
import com.gallatra.game.xd.model.RuleForce
import com.gallatra.game.xd.model.RuleOffline
import com.gallatra.game.xd.model.RuleOfflineChild
import com.gallatra.game.xd.model.XDModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class XDRulesTest {
    /**
     * These are per-coin weights: coin i counts assign[i], doubled when it shows DOWN.
     */
    private val assign = arrayOf(1, 2, 3, 4)

    /** Whether rule 2's third result has the parity of the first two's weighted sum plus 1. */
    private fun rule2Ruled(steps: Int): Boolean {
        val rule = DoubleDownPlusSingleUpRule(assign, 1, steps)
        val results = List(3) { rule.result }
        // Example: a first result of DOWN, UP, UP, DOWN weighs 2 + 2 + 3 + 8 = 15, and the second
        // result's weight is added to it.
        val weighted = results.take(2).sumOf { r -> r.dices().withIndex().sumOf { (i, d) -> if (d == Dice.DOWN) assign[i] * 2 else assign[i] } }
        return (weighted + 1).isEven() == results[2].total().isEven()
    }

    @Test
    fun `parseRule keeps only the first enabled rule - force, then rule 1, then rule 2`() {
        val manager = RuleManager()
        // Force wins even though rules 1 and 2 are also enabled, and force set to false gives
        // OddRule. single() also checks that exactly one rule is kept.
        manager.parseRule(XDModel(rule1 = Rule1(true), rule2 = Rule2(true), ruleForce = RuleForce(true, false)))
        assertInstanceOf(OddRule::class.java, manager.ruleSet.single())
        repeat(10) { assertFalse(manager.result.total().isEven()) }
        // With force disabled, rule 1 is chosen ahead of rule 2.
        manager.parseRule(XDModel(rule1 = Rule1(true), rule2 = Rule2(true), ruleForce = RuleForce(false, true)))
        assertInstanceOf(Previous1PlusLatest1Rule::class.java, manager.ruleSet.single())
        manager.parseRule(XDModel(rule1 = Rule1(false), rule2 = Rule2(true, "1 2 3 4")))
        assertInstanceOf(DoubleDownPlusSingleUpRule::class.java, manager.ruleSet.single())
        // With no section enabled, the rule set is left empty.
        manager.parseRule(XDModel())
        assertTrue(manager.ruleSet.isEmpty())
    }

    @Test
    fun `each remaining rule section maps to its rule`() {
        assertInstanceOf(EvenRule::class.java, RuleForce(true, true).toRule())
        // A null parity in the force section gives random results.
        assertInstanceOf(RandomRule::class.java, RuleForce(true, null).toRule())
        assertInstanceOf(Previous1PlusLatest1Rule::class.java, RuleOfflineChild(rule = 1).toRule())
        assertInstanceOf(DoubleDownPlusSingleUpRule::class.java, RuleOfflineChild(rule = 2).toRule())
        assertInstanceOf(RandomRule::class.java, RuleOfflineChild(rule = 3).toRule())
        assertInstanceOf(RuleOfflineSelector::class.java, RuleOffline(true, listOf()).toRule())
        // No rules list, or an empty index, maps too.
        assertEquals(4, RuleOffline(true).toRule().result.dices().size)
        // An empty index string still maps to rule 1's class.
        assertInstanceOf(Previous1PlusLatest1Rule::class.java, Rule1(true, "").toRule())
        assertInstanceOf(RandomRule::class.java, Rule3(true).toRule())
    }

    @Test
    fun `rules 1 and 2 set the parity from the last two results`() {
        val rule1 = Previous1PlusLatest1Rule(0, 3, 1, 2)
        val results = List(3) { rule1.result }
        // Example: coin 0 of the first result showing 1 and coin 3 of the second showing 0 give 1
        // + 0 + 1 = 2, so the third total must be even.
        assertEquals((results[0][0].value + results[1][3].value + 1).isEven(), results[2].total().isEven())
        // A step budget of 2 is enough for rule 2 to hold on the third result.
        assertTrue(rule2Ruled(2))
    }

    @Test
    fun `steps drop on every result, so the rules end`() {
        // With steps 1 the budget is spent on the two results the rule needs first.
        assertTrue((1..40).any { !rule2Ruled(1) })
        // An AvoidRule made with steps 0 still rules its first result.
        val avoid = AvoidRule(arrayOf(Dice.UP.value), steps = 0)
        assertEquals(0, avoid.result.total())
        // After the first result the rule no longer holds, so at least one of 50 later rolls has a
        // total above 0.
        assertTrue((1..50).any { avoid.result.total() > 0 })
    }
}
