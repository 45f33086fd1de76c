package screen.factory

import androidx.fragment.app.y_2
import com.dratero.shop.cart.presentation.cart.CartFragment
import navigation.FragmentFactory

class CartFragmentFactory(val enabled: Boolean) : FragmentFactory {
    override fun create(it: y_2): Any {
        // The flag is set on the new fragment before it is returned.
        return CartFragment().apply { scrollToOrderSummary = enabled }
    }
}
