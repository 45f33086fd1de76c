package screen.factory

import androidx.fragment.app.FragmentFactory as y_2
import com.dratero.shop.cart.presentation.cart.CartFragment
import app.navigation7.FragmentFactory

class CartFragmentFactory(val enabled: Boolean) : FragmentFactory {
    override fun create(it: y_2): Any {
        // The flag is set on the new fragment before it is returned.
        return CartFragment().apply { scrollToOrderSummary = enabled }
    }
}
