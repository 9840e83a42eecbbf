/*
 * Common contract: each read of result yields a game result.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet

interface Rule {
    val result: ResultSet
}
