package com.dratero.shop.core.model

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// isRequired is the check that the checkout form runs on each field before it is sent.
class PhoneFormFieldTest {

    private fun field(value: String?, required: Boolean = true) =
        PhoneFormField("phone", "Phone", value, required = required, codeOptions = emptyList())

    @Test
    fun blankNumberPassesOnlyWhenOptional() {
        assertTrue(field("  ", required = false).isRequired)
        assertFalse(field(null).isRequired)
    }

    @Test
    fun numberMustBeAValidInternationalNumber() {
        assertTrue(field("+31 6 12345678").isRequired)
        assertFalse(field("+31 6 123").isRequired)
        // Without a country code the number can't be parsed, which counts as invalid.
        assertFalse(field("0612345678").isRequired)
    }
}
