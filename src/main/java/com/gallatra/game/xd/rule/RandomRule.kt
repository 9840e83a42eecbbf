/*
 * Supplies a fresh random result on every read and keeps no state.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet

class RandomRule : Rule {
    override val result: ResultSet
        get() = ResultSet.random()
}
