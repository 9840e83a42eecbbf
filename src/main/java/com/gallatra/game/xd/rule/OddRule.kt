package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet

/**
 * Force last results to become an odd sum
 */
class OddRule : Rule {

    /**
     * Every call returns an odd set. History and step limits play no part.
     */
    override val result: ResultSet get() = ResultSet.random(false)
}
