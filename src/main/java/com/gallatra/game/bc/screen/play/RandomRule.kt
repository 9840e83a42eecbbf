/*
 * Every result is rolled at random, and no state is kept between calls.
 */
package com.gallatra.game.bc.screen.play

import com.gallatra.game.bc.model.ResultSet

class RandomRule : Rule {
    override fun getResult(): ResultSet = ResultSet.random()
}
