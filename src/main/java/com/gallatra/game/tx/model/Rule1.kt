/*
 * Holds a rule's settings as a RuleData, all nullable and unset by default.
 */
package com.gallatra.game.tx.model

data class Rule1(
        var enabled: Boolean? = null,
        var indices: String? = null,
        var additionNumber: Int? = null,
        var steps: Int? = null
                )  : RuleData
