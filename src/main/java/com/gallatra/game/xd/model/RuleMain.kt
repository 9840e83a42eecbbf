/*
 * Holds an enabled flag and step count; unlike its siblings, it does not implement RuleData.
 */
package com.gallatra.game.xd.model

data class RuleMain(
    var enabled: Boolean? = null,
    var steps: Int? = null
)
