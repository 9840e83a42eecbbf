/*
 * Mutable rule settings implementing RuleData; every field is nullable and defaults to null.
 */
package com.gallatra.game.xd.model

data class Rule1(
        var enabled: Boolean? = null,
        var index: String? = null,
        var additionNumber: Int? = null,
        var steps: Int? = null
) : RuleData
