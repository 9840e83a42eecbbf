/*
 * Holds a nullable flag and an optional list of RuleOfflineChild entries.
 */
package com.gallatra.game.tx.model

data class RuleOffline(
    var enabled: Boolean? = null,
    var rules: List<RuleOfflineChild>? = null
) : RuleData
