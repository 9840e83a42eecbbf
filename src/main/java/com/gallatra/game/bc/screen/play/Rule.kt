package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.ResultSet

interface Rule {
    /**
     * Implementations may change state on each call.
     */
    fun getResult(): ResultSet
}
