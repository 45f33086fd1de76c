/*
 * Picks which screen fragment to create from a type number, and offers a helper that joins text
 * around a price.
 */
package app.cart

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.cart2.Price
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import app.navigation7.FragmentFactory as d_2

class FragmentFactory(private val type: Int): d_2 {
    override fun create(
            loader: AndroidFragmentFactory
    ): Any = when (type) {
        // Type 1 gives the checkout user info screen. Every other value, including 0 and
        // negatives, gives the email sign-up screen.
        1 -> CheckoutUserInfoFragment()
        else -> SignUpWithEmailFragment()
    }

    companion object {
        @JvmStatic
        fun concatenate(
                concat: String,
                price: Price,
                num: String
        ): String {
            // price is appended through its toString, so the output follows Price's own
            // formatting.
            return StringBuilder(concat)
                    .append(price)
                    .append(num)
                    .toString()
        }
    }
}
