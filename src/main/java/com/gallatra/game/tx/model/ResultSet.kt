/*
 * Holds one roll of several dice in a mutable list, with indexed get and set, the raw values and
 * their total. The companion builders roll one die per slot: either a given count of uniform
 * rolls, or one per entry of the given array, which serves as a remap table or as an avoid list.
 */
package com.gallatra.game.tx.model

class ResultSet(array: List<Dice>) {
    val list = array.toMutableList()
    operator fun get(index: Int) = list[index]
    operator fun set(index: Int, type: Dice) {
        list[index] = type
    }

    fun dices() = list.toTypedArray()
    fun values() = list.map { it.value }
    /**
     * Sum of the face values, e.g. FIVE, TWO and SIX give 13.
     */
    fun total() = list.sumBy { it.value }

    companion object {
        fun random(size: Int = 3): ResultSet {
            val list = mutableListOf<Dice>()
            for (i in 0 until size) {
                list.add(Dice.random())
            }
            return ResultSet(list)
        }

        /**
         * The array's length sets the number of dice, and because Dice.random indexes it by face
         * value minus one, it needs at least six entries, each in 1..6.
         */
        fun random(assignNumbers: Array<Int>): ResultSet {
            val list = mutableListOf<Dice>()
            assignNumbers.forEach { _ ->
                list.add(Dice.random(assignNumbers))
            }
            return ResultSet(list)
        }

        fun randomAvoid(avoidNumbers: Array<Int>): ResultSet {
            val list = mutableListOf<Dice>()
            // Here too the array's length, not its contents, decides how many dice are rolled.
            avoidNumbers.forEach { _ ->
                list.add(Dice.randomAvoid(avoidNumbers))
            }
            return ResultSet(list)
        }
    }
}
