/*
 * Declares an empty marker interface, so implementers need no members.
 */
package com.gallatra.game.tx.model

interface RuleData
