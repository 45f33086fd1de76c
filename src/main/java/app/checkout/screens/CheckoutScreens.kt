package app.checkout.screens

import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import app.navigation7.BasePagingSource
import app.navigation7.FragmentFactory
import changeemail.ChangeEmailFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment

/**
 * The checkout screens that other features open: the first checkout step (contact, address and
 * delivery) and the change-email screen.
 */
object CheckoutScreens {

    val checkout = BasePagingSource(CheckoutUserInfoFragmentFactory, 0)

    val changeEmail = BasePagingSource(ChangeEmailFragmentFactory, 0)

    private object CheckoutUserInfoFragmentFactory : FragmentFactory {
        override fun create(loader: AndroidFragmentFactory): Any = CheckoutUserInfoFragment()
    }

    private object ChangeEmailFragmentFactory : FragmentFactory {
        override fun create(loader: AndroidFragmentFactory): Any = ChangeEmailFragment()
    }
}
