/*
 * Rolls a random ResultSet and swaps one random die so the total's parity matches oddOrEven; each
 * read of result rolls anew.
 */
package com.gallatra.game.tx.rule

import com.badlogic.gdx.math.MathUtils
import com.gallatra.game.tx.model.Dice
import com.gallatra.game.tx.model.ResultSet

/**
 * 必出单双点
 */
class OddEvenRule(private val oddOrEven: Int, override val id: Int = -2) :
        Rule {
    override val result: ResultSet
        get() {
            val resultSet = ResultSet.random()
            val aliasDiceIndex = MathUtils.random(resultSet.list.lastIndex)
            resultSet.list.removeAt(aliasDiceIndex)
            // E.g. oddOrEven 0 and a remaining total of 7: the parities differ, so an odd die is
            // added, giving an even total.
            val dice = if (resultSet.total() % 2 == oddOrEven % 2) {
                Dice.randomEven()
            } else {
                Dice.randomOdd()
            }
            resultSet.list.add(dice)
            return resultSet
        }
}
