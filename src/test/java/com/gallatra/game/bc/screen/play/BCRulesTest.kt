/*
 * Tests the BC rules directly: each ruled result holds the die whose assigned number equals a
 * point computed from earlier results, and the manager, avoid filter and offline children pick the
 * expected rule classes. Results are random, so each check repeats several draws.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.BCModel
import com.gallatra.game.bc.model.Dice
import com.gallatra.game.bc.model.ResultSet
import com.gallatra.game.bc.model.Rule1
import com.gallatra.game.bc.model.Rule2
import com.gallatra.game.bc.model.RuleAvoid
import com.gallatra.game.bc.model.RuleOffline
import com.gallatra.game.bc.model.RuleOfflineChild
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.util.Calendar

class BCRulesTest {
    /**
     * Assigned number of each die value: value v maps to assign[v], here the values reversed.
     */
    private val assign = arrayOf(5, 4, 3, 2, 1, 0)

    /** Whether the third result holds the die whose assigned number is the point of the first two, modulo 6. */
    private fun ruled(rule: Rule, point: (List<ResultSet>) -> Int): Boolean {
        // Three draws in a row; the third is the one checked.
        val results = List(3) { rule.getResult() }
        // Finds the die whose assigned number is the point modulo 6. A point of 13 gives 13 % 6 =
        // 1, and assign.indexOf(1) is 4, so Dice.fromInt(4) must appear in the third result.
        return Dice.fromInt(assign.indexOf(point(results) % 6)) in results[2].dices()
    }

    /**
     * Largest assigned number in the first result plus the sum of assigned numbers in the second
     * plus 2, the 2 the rule is built with.
     */
    private fun biggestPreviousPlusTotalLast(results: List<ResultSet>) =
        results[0].values().maxOf { assign[it] } + results[1].values().sumOf { assign[it] } + 2

    @Test
    fun `ruled results follow the assigned numbers while total lasts`() {
        repeat(10) {
            // With a total of 3, the third draw is still ruled.
            assertTrue(ruled(BiggestPreviousPlusTotalLastRule(assign, 2, 3), ::biggestPreviousPlusTotalLast))
            // Same sum over both earlier results plus 2, plus minute / 10 + 1; at minute 37 that
            // extra is 3 + 1 = 4.
            assertTrue(ruled(PastRuleWithTime(assign, 2, 2, 3)) { r ->
                r.take(2).sumOf { it.values().sumOf { v -> assign[v] } } + 2 + Calendar.getInstance().get(Calendar.MINUTE) / 10 + 1
            })
        }
        // A total of 2 is spent on the two results the rule needs first.
        assertTrue((1..40).any { !ruled(BiggestPreviousPlusTotalLastRule(assign, 2, 2), ::biggestPreviousPlusTotalLast) })
    }

    @Test
    fun `rule 1 beats rule 2 and the avoid rule filters either result or makes its own`() {
        val manager = RuleManager()
        val avoid = RuleAvoid(true, "0 1")
        manager.parseRule(BCModel(rule1 = Rule1(true), rule2 = Rule2(true), ruleAvoid = avoid))
        assertEquals(listOf(BiggestPreviousPlusTotalLastRule::class.java, AvoidRule::class.java), manager.ruleSet.map { it.javaClass })
        manager.parseRule(BCModel(rule2 = Rule2(true), ruleAvoid = RuleAvoid(true, " ")))
        assertInstanceOf(PastRuleWithTime::class.java, manager.ruleSet.single())
        for (model in listOf(BCModel(rule2 = Rule2(true), ruleAvoid = avoid), BCModel(ruleAvoid = avoid))) {
            manager.parseRule(model)
            // Twenty draws per model must never show 0 or 1, whether the filter follows rule 2 or
            // stands alone.
            repeat(20) { assertTrue(manager.getResult().values().none { it == 0 || it == 1 }) }
        }
        // Every BAU is replaced while the CUA in the middle stays in place.
        val filtered = AvoidRule(arrayOf(0)).getResult(ResultSet(Dice.BAU, Dice.CUA, Dice.BAU))
        assertEquals(Dice.CUA, filtered[1])
        assertTrue(Dice.BAU !in filtered.dices())
    }

    @Test
    fun `sections map to their rules and bad ones fall back to random`() {
        assertInstanceOf(BiggestPreviousPlusTotalLastRule::class.java, RuleOfflineChild(rule = 1).toRule())
        // Exact class check, so a subclass such as PastRuleWithTime would fail.
        assertEquals(PastRule::class.java, RuleOfflineChild(rule = 2).toRule().javaClass)
        assertInstanceOf(RandomRule::class.java, RuleOfflineChild(rule = 3).toRule())
        assertInstanceOf(RandomRule::class.java, RuleOfflineChild().toRule())
        assertInstanceOf(RandomRule::class.java, RuleOffline(true).toRule())
        assertInstanceOf(RandomRule::class.java, Rule1(assignNumbers = "5 x").toRule())
        // One bad token empties the whole avoid list.
        assertEquals(0, "3 x".toAvoidNumbers().size)
    }
}
