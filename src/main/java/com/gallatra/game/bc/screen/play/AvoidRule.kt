package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.Dice
import com.gallatra.game.bc.model.ResultSet

/**
 * Results hold none of avoidNumbers.
 */
class AvoidRule(private val avoidNumbers: Array<Int>) : Rule {

    override fun getResult(): ResultSet = ResultSet.randomAvoid(avoidNumbers)

    /**
     * Re-rolls, in place, each die of resultSet that shows an avoided number.
     */
    fun getResult(resultSet: ResultSet): ResultSet {
        resultSet.values().forEachIndexed { index, value ->
            if (avoidNumbers.contains(value)) resultSet[index] = Dice.randomAvoid(avoidNumbers)
        }
        return resultSet
    }
}
