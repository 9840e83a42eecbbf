/*
 * Holds a nullable flag and indicator id, both null by default.
 */
package com.gallatra.game.tx.model

data class Rule3(
    var enabled: Boolean? = null,
    var indicatorId: Int? = null
) : RuleData
