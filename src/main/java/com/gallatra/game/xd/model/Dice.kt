/*
 * A two-valued die, UP as 1 and DOWN as 0, with lookup by value and random draws between the
 * smallest and largest values.
 */
package com.gallatra.game.xd.model

import com.badlogic.gdx.math.MathUtils

enum class Dice(val value: Int) {
    UP(1),
    DOWN(0);
    
    fun not(): Dice = if (this == UP) DOWN else UP
    
    companion object {
        private val map = Dice.values().associateBy(Dice::value)
        fun fromInt(type: Int): Dice? = map[type]
        
        val MIN = Dice.values().minBy { it.value }
        val MAX = Dice.values().maxBy { it.value }
        private fun randomValue() = MathUtils.random(MIN.value, MAX.value)
        fun random() = fromInt(randomValue())!!
        /**
         * The draw is an index from MIN, so a draw of 1 reads assignNumber[1]; each entry must be
         * 0 or 1, or fromInt gives null and !! throws.
         */
        fun random(assignNumber: Array<Int>) = fromInt(assignNumber[randomValue() - MIN.value])!!
        /**
         * avoidNumbers must leave 0 or 1 free, or the loop never ends.
         */
        fun randomAvoid(avoidNumbers: Array<Int>): Dice {
            var dice: Dice
            do {
                dice = random()
            } while (avoidNumbers.contains(dice.value))
            return dice
         }
         
    }
    
}
