/*
 * Converts dice faces to points through an assignNumbers table, where point = assignNumbers[face],
 * and converts back through indexOf. It also builds a random result in which one die is forced to
 * a required face.
 */
package com.gallatra.game.bc.screen.play

import com.badlogic.gdx.math.MathUtils
import com.gallatra.game.bc.model.Dice
import com.gallatra.game.bc.model.ResultSet

inline fun getTotalPoint(resultList: Array<Dice>): Int {
    return resultList.fold(0) { initial: Int, dice: Dice ->
        initial + dice.value
    }
}

inline fun getTotalPoint(resultList: Array<Dice>, assignNumbers: Array<Int>): Int {
    return resultList.fold(0) { initial: Int, dice: Dice ->
        initial + assignNumbers[dice.value]
    }
}

inline fun getPoint(value: Int, assignNumbers: Array<Int>): Int {
    return assignNumbers[value]
}

inline fun getValue(dice: Dice, assignNumbers: Array<Int>): Int {
    return assignNumbers.indexOf(dice.value)
}

inline fun getValue(value: Int, assignNumbers: Array<Int>): Int {
    return assignNumbers.indexOf(value)
}

inline fun getDice(value: Int, assignNumbers: Array<Int>): Dice {
    return Dice.fromInt(getValue(value = value, assignNumbers = assignNumbers))!!
}

fun getResultFromAssignNumbers(totalPoint: Int, assignNumbers: Array<Int>): ResultSet {
    // Reduces the total mod 6, e.g. 14 → 2, then finds the face whose assigned point is 2.
    return getResultFromAssignNumbers(assignNumbers, totalPoint % 6)
}

fun getResultFromAssignNumbers(assignNumbers: Array<Int>, requireValue: Int): ResultSet {
    // MathUtils.random(0, 2) is inclusive, so any of three positions in the random set may be
    // overwritten.
    val randomIndex = MathUtils.random(0, 2)
    return ResultSet.random(assignNumbers).also {
        it[randomIndex] = getDice(requireValue, assignNumbers)
    }
}

fun defaultAssignNumbers(): Array<Int> {
    return Dice.values().map { d ->
        d.value
    }.toTypedArray()
}

/**
 * Lets "x in pair" match either element, while a null value never matches.
 */
operator fun <T> Pair<T, T>.contains(value: T): Boolean {
    return (value != null && value == first) || (value != null && value == second)
}
