package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.ResultSet

/**
 * Interface that represents rules combined with result in special way
 */
interface RuleCombinable {
    /**
     * Combines given result with prevailing rule somehow
     */
    fun getResult(resultSet: ResultSet): ResultSet
}
