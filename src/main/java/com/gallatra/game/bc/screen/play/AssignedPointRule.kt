package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.ResultSet

/**
 * Rolls a result holding the die whose assigned number is point() % 6. As in
 * Previous2PlusLast2RulePlusTime, total drops on every call and only calls made while it is above
 * zero, with at least historySize results stored, are ruled; the others are random.
 */
abstract class AssignedPointRule(
    protected val assignNumbers: Array<Int>,
    private var total: Int,
    private val historySize: Int
) : Rule {

    val resultList: MutableList<ResultSet> = mutableListOf()

    /**
     * The point the next result is derived from; called only with enough results stored.
     */
    protected abstract fun point(): Int

    override fun getResult(): ResultSet {
        val result = if (total-- > 0 && resultList.size >= historySize) {
            getResultFromAssignNumbers(point(), assignNumbers)
        } else {
            ResultSet.random()
        }
        resultList.add(result)
        return result
    }
}
