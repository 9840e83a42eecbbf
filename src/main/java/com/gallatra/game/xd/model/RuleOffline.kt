/*
 * Holds an enabled flag plus a nullable list of RuleOfflineChild entries nested inside it.
 */
package com.gallatra.game.xd.model

data class RuleOffline(
    var enabled: Boolean? = null,
    var rules: List<RuleOfflineChild>? = null
) : RuleData
