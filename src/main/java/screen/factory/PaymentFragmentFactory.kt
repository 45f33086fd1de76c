package screen.factory

import androidx.fragment.app.FragmentFactory as y_2
import app.feature.catalog.OrderSummaryFragment
import app.navigation7.FragmentFactory

class PaymentFragmentFactory(val enabled: Boolean) : FragmentFactory {
    override fun create(it: y_2): Any {
        // Same flag as the cart factory, applied to the order summary fragment.
        return OrderSummaryFragment().apply { scrollToOrderSummary = enabled }
    }
}
