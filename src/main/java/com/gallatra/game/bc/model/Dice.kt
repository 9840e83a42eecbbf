/*
 * Six die faces numbered 0 to 5; fromInt returns null for any other number.
 */
package com.gallatra.game.bc.model

import com.badlogic.gdx.math.MathUtils

enum class Dice(val value: Int) {
    BAU(0), CUA(1), TOM(2), CA(3), GA(4), NAI(5);

    companion object {
        private val map = values().associateBy(Dice::value)
        fun fromInt(type: Int) = map[type]

        fun random(): Dice {
            return fromInt(MathUtils.random(0,5))!!
        }

        /**
         * assignNumber needs at least six entries, each from 0 to 5, or the indexing or the !!
         * throws.
         */
        fun random(assignNumber :Array<Int>): Dice {
            val index=MathUtils.random(0,5)
            return fromInt(assignNumber[index])!!
        }

        /**
         * Draws until a face outside avoidNumbers appears, so at least one face must stay allowed.
         */
        fun randomAvoid(avoidNumbers :Array<Int>): Dice {
            do{
                val newDice= random()
                if(!avoidNumbers.contains(newDice.value))return newDice
            } while (true)
        }
    }

}
