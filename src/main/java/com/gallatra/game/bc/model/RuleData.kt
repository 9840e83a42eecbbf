package com.gallatra.game.bc.model

/**
 * Marker for the rule sections that map to a rule.
 */
interface RuleData
