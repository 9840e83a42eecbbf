/*
 * Tests the TX play screen in two ways. End to end, TestGdx writes the operator's data, opens the
 * game on the screen, and rolls, taps and presses keys on its stage. Directly, the tests drive a
 * PlayInteractor built on a PlayPresenter whose view is a Mockito mock. The end-to-end test checks
 * the dice against the label after every roll. The interactor tests feed TXModel data through
 * onDataChange, call requestNextResult and compare what the presenter sent to the view.
 */
package com.gallatra.game.tx.screen.play

import com.badlogic.gdx.Input
import com.gallatra.game.TestGdx
import com.gallatra.game.screen.home.HomeScreen
import com.gallatra.game.tx.model.ResultSet
import com.gallatra.game.tx.model.Rule3
import com.gallatra.game.tx.model.RuleOffline
import com.gallatra.game.tx.model.RuleOfflineChild
import com.gallatra.game.tx.model.TXModel
import com.gallatra.game.tx.rule.isBig
import com.gallatra.game.tx.rule.isEven
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify

class TXScreenTest {
    /**
     * JUnit 5 builds a new test instance for each test method by default, so every test starts
     * with a fresh mock and no recorded calls from other tests.
     */
    private val view = mock(Play.View::class.java)
    /**
     * The worker is an unstubbed mock, so the interactor gets its data only from the onDataChange
     * calls the tests make.
     */
    private val interactor = PlayInteractor(PlayPresenter().also { it.view = view }, mock(Play.Worker::class.java))

    /** Rolls and checks that the dice show the values the label gives; returns the total. */
    private fun roll(screen: TXScreen): Int {
        val text = TestGdx.roll(screen)
        val values = TestGdx.faces(screen)
        // TX rolls three dice, so the screen must show exactly three faces.
        assertEquals(3, values.size)
        // The label lists the faces joined by " + " and then their sum, so faces 2, 4 and 6 must
        // read "2 + 4 + 6 = 12".
        assertEquals("${values.joinToString(" + ")} = ${values.sum()}", text)
        return values.sum()
    }

    /**
     * Verifies that setResult was called at least once and captures every call's argument in call
     * order, so last() is the most recent result.
     */
    private fun results(): List<ResultSet> =
        ArgumentCaptor.forClass(ResultSet::class.java).also { verify(view, atLeastOnce()).setResult(TestGdx.capture(it, ResultSet.random())) }.allValues

    @Test
    fun `rolls follow the forced range, the small key works under ruleMain, back returns home`() {
        // The data enables ruleMain, a forced range of 11-18 and rule 2, so the screen's rule and
        // its secret keys are both in play.
        TestGdx.writeData("TX", """{"welcome":"TX 1","ruleMain":{"enabled":true},"ruleForce":{"enabled":true,"range":"11-18"},"rule2":{"enabled":true}}""")
        val (game, screen) = TestGdx.openGame(TXScreen::class.java, "TX 1")
        assertEquals(listOf(true, false, true, false), TestGdx.indicators(screen))
        // Every total in the forced range 11-18 must count as big, so each of three rolls is
        // checked.
        repeat(3) { assertEquals(true, roll(screen).isBig()) }
        // Taps the second secret key twice; under ruleMain the next roll must then be small.
        TestGdx.tap(screen.mStage, TestGdx.secretKeys(screen)[1], 2)
        assertEquals(false, roll(screen).isBig())
        // Only the roll right after the taps is affected: the one after it follows the forced
        // range again.
        assertEquals(true, roll(screen).isBig())
        // ESCAPE serves as the back key, which must leave for the home screen.
        screen.mStage.keyDown(Input.Keys.ESCAPE)
        assertInstanceOf(HomeScreen::class.java, game.shownScreen)
    }

    @Test
    fun `rule 3 shows big or small for the next roll before it is rolled`() {
        // The 4 given to Rule3 is the value the view's foresight indicator must receive, as the
        // eq(4) check below requires.
        interactor.onDataChange(TXModel(rule3 = Rule3(true, 4)))
        repeat(5) {
            val foreseen = ArgumentCaptor.forClass(Boolean::class.java)
            // With several matching calls, the captor's value is the last one, which is the
            // prediction shown before the roll about to be requested.
            verify(view, atLeastOnce()).setRuleForeseenIndicator(eq(4), foreseen.capture())
            interactor.requestNextResult()
            assertEquals(foreseen.value, results().last().total().isBig())
        }
    }

    @Test
    fun `the offline toggle puts the hour's child rule in force while the data enables it`() {
        // All 24 children are the same, so the check holds whichever hour's child is in force.
        val children = List(24) { RuleOfflineChild(rule = 2, additionNumber = 1) }
        interactor.onDataChange(TXModel(ruleOffline = RuleOffline(true, children)))
        // The data enables the offline rule, and the toggle must then show its indicator.
        interactor.switchRuleOffline(true)
        verify(view).setRuleOfflineIndicatorVisible(true)
        repeat(6) { interactor.requestNextResult() }
        val rolls = results()
        // Each total's parity follows the previous total plus 1: a previous total of 10 gives 11,
        // which is odd, so the next total must be odd.
        for (n in 1 until rolls.size) assertEquals((rolls[n - 1].total() + 1).isEven(), rolls[n].total().isEven())
    }
}
