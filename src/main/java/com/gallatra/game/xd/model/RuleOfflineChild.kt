/*
 * One offline entry; assignNumbers is kept as a String, while rule and additionNumber are Ints.
 */
package com.gallatra.game.xd.model

data class RuleOfflineChild(
    var rule: Int? = null,
    var index: String? = null,
    var assignNumbers: String? = null,
    var additionNumber: Int? = null
) : RuleData
