/*
 * Holds mutable, nullable rule settings that all default to null, and is typed as RuleData.
 */
package com.gallatra.game.bc.model

data class Rule2(
    var enabled: Boolean? = null,
    var index: Int? = null,
    var assignNumbers: String? = null,
    var additionNumber: Int? = null,
    var steps: Int? = null
): RuleData
