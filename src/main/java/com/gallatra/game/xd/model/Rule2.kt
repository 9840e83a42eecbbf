/*
 * Same shape as Rule1, with assignNumbers in place of index.
 */
package com.gallatra.game.xd.model

data class Rule2(
        var enabled: Boolean? = null,
        var assignNumbers: String? = null,
        var additionNumber: Int? = null,
        var steps: Int? = null
) : RuleData
