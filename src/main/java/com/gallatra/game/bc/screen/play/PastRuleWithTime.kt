/*
 * Moves PastRule's point by the minute of the hour, read anew at each ruled roll.
 */
package com.gallatra.game.bc.screen.play

import java.util.Calendar

/**
 * PastRule plus the time term of Previous2PlusLast2RulePlusTime: MINUTE / 10 + 1.
 */
class PastRuleWithTime(
    assignNumbers: Array<Int>,
    lastStepSize: Int = 2,
    additionNumber: Int = 0,
    total: Int = 0
) : PastRule(assignNumbers, lastStepSize, additionNumber, total) {

    /**
     * Integer division gives a term from 1 to 6; at minute 37 it adds 3 + 1 = 4.
     */
    override fun point(): Int = super.point() + Calendar.getInstance().get(Calendar.MINUTE) / 10 + 1
}
