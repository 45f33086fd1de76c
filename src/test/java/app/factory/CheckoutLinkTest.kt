package app.factory

import android.net.Uri
import app.feature.CartAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckoutLinkTest {

    private val calls = mutableListOf<String>()
    private val link = CheckoutLink(object : CartAction {
        override fun setCartVisible(visible: Boolean) {}
        override fun openCheckout(checkoutPath: String) {}
        override fun injectToContent(inject: Boolean) { calls += "inject $inject" }
        override fun paymentCompleted(paymentId: String, step: String) { calls += "paid $paymentId $step" }
    })

    private fun matches(link: String): Boolean {
        val uri = Uri.parse(link)
        // `parseUri` comes first because `matches` is checked on what this call parsed.
        this.link.parseUri(uri, true)
        return this.link.matches(uri)
    }

    @Test
    fun paymentReturnReportsPaymentAndStep() {
        assertTrue(matches("dratero://checkout?payment_id=p-1&step=3"))

        // The recorded calls appear only after `reset`, so that is the point where `CheckoutLink`
        // reports the parsed payment.
        link.reset()

        // Content injection is switched off before the payment is reported, and the payment is
        // reported with the id `p-1` and step `3`.
        assertEquals(listOf("inject false", "paid p-1 3"), calls)
    }

    @Test
    fun stepOutOfRangeOrNoPaymentOrOtherHostDoesNotMatch() {
        // `step` may be missing, but a given step of 5 fails. A link without `payment_id` fails,
        // as does one with an extra path segment or a host other than `checkout`.
        assertTrue(matches("dratero://checkout?payment_id=p-1"))
        assertFalse(matches("dratero://checkout?payment_id=p-1&step=5"))
        assertFalse(matches("dratero://checkout?step=1"))
        assertFalse(matches("dratero://checkout/extra?payment_id=p-1&step=1"))
        assertFalse(matches("dratero://product?payment_id=p-1&step=1"))
    }
}
