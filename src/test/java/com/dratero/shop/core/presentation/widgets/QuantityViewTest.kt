/*
 * Drives QuantityView's increment and decrement buttons at both ends of the range 1..2 and records
 * every change the view reports. Presses that would leave the range are expected to be ignored and
 * not reported.
 */
package com.dratero.shop.core.presentation.widgets

import android.widget.TextView
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The quantity view of the cart rows: +/- keep the quantity within 1..maxQuantity. */
@RunWith(RobolectricTestRunner::class)
class QuantityViewTest : FreshProcessTest() {

    @Test
    fun buttonsKeepTheQuantityWithinOneAndTheMaximum() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val view = QuantityView(activity, Robolectric.buildAttributeSet().build())
        val changes = mutableListOf<Pair<Int, Boolean>>()
        // Each reported change is kept as (new quantity, true for an increment), so the expected
        // list below shows both order and direction.
        view.setOnQuantityChangedListener { quantity, increment -> changes += quantity to increment }
        // The maximum is set before the quantity, so the starting quantity of 1 already lies
        // inside 1..2.
        view.maxQuantity = 2
        view.quantity = 1

        // At the minimum, a decrement reports nothing, and the test expects the decrement button
        // to be disabled afterwards.
        view.findViewById<TextView>(R.id.decrementButton).performClick()
        assertFalse(view.findViewById<TextView>(R.id.decrementButton).isEnabled)
        // The first increment goes from 1 to 2 and reports (2, true); the second finds the
        // quantity at the maximum and reports nothing.
        repeat(2) { view.findViewById<TextView>(R.id.incrementButton).performClick() }
        view.findViewById<TextView>(R.id.decrementButton).performClick()

        // Of four presses, only the two that changed the quantity appear here.
        assertEquals(listOf(2 to true, 1 to false), changes)
        assertEquals("1", view.findViewById<TextView>(R.id.quantityTextView).text.toString())
    }
}
