/*
 * Holds a nullable enabled flag and indicator id, both defaulting to null, typed as RuleData.
 */
package com.gallatra.game.xd.model

data class Rule3(
    var enabled: Boolean? = null,
    var indicatorId: Int? = null
) : RuleData
