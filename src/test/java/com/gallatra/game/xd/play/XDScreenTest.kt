/*
 * Tests the XD play screen, which flips four coins and shows whether their sum is even or odd.
 * TestGdx drives the screen end to end through data rewrites, secret-key taps and the back key. A
 * PlayInteractor with a mocked view is used for rule 3's foresight, the offline toggle and network
 * loss. The end-to-end test checks that a secret key has no effect without ruleMain. It then
 * rewrites the data, waits for the screen to pick it up and checks that the same key now sets the
 * next roll.
 */
package com.gallatra.game.xd.play

import com.badlogic.gdx.Input
import com.gallatra.game.TestGdx
import com.gallatra.game.screen.home.HomeScreen
import com.gallatra.game.xd.model.ResultSet
import com.gallatra.game.xd.model.Rule3
import com.gallatra.game.xd.model.RuleOffline
import com.gallatra.game.xd.model.RuleOfflineChild
import com.gallatra.game.xd.model.XDModel
import com.gallatra.game.xd.rule.isEven
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Test
import org.mockito.ArgumentCaptor
import org.mockito.ArgumentMatchers.eq
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify

class XDScreenTest {
    private val view = mock(Play.View::class.java)
    private val interactor = PlayInteractor(PlayPresenter().also { it.view = view }, mock(Play.Worker::class.java))

    /** Rolls and checks that the four coins show the values the label gives; returns whether the total is even. */
    private fun rollEven(screen: XDScreen): Boolean {
        val text = TestGdx.roll(screen)
        val values = TestGdx.faces(screen)
        // XD shows four coins, so the screen must report exactly four faces.
        assertEquals(4, values.size)
        // The label joins the faces with spaces, then gives "Chẵn" when their sum is even and "Lẻ"
        // when it is odd.
        assertEquals("${values.joinToString(" ")} = ${if (values.sum().isEven()) "Chẵn" else "Lẻ"}", text)
        return values.sum().isEven()
    }

    private fun results(): List<ResultSet> =
        ArgumentCaptor.forClass(ResultSet::class.java).also { verify(view, atLeastOnce()).setResult(TestGdx.capture(it, ResultSet.random())) }.allValues

    @Test
    fun `rolls follow the operator's data, secret keys work only under ruleMain, back returns home`() {
        // This first data has no ruleMain and forces even results, with rule 1 also enabled.
        TestGdx.writeData("XD", """{"welcome":"XD 1","ruleForce":{"enabled":true,"even":true},"rule1":{"enabled":true}}""")
        val (game, screen) = TestGdx.openGame(XDScreen::class.java, "XD 1")
        assertEquals(listOf(false, true, false, false), TestGdx.indicators(screen))
        // The key is kept so that the same key can be tapped before and after ruleMain is turned
        // on.
        val oddKey = TestGdx.secretKeys(screen)[1]
        TestGdx.tap(screen.mStage, oddKey, 2)
        // All three rolls are still even, which shows the taps had no effect without ruleMain.
        repeat(3) { assertEquals(true, rollEven(screen)) }

        // Rewrites the data with ruleMain on; the screen only sees it once it reads the data
        // again.
        TestGdx.writeData("XD", """{"welcome":"XD 2","ruleMain":{"enabled":true},"ruleForce":{"enabled":true,"even":true}}""")
        // Waits until the first label shows the new welcome text, which proves the second data has
        // been loaded.
        TestGdx.until(game) { TestGdx.labels(screen)[0] == "XD 2" }
        assertEquals(listOf(true, false, false, false), TestGdx.indicators(screen))
        TestGdx.tap(screen.mStage, oddKey, 2)
        // Under ruleMain the taps make the next roll odd despite the forced even; the roll after
        // it is even again.
        assertEquals(false, rollEven(screen))
        assertEquals(true, rollEven(screen))

        screen.mStage.keyDown(Input.Keys.ESCAPE)
        assertInstanceOf(HomeScreen::class.java, game.shownScreen)
    }

    @Test
    fun `rule 3 shows the parity of the next roll before it is rolled`() {
        // The 7 given to Rule3 is the value the foresight indicator must receive.
        interactor.onDataChange(XDModel(rule3 = Rule3(true, 7)))
        repeat(5) {
            val foreseen = ArgumentCaptor.forClass(Boolean::class.java)
            verify(view, atLeastOnce()).setRuleForeseenIndicator(eq(7), foreseen.capture())
            interactor.requestNextResult()
            // The captured prediction must equal the parity of the roll that follows it.
            assertEquals(foreseen.value, results().last().total().isEven())
        }
    }

    @Test
    fun `the offline toggle puts the hour's child rule in force while the data enables it`() {
        // Every hour gets the same child, so the check holds whatever the hour: coin 0 of the
        // result two back plus coin 1 of the last result, plus 1.
        val children = List(24) { RuleOfflineChild(rule = 1, index = "0+1", additionNumber = 1) }
        interactor.onDataChange(XDModel(ruleOffline = RuleOffline(true, children)))
        interactor.switchRuleOffline(true)
        verify(view).setRuleOfflineIndicatorVisible(true)
        repeat(8) { interactor.requestNextResult() }
        val rolls = results()
        // Starts at the third roll, because each roll is ruled by the two before it.
        for (n in 2 until rolls.size) {
            // Example: coin 0 two rolls back showing 1 and coin 1 of the last roll showing 0 give
            // 1 + 0 + 1 = 2, so this total must be even.
            assertEquals((rolls[n - 2][0].value + rolls[n - 1][1].value + 1).isEven(), rolls[n].total().isEven())
        }
        interactor.switchRuleOffline(false)
        // Switching the toggle off must hide the offline indicator again.
        verify(view, atLeastOnce()).setRuleOfflineIndicatorVisible(false)
    }

    @Test
    fun `losing the database resets the rule indicators`() {
        // Losing the network connection must make the presenter reset the view's indicators.
        interactor.onNetworkChange(false)
        verify(view).resetIndicators()
    }
}
