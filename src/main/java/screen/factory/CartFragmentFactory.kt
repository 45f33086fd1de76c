/*
 * Creates a new CartFragment on each create call, with scrollToOrderSummary set from the enabled
 * flag.
 */
package screen.factory

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.cart.presentation.cart.CartFragment
import app.navigation7.FragmentFactory

class CartFragmentFactory(val enabled: Boolean) : FragmentFactory {
    override fun create(it: AndroidFragmentFactory): Any {
        return CartFragment().apply { scrollToOrderSummary = enabled }
    }
}
