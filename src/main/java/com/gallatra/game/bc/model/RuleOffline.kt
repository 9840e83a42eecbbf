/*
 * Groups a nullable, mutable list of RuleOfflineChild entries under a single enabled flag.
 */
package com.gallatra.game.bc.model

data class RuleOffline(
    var enabled: Boolean? = null,
    var rules: MutableList<RuleOfflineChild>? = null
): RuleData
