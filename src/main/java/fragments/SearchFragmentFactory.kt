package fragments

import androidx.fragment.app.Fragment
import app.navigation7.FragmentFactory
import com.dratero.shop.account.presentation.MyOrdersFragment

/**
 * Makes the order list (MyOrdersFragment): the account screen that SearchComponent stands for and
 * that the account navigator opens for the my-orders deep link.
 */
class SearchFragmentFactory : FragmentFactory {
    override fun create(factory: androidx.fragment.app.FragmentFactory): Fragment = MyOrdersFragment()
}
