package com.gallatra.game.tx.rule

import com.gallatra.game.tx.model.ResultSet

/**
 * The next total takes the parity of a number read from the last result (see OddEvenRule). As in
 * the xd rules, steps drops on every read, so ruled results last for steps + 1 reads; with no
 * result stored, or one the number can't be read from, the result is random.
 */
class LastResultRule(
    override val id: Int,
    private var steps: Int,
    private val numberOf: (ResultSet) -> Int
) : Rule {
    private var last: ResultSet? = null

    override val result: ResultSet
        get() {
            val previous = last
            val next = try {
                if (steps-- >= 0 && previous != null) OddEvenRule(numberOf(previous), id).result else ResultSet.random()
            } catch (ex: IndexOutOfBoundsException) {
                ResultSet.random()
            }
            last = next
            return next
        }
}
