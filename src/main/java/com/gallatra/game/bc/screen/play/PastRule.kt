package com.gallatra.game.bc.screen.play

/**
 * The assigned totals of the last lastStepSize results plus additionNumber.
 */
open class PastRule(
    assignNumbers: Array<Int>,
    private val lastStepSize: Int = 2,
    private val additionNumber: Int = 0,
    total: Int = 0
) : AssignedPointRule(assignNumbers, total, lastStepSize) {

    override fun point(): Int =
        resultList.takeLast(lastStepSize).sumOf { getTotalPoint(it.dices(), assignNumbers) } + additionNumber
}
