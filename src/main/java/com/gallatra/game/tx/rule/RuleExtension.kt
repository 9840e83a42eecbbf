package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.Dice

/**
 * Return sum of each points in result.
 *
 * @param resultList List of result
 * @return sum of each points in result
 */
fun getTotalPoint(resultList: Array<Dice>): Int {
    var sumValue = 0
    for (dice in resultList) {
        sumValue += dice.value
    }
    return sumValue
}

/**
 * Totals at or above BIG_RANGE.first count as big.
 */
fun Int.isBig(): Boolean {
    return this >= BIG_RANGE.first
}

/**
 * For negatives, % gives -1, so odd negatives return false.
 */
fun Int.isEven(): Boolean {
    return this % 2 == 0
}
