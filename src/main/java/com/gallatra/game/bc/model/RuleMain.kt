/*
 * Holds only an enabled flag and a step count; unlike the other classes here, it does not
 * implement RuleData.
 */
package com.gallatra.game.bc.model

data class RuleMain(
    var enabled : Boolean? = null,
    var steps : Int? = null
)
