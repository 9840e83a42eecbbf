/*
 * Holds three nullable settings, all null until set, typed as RuleData.
 */
package com.gallatra.game.tx.model

data class Rule2(
    var enabled: Boolean? = null,
    var additionNumber: Int? = null,
    var steps: Int? = null,
) : RuleData
