/*
 * Checks the badge of CartButton against the cart that the signed-in user keeps, first by saving
 * carts straight to the cart repository, then by signing in to an account that already has a bag.
 * The badge is filled asynchronously, so every read goes through badgeOf, which runs the main
 * looper and polls until the expected text appears or time runs out. The badge shows the sum of
 * item quantities, capped as "99+".
 */
package com.dratero.shop.core.presentation.widgets.cart

import android.os.Looper
import android.widget.TextView
import app.di.ModuleHolder
import com.dratero.shop.App
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.SizeShortData
import com.dratero.shop.presentation.AppActivity
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.view.View
import cart.feature.CartServiceImpl
import com.dratero.shop.core.infrastructure.AppInterface
import com.dratero.shop.idleUntil
import com.dratero.shop.main.presentation.MainFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.util.UUID
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The header's cart button: its badge shows the stored cart's item count, at most "99+". */
@RunWith(RobolectricTestRunner::class)
class CartButtonTest : FreshProcessTest() {

    /**
     * Builds a cart item of one product per variation; only the variation and the quantity vary,
     * and the quantity is what the badge adds up.
     */
    private fun item(variation: String, quantity: Int) = Cart.Item(
        variation, quantity, 200,
        ProductShortData(id = "p-$variation", slug = "shoe", name = "Shoe", price = 10f, currency = CurrencyData("EUR", "€", CurrencyPosition.Before), brandName = "Northwind", inFavourites = false, available = true, brandSaleType = null),
        BrandShortData("b-1", "Northwind"),
        SizeShortData("m", "M")
    )

    /** The badge's text once it shows [expected], or the last text seen within five seconds. */
    private fun badgeOf(button: CartButton, expected: String): String? {
        // Kept outside the loop, so after the last try it still holds the text seen most recently.
        var shown: String? = null
        // 50 tries with 100 ms sleeps give the five seconds; an early match returns at once.
        repeat(50) {
            // Runs the main-thread tasks posted so far, so the button can apply an update that
            // arrived from a background thread.
            shadowOf(Looper.getMainLooper()).idle()
            shown = button.findViewById<TextView>(R.id.badgeTextView)?.text?.toString()
            if (shown == expected) return shown
            Thread.sleep(100)
        }
        // Returning the last text instead of failing here lets the assertion print what the badge
        // showed.
        return shown
    }

    @Test
    fun badgeShowsTheCartCountUpTo99() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        // The user is stored before the activity and the button are made, and the cart repository
        // below is reached through the user component, which the !! requires to exist.
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val button = CartButton(activity, Robolectric.buildAttributeSet().build())
        val cart = ModuleHolder.moduleInstance!!.sessionProvider.get().userComponent()!!.cartRepository

        // An empty cart shows "0", not an empty or hidden badge.
        assertEquals("0", badgeOf(button, "0"))

        // Saving runs on the io scheduler and blockingGet waits for it to finish; quantities 1 and
        // 2 give a badge of 3.
        cart.saveCart(Cart(items = listOf(item("v-1", 1), item("v-2", 2)))).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("3", badgeOf(button, "3"))

        // One line with 100 units is above 99, so the badge shows "99+" and not "100".
        cart.saveCart(Cart(items = listOf(item("v-1", 100)))).subscribeOn(Schedulers.io()).blockingGet()
        assertEquals("99+", badgeOf(button, "99+"))
    }

    /** Right after signing in, the button shows the count of the account's bag, kept by the GraphQL stand-in. */
    @Test
    fun afterSignInTheBadgeShowsTheAccountsBag() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        // The cast to the implementation gives the test addToCart, which puts items into the
        // account's bag.
        val orders = (activity.application as AppInterface).getAppComponent().getOrders() as CartServiceImpl
        // A random address makes each run register a new account, whose bag holds only the two
        // items added below.
        val email = "bag-${UUID.randomUUID()}@example.com"
        val account = data.appDataRepositoryImpl()
        // The steps run in order: register, sign in, then add two SKUs, one unit each.
        val bag = account.register("Bea", "Bag", null, email, "secret123").flatMap { account.login(email, "secret123") }
            .flatMap { orders.addToCart("SKU-1001-M") }.flatMap { orders.addToCart("SKU-1002-32") }
            // The device keeps no bag of the account: it is the stand-in's alone.
            .flatMap { ModuleHolder.moduleInstance!!.sessionProvider.get().userComponent()!!.cartRepository.clear().toSingleDefault(it) }
            .subscribeOn(Schedulers.io()).test()
        // test() subscribes at once; this waits until the chain has emitted its value, so the bag
        // is complete before the screens sign in.
        assertTrue(idleUntil { bag.values().isNotEmpty() })

        // Signs in through the app's screens with the account just made.
        signInThroughTheScreens(activity, email, "secret123")

        assertTrue(idleUntil { activity.supportFragmentManager.findFragmentById(R.id.container) is MainFragment })
        // Selects the profile item; the test then waits until a view with the cart button's id
        // exists in the activity.
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { activity.findViewById<CartButton>(R.id.cartButton) != null })
        // The local cart was cleared, so the "2" can come only from the account's two items,
        // loaded after sign-in.
        assertEquals("2", badgeOf(activity.findViewById(R.id.cartButton), "2"))
    }

}
