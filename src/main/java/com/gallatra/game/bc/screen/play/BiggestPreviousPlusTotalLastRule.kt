package com.gallatra.game.bc.screen.play

/**
 * The biggest assigned point of the previous result plus the assigned total of the last result
 * plus additionNumber.
 */
class BiggestPreviousPlusTotalLastRule(
    assignNumbers: Array<Int>,
    private val additionNumber: Int = 0,
    total: Int = 0
) : AssignedPointRule(assignNumbers, total, 2) {

    override fun point(): Int {
        val previous = resultList[resultList.lastIndex - 1]
        val biggest = previous.values().maxOf { getPoint(it, assignNumbers) }
        return biggest + getTotalPoint(resultList.last().dices(), assignNumbers) + additionNumber
    }
}
