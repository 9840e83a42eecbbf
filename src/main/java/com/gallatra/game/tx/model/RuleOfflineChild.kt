package com.gallatra.game.tx.model

/**
 * One hour's rule: rule 1 reads indices and additionNumber, rule 2 only additionNumber.
 */
data class RuleOfflineChild(
    var rule: Int? = null,
    var indices: String? = null,
    var additionNumber: Int? = null
) : RuleData
