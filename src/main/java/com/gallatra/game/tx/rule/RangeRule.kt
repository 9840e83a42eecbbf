package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.ResultSet

/**
 * Totals of three dice lie in 3..18; small totals are those below BIG_RANGE.
 */
val BIG_RANGE = 11..18
val SMALL_RANGE = 3 until BIG_RANGE.first

/**
 * Rolls until the total lies within range; a range that no total of three dice reaches gives
 * random results.
 */
class RangeRule(private val range: IntRange, override val id: Int = -1) : Rule {
    override val result: ResultSet
        get() {
            var resultSet = ResultSet.random()
            if (range.last < SMALL_RANGE.first || range.first > BIG_RANGE.last) return resultSet
            while (resultSet.total() !in range) resultSet = ResultSet.random()
            return resultSet
        }
}
