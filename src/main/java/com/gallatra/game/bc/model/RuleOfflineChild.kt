/*
 * One entry of RuleOffline's rules list; every field is nullable and defaults to null.
 */
package com.gallatra.game.bc.model

data class RuleOfflineChild(
    var rule: Int? = null,
    var assignNumbers: String? = null,
    var additionNumber: Int? = null,
    var steps: Int? = null
): RuleData
