/*
 * Holds a changeable row of dice, with totals that count each UP die as 1. The companion builds
 * random rows in four ways: free draws, a forced parity of DOWN dice, draws mapped through given
 * numbers, or draws that avoid given values.
 */
package com.gallatra.game.xd.model

import com.gallatra.game.xd.rule.isEven

class ResultSet(array: List<Dice>) {
    private val mutableList: MutableList<Dice> = array.toMutableList()
    
    /**
     * Returns the backing list typed as read-only, so later set calls show through it.
     */
    val list: List<Dice>
        get() = mutableList
    
    operator fun get(index: Int): Dice {
        return mutableList[index]
    }
    
    operator fun set(index: Int, type: Dice) {
        mutableList[index] = type
    }
    
    fun dices(): Array<Dice> {
        return list.toTypedArray()
    }
    
    fun values(): List<Int> {
        return list.map { it.value }
    }
    
    fun total(): Int {
        return list.fold(0) { acc, e -> acc + e.value }
    }
    
    override fun toString(): String {
        return list.toString()
    }
    
    companion object {
        /**
         * Draws size minus one dice freely, then picks the last one from the count of DOWN dice.
         */
        fun random(mustEven: Boolean, size: Int = 4): ResultSet {
            val list: ArrayList<Dice> = ArrayList()
            var downCount = 0
            var i = 0
            while (i < size - 1) {
                val dice: Dice = Dice.random()
                if (dice == Dice.DOWN) downCount++
                list.add(dice)
                ++i
            }
            // The last die sets the parity of the total
            val last = if (downCount.isEven()) Dice.DOWN else Dice.UP
            // With mustEven set, the count of DOWN dice ends even, so the total is even for even
            // sizes. Example with size 4: UP, DOWN, UP gives a count of 1 and a last die of UP, so
            // the total is 3. With mustEven set, the last die is DOWN and the total is 2.
            list.add(if (mustEven) last.not() else last)
            return ResultSet(list)
        }
        
        fun random(size: Int = 4): ResultSet {
            val list: ArrayList<Dice> = ArrayList()
            var i = 0
            while (i < size) {
                list.add(Dice.random())
                ++i
            }
            return ResultSet(list)
        }
        
        /**
         * One die per entry, each drawn through the whole array, so the size equals
         * assignNumbers.size.
         */
        fun random(assignNumbers: Array<Int>): ResultSet {
            val list: ArrayList<Dice> = ArrayList()
            var i = 0
            while (i < assignNumbers.size) {
                list.add(Dice.random(assignNumbers))
                ++i
            }
            return ResultSet(list)
        }
        
        /**
         * One die per avoided number; no die takes a value listed in avoidNumbers.
         */
        fun randomAvoid(avoidNumbers: Array<Int>): ResultSet {
            val list: ArrayList<Dice> = ArrayList()
            var i = 0
            while (i < avoidNumbers.size) {
                list.add(Dice.randomAvoid(avoidNumbers))
                ++i
            }
            return ResultSet(list)
        }
        
        
    }
    
}
