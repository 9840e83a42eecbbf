/*
 * Contract for rules that map one result set to another.
 */
package com.gallatra.game.xd.rule

import com.gallatra.game.xd.model.ResultSet

interface RuleCombinable {
    fun getResult(resultSet: ResultSet): ResultSet
}
