/*
 * Implements FragmentFactory by choosing a screen from kind: 0 builds a CheckoutFragment, and any
 * other value builds a WelcomeFragment.
 */
package app.navigation6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.checkout.payment.CheckoutFragment
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import app.navigation7.FragmentFactory

class FragmentCreator(val kind: Int) : FragmentFactory {
    override fun create(loader: AndroidFragmentFactory): Fragment {
        // Any value other than 0 falls through to else, so kind 1 and kind -1 both give a
        // WelcomeFragment.
        return when (kind) {
            0 -> CheckoutFragment()
            else -> WelcomeFragment()
        }
    }
}
