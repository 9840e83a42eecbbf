/*
 * Three dice for one roll, readable by index or as plain values, with random builders that apply
 * the same Dice rule to each die on its own.
 */
package com.gallatra.game.bc.model

data class ResultSet (var value1: Dice, var value2: Dice, var value3: Dice) {
    private val array = arrayOf(value1, value2, value3)
    operator fun get(index: Int) = array[index]

    /**
     * Writes both the array that get and dices read and the matching property that equals uses;
     * only indexes 0 to 2 are valid.
     */
    operator fun set(index: Int, type: Dice) {
        array[index] = type
        when (index) {
            0 -> value1 = type
            1 -> value2 = type
            2 -> value3 = type
        }
    }

    fun dices(): Array<Dice>{
        return array.clone()
    }

    fun values():Array<Int>  = arrayOf(value1.value,value2.value,value3.value)

    companion object {
        fun random(): ResultSet {
            return ResultSet( Dice.random(), Dice.random(), Dice.random() )
        }

        fun random(assignNumbers :Array<Int>): ResultSet {
            return ResultSet( Dice.random(assignNumbers), Dice.random(assignNumbers), Dice.random(assignNumbers) )
        }

        fun randomAvoid(avoidNumbers :Array<Int>): ResultSet {
            return ResultSet( Dice.randomAvoid(avoidNumbers), Dice.randomAvoid(avoidNumbers), Dice.randomAvoid(avoidNumbers) )
        }

    }
}
