package com.dratero.shop.cart.presentation.cart

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bag: the toolbar's cart button opens the bag screen over the main screen, with the cart's lines. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest : FreshProcessTest() {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private fun texts(view: View?): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    /**
     * Signs in and adds [sku] to the cart as the product page does, then opens the bag with the
     * toolbar's cart button. The stand-in keeps each customer's cart for the whole run.
     */
    private fun openBagWith(sku: String, email: String = "anna@example.com", password: String = "secret123"): AppActivity {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The cart is kept for the stored user, in the database, which refuses the main thread; some steps come back to it.
        val added = data.appDataRepositoryImpl().login(email, password)
            .flatMap { (activity.application as AppInterface).getAppComponent().getOrders().addToCart(sku) }
            .subscribeOn(Schedulers.io()).test()
        assertTrue(idleUntil { added.values().isNotEmpty() })
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { activity.findViewById<CartButton>(R.id.cartButton) != null })
        activity.findViewById<CartButton>(R.id.cartButton).findViewById<View>(R.id.imageButton).performClick()
        return activity
    }

    private fun AppActivity.bag() = supportFragmentManager.all().filterIsInstance<CartFragment>().firstOrNull()

    @Test
    fun theBagShowsTheCartsLines() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { "Organic cotton tee" in texts(activity.bag()?.view) })
    }

    @Test
    fun checkoutOpensFromTheBag() {
        val activity = openBagWith("SKU-1001-M")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.all().any { it is CheckoutUserInfoFragment } })
    }

    @Test
    fun aBagUnderTheMinimumOrderShowsTheNoticeInsteadOfCheckout() {
        val activity = openBagWith("SKU-1005-OS", "tom@example.com", "hunter22")
        assertTrue(idleUntil { activity.bag()?._binding?.checkoutButton?.isShown == true })
        activity.bag()!!.binding.checkoutButton.performClick()
        assertTrue(idleUntil { activity.bag()!!.childFragmentManager.all().any { it is MinimumOrderDialog } })
    }

    @Test
    fun theBrandsTabsCartButtonOpensTheBag() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.brandsItem
        assertTrue(idleUntil { activity.supportFragmentManager.all().any { it is BrandsSearchFragment && it.view != null } })
        activity.supportFragmentManager.all().filterIsInstance<BrandsSearchFragment>().first().binding.cartButton.performClick()
        assertTrue(idleUntil { activity.bag()?.view != null })
    }

    @Test
    fun theMenuTabsCartButtonOpensTheBag() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { activity.findViewById<CartButton>(R.id.cartButton) != null })
        activity.findViewById<CartButton>(R.id.cartButton).performClick()
        assertTrue(idleUntil { activity.bag()?.view != null })
    }
}
