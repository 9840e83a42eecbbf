/*
 * Helpers shared by the rules: they parse range and index-pair strings, reduce a point total to
 * its parity, and build results whose dice go through an assignNumbers lookup.
 */
package com.gallatra.game.xd.rule

import com.badlogic.gdx.math.MathUtils
import com.gallatra.game.xd.model.Dice
import com.gallatra.game.xd.model.ResultSet

fun getTotalPoint(resultList: Array<Dice>): Int = resultList.sumBy { it.value }

/**
 * A string like "3-10" gives 3..10, and any parse failure, including a missing part, gives
 * 0..Int.MAX_VALUE.
 */
fun String.toRange(): IntRange {
    val range = split("-")
    return try {
        IntRange(range[0].toInt(), range[1].toInt())
    } catch (ex: Exception) {
        IntRange(0, Int.MAX_VALUE)
    }
}

/**
 * "2+1" gives (2, 1), and null or malformed input gives (-1, -1).
 */
fun String?.toIndicesPair(delimiter: String = "+"): Pair<Int, Int> {
    if (this == null) { return Pair(-1, -1) }
    return try {
        val range = split(delimiter)
        Pair(range[0].toInt(), range[1].toInt())
    } catch (ex: Exception) {
        Pair(-1, -1)
    }
}

fun Int.isEven(): Boolean = this % 2 == 0

fun getResult(totalPoint: Int): ResultSet = ResultSet.random(totalPoint.isEven())

/**
 * totalPoint % 2 is passed on as requireValue, so a total of 7 becomes 1.
 */
fun getResultFromAssignNumbers(totalPoint: Int, assignNumbers: Array<Int>): ResultSet
        = getResultFromAssignNumbers(assignNumbers, totalPoint % 2)

fun getResultFromAssignNumbers(assignNumbers: Array<Int>, requireValue: Int): ResultSet {
    // Position 0, 1 or 2 gets Dice.fromInt of requireValue's index in assignNumbers.
    val modifiable = MathUtils.random(0, 2)
    return ResultSet.random(assignNumbers).apply { this[modifiable] = getDice(requireValue, assignNumbers) }
}

fun getDice(value: Int, assignNumbers: Array<Int>): Dice = Dice.fromInt(getValue(value, assignNumbers))!!

fun getValue(dice: Dice, assignNumbers: Array<Int>): Int = assignNumbers.indexOf(dice.value)

fun getValue(value: Int, assignNumbers: Array<Int>): Int = assignNumbers.indexOf(value)

fun defaultAssignNumbers() = Dice.values().map { it.value }.toTypedArray()
