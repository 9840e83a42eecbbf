/*
 * Holds the rule sections and welcome text, each null when absent; RuleManager uses the first
 * enabled of ruleForce, rule1 and rule2.
 */
package com.gallatra.game.tx.model

data class TXModel(
    var rule1: Rule1? = null,
    var rule2: Rule2? = null,
    var rule3: Rule3? = null,
    var ruleMain: RuleMain? = null,
    var ruleForce: RuleForce? = null,
    var ruleOffline: RuleOffline? = null,
    var welcome: String? = null
)
