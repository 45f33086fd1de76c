/*
 * Binds one order summary into a freshly inflated OrderSummaryView and reads its rows back by id,
 * checking formatted amounts, which rows show, and whether continue is enabled. Every case goes
 * through bind, which fixes the free-delivery threshold at 100 and the currency at euro, so only
 * shipping and the three totals vary between cases.
 */
package com.dratero.shop.core.presentation.widgets

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The checkout's order summary: its totals, shipping and free-delivery rows, and continue. */
@RunWith(RobolectricTestRunner::class)
class OrderSummaryViewTest : FreshProcessTest() {

    /**
     * setup() takes the activity through create, start and resume, so the view below is inflated
     * against a live, themed context.
     */
    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    private val view = OrderSummaryView(activity, Robolectric.buildAttributeSet().build())
    private val euro = CurrencyData("EUR", "€", CurrencyPosition.Before)

    /**
     * Reads a row's current text as a plain string so it compares with string literals.
     */
    private fun text(id: Int) = view.findViewById<TextView>(id).text.toString()
    private fun shown(id: Int) = view.findViewById<View>(id).isVisible

    /**
     * The Shipping threshold is always 100f and the item count always 0, so any threshold text the
     * view shows comes from that 100; the two trailing arguments are left empty and null.
     */
    private fun bind(shipping: Float, totalSaved: Float, totalItems: Float, totalAmount: Float) = view.bind(
        Cart.OrderSummaryData(Cart.Shipping(shipping, 100f), 0, totalSaved, totalItems, totalAmount, emptyList(), euro),
        emptyList(),
        null
    )

    @Test
    fun showsTheTotalsAndTheFreeDeliveryThreshold() {
        // Whole amounts print without decimals ("€ 90") but a fractional one prints two places, so
        // 10.5 saved must show as "€ 10.50"; the symbol comes before the amount with a space, as
        // CurrencyPosition.Before asks.
        bind(shipping = 5f, totalSaved = 10.5f, totalItems = 90f, totalAmount = 95f)

        assertEquals("€ 90", text(R.id.sixthRowText))
        assertEquals("€ 5", text(R.id.fourthRowText))
        assertEquals("€ 95", text(R.id.fifthRowText))
        assertEquals("€ 10.50", text(R.id.eighthRowText))
        // The threshold is formatted like the other amounts and then put into the free-delivery
        // string resource, so the expected text is built with getString rather than written out.
        assertEquals(activity.getString(R.string.free_delivery_from_d, "€ 100"), text(R.id.firstRowText))
        assertTrue(shown(R.id.firstRowText) && shown(R.id.eighthRow))
        assertTrue(view.findViewById<View>(R.id.continueButton).isEnabled)
    }

    @Test
    fun freeShippingHidesTheThresholdAndNothingToPayDisablesContinue() {
        // Zero shipping shows the "free" string instead of "€ 0", and a zero total to pay is what
        // the test expects to leave continue disabled.
        bind(shipping = 0f, totalSaved = 0f, totalItems = 0f, totalAmount = 0f)

        assertEquals(activity.getString(R.string.free), text(R.id.fourthRowText))
        // With shipping already free, the free-delivery threshold row is hidden, and the zero
        // savings row is hidden with it.
        assertFalse(shown(R.id.firstRowText))
        assertFalse(shown(R.id.eighthRow))
        assertFalse(view.findViewById<View>(R.id.continueButton).isEnabled)
    }
}
