/*
 * A rule pairs an id with the ResultSet it produces.
 */
package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.ResultSet

interface Rule {
    val result: ResultSet
    val id: Int
}
