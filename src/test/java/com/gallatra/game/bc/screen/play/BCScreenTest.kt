package com.gallatra.game.bc.screen.play

import com.badlogic.gdx.Input
import com.gallatra.game.TestGdx
import com.gallatra.game.bc.model.BCModel
import com.gallatra.game.bc.model.ResultSet
import com.gallatra.game.bc.model.RuleOffline
import com.gallatra.game.bc.model.RuleOfflineChild
import com.gallatra.game.screen.home.HomeScreen
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertInstanceOf
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.mockito.ArgumentCaptor
import org.mockito.Mockito.atLeastOnce
import org.mockito.Mockito.mock
import org.mockito.Mockito.verify

class BCScreenTest {

    @Test
    fun `rolls show the animals, the avoid keys work under ruleMain, back returns home`() {
        // Data enables ruleMain and rule 1, so the secret keys work.
        TestGdx.writeData("BC", """{"welcome":"BC 1","ruleMain":{"enabled":true},"rule1":{"enabled":true}}""")
        val (game, screen) = TestGdx.openGame(BCScreen::class.java, "BC 1")
        // Order is main, rule 1, rule 2, offline.
        assertEquals(listOf(true, true, false, false), TestGdx.indicators(screen))
        // Secret key k avoids the face shown at position k before the roll.
        repeat(3) { key ->
            val shown = TestGdx.faces(screen)[key]
            // A double tap on the key arms the avoidance.
            TestGdx.tap(screen.mStage, TestGdx.secretKeys(screen)[key], 2)
            val text = TestGdx.roll(screen)
            val faces = TestGdx.faces(screen)
            // The result text is the animal names of the faces, joined by two spaces.
            assertEquals(faces.joinToString("  ") { BCScreen.ANIMALS[it] }, text)
            // The avoided face must be absent from the new roll.
            assertFalse(shown in faces)
        }
        screen.mStage.keyDown(Input.Keys.ESCAPE)
        assertInstanceOf(HomeScreen::class.java, game.shownScreen)
    }

    @Test
    fun `the offline toggle puts the hour's child rule in force while the data enables it`() {
        val view = mock(Play.View::class.java)
        // A real presenter with a mocked view, so the test sees what reaches the view.
        val interactor = PlayInteractor(PlayPresenter().also { it.view = view }, mock(Play.Worker::class.java))
        // One child per hour, so the current hour always finds the same rule.
        val children = MutableList(24) { RuleOfflineChild(rule = 2, additionNumber = 1, steps = 100) }
        interactor.onDataChange(BCModel(ruleOffline = RuleOffline(true, children)))
        interactor.switchRuleOffline(true)
        verify(view).setRuleOfflineIndicatorVisible(true)
        repeat(6) { interactor.requestNextResult() }
        val rolls = ArgumentCaptor.forClass(ResultSet::class.java)
            .also { verify(view, atLeastOnce()).setResult(TestGdx.capture(it, ResultSet.random())) }.allValues
        for (n in 2 until rolls.size) {
            // Sum of the two previous results plus 1, taken modulo 6 below; sums of 4 and 7 give
            // 12 % 6 = 0.
            val point = rolls[n - 2].values().sum() + rolls[n - 1].values().sum() + 1
            assertTrue(point % 6 in rolls[n].values())
        }
    }

    @Test
    fun `the offline toggle rolls random results when the hour has no child rule`() {
        val view = mock(Play.View::class.java)
        val interactor = PlayInteractor(PlayPresenter().also { it.view = view }, mock(Play.Worker::class.java))
        // An empty child list leaves no rule for any hour.
        interactor.onDataChange(BCModel(ruleOffline = RuleOffline(true, mutableListOf())))
        interactor.switchRuleOffline(true)
        interactor.requestNextResult()
        // Exactly one result reaches the view, drawn at random.
        verify(view).setResult(TestGdx.capture(ArgumentCaptor.forClass(ResultSet::class.java), ResultSet.random()))
    }
}
