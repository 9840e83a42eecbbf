/*
 * Holds avoidNumbers text and a step count, both nullable and defaulting to null, and is typed as
 * RuleData.
 */
package com.gallatra.game.bc.model

data class RuleAvoid(
    var enabled: Boolean? = null,
    var avoidNumbers: String? = null,
    var steps: Int? = null
): RuleData
