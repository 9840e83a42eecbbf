/*
 * Checks that GdxFirebaseConverter reads XDModel from JSON, including nested rules and the offline
 * list, and returns null rather than throwing for "null" or broken text.
 */
package com.gallatra.game.di

import com.gallatra.game.xd.model.Rule1
import com.gallatra.game.xd.model.RuleOfflineChild
import com.gallatra.game.xd.model.XDModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test

class GdxFirebaseConverterTest {
    private val converter = GdxFirebaseConverter()

    @Test
    fun `reads a full model with nested rules and the offline list, ignoring unknown fields`() {
        // The unknown "extra" field must be skipped; trimMargin joins the two source lines at the
        // bar.
        val json = """{"welcome":"hi","extra":1,"rule1":{"enabled":true,"index":"0+1","additionNumber":2,"steps":3},
            |"ruleOffline":{"enabled":true,"rules":[{"rule":1,"index":"1+2"},{"rule":2,"assignNumbers":"1 2 3 4"}]}}""".trimMargin()
        val model = converter.convert(json, XDModel::class.java)!!
        assertEquals("hi", model.welcome)
        // Positional: enabled, index, additionNumber, steps.
        assertEquals(Rule1(true, "0+1", 2, 3), model.rule1)
        assertEquals(listOf(RuleOfflineChild(1, "1+2"), RuleOfflineChild(2, assignNumbers = "1 2 3 4")), model.ruleOffline!!.rules)
    }

    @Test
    fun `null and malformed text give null`() {
        assertNull(converter.convert("null", XDModel::class.java))
        // Unterminated JSON gives null.
        assertNull(converter.convert("{\"rule1\": [", XDModel::class.java))
    }
}
