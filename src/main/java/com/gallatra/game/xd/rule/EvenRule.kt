package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet

/**
 * Force last results to become a even sum
 */
class EvenRule : Rule {

    /**
     * Every call returns an even set. History and step limits play no part.
     */
    override val result: ResultSet get() = ResultSet.random(true)
}
