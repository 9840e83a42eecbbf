/*
 * Holds a nullable flag and step count; it does not implement RuleData.
 */
package com.gallatra.game.tx.model

data class RuleMain(
    var enabled: Boolean? = null,
    var steps: Int? = null,
)
