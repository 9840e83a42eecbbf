/*
 * Empty marker type that lets Rule3, RuleForce, RuleOffline and RuleOfflineChild share one type.
 */
package com.gallatra.game.xd.model

interface RuleData
