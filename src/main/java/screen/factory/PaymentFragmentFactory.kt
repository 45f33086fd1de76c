/*
 * Creates a new OrderSummaryFragment on each create call, with scrollToOrderSummary set from the
 * enabled flag.
 */
package screen.factory

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.feature.catalog.OrderSummaryFragment
import app.navigation7.FragmentFactory

class PaymentFragmentFactory(val enabled: Boolean) : FragmentFactory {
    override fun create(it: AndroidFragmentFactory): Any {
        return OrderSummaryFragment().apply { scrollToOrderSummary = enabled }
    }
}
