/*
 * Holds a nullable flag, a range kept as text, and steps.
 */
package com.gallatra.game.tx.model

data class RuleForce(
    var enabled: Boolean? = null,
    var range: String? = null,
    var steps: Int? = null,
) : RuleData
