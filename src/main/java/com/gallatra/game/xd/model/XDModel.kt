package com.gallatra.game.xd.model

/**
 * Every section is nullable, so a partial payload leaves absent rules null.
 */
data class XDModel(
    // 规则一
    var rule1: Rule1? = null,
    // 规则二
    var rule2: Rule2? = null,
    // 规则三
    var rule3: Rule3? = null,
    // 主规则
    var ruleMain: RuleMain? = null,
    // 强制规则
    var ruleForce: RuleForce? = null,
    // 离线规则
    var ruleOffline: RuleOffline? = null,
    // 欢迎词
    var welcome: String? = null
)
