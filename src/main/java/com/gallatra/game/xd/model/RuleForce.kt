/*
 * Holds nullable enabled, even and steps values, all null until set, typed as RuleData.
 */
package com.gallatra.game.xd.model

data class RuleForce(
    var enabled: Boolean? = null,
    var even: Boolean? = null,
    var steps: Int? = null
) : RuleData
