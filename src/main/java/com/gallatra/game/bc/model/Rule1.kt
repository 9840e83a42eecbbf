/*
 * Rule settings as RuleData, with every field nullable and null by default.
 */
package com.gallatra.game.bc.model

data class Rule1(
    var enabled: Boolean? = null,
    var index: Int? = null,
    var assignNumbers: String? = null,
    var additionNumber: Int? = null,
    var steps :Int?= null
) : RuleData
