/*
 * Holds the rule sections and welcome text for this game, each null when absent.
 */
package com.gallatra.game.bc.model

data class BCModel(
    var rule1: Rule1? = null,
    var rule2: Rule2? = null,
    var ruleAvoid: RuleAvoid? = null,
    var ruleMain: RuleMain? = null,
    var ruleOffline: RuleOffline? = null,
    var welcome: String? = null
)
