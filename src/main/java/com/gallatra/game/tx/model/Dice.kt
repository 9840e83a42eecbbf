/*
 * Models one die face from 1 to 6 and gives ways to roll one: uniformly, only even or only odd
 * faces, through a remapping table, or by rerolling until the face is not in an avoid list. Rolls
 * come from libGDX MathUtils and are turned back into faces through a value-to-face map.
 */
package com.gallatra.game.tx.model

import com.badlogic.gdx.math.MathUtils
import com.gallatra.game.utils.randomElement

enum class Dice(val value: Int) {
    ONE(1), TWO(2), THREE(3),
    FOUR(4), FIVE(5), SIX(6);

    companion object {
        /**
         * fromInt looks faces up in this map and returns null for any value outside 1..6.
         */
        private val map = values().associateBy(Dice::value)
        fun fromInt(type: Int) = map[type]
        /**
         * MathUtils.random(int, int) includes both ends, so this yields 1..6.
         */
        private fun randomValue() = MathUtils.random(MIN.value, MAX.value)
        val MIN = values().minByOrNull { it.value }!!
        val MAX = values().maxByOrNull { it.value }!!
        fun evenList() = listOf(TWO, FOUR, SIX)
        fun oddList() = listOf(ONE, THREE, FIVE)
        fun randomEven(): Dice = evenList().randomElement()!!
        fun randomOdd(): Dice = oddList().randomElement()!!
        fun random(): Dice = fromInt(randomValue())!!
        // Rolls a face and maps it through assignNumber (indexed by face value minus MIN)
        fun random(assignNumber: Array<Int>): Dice = fromInt(assignNumber[randomValue()-MIN.value])!!
        /**
         * avoidNumbers must leave at least one value in 1..6 free, or this loop does not end.
         */
        fun randomAvoid(avoidNumbers: Array<Int>): Dice {
            var result: Dice
            do {
                result = random()
            } while (avoidNumbers.contains(result.value))
            return result
        }
    }
}
