package com.dratero.shop.cart.presentation.cart

import androidx.fragment.app.FragmentManager
import cart.ui.OrderSummaryDataUIItem
import app.di.DataComponent
import com.dratero.shop.App
import com.dratero.shop.FreshProcess
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.R
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.graphql.GraphqlBackend
import io.reactivex.rxjava3.schedulers.Schedulers

/** The bag: what was added shows as lines with the order summary's total; a line changed or taken out updates it. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {

    init {
        FreshProcess.reset()
    }

    @After
    fun leaveNoProcessState() = FreshProcess.reset()

    private fun FragmentManager.find(): CartFragment? =
        fragments.firstNotNullOfOrNull { it as? CartFragment ?: it.childFragmentManager.find() }

    @Test
    fun theBagShowsItsLinesAndTotalAndFollowsChanges() {
        val app = App.getComponent() as app.di2.AppComponent
        (app.coreComponent as DataComponent).appDataRepositoryImpl().run { login("anna@example.com", "secret123").flatMap { getUser() }.blockingGet() }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        app.getOrders().addToCart("SKU-1004-OS").subscribeOn(Schedulers.io()).blockingGet()

        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { activity.findViewById<CartButton>(R.id.cartButton) != null })
        activity.findViewById<CartButton>(R.id.cartButton).findViewById<View>(R.id.imageButton).performClick()
        var cart: CartFragment? = null
        fun shown() = cart?.cartAdapter?.items.orEmpty()
        fun total() = shown().filterIsInstance<OrderSummaryDataUIItem>().singleOrNull()?.summary?.totalAmount
        assertTrue("bag: $cart ${shown()}", idleUntil { cart = activity.supportFragmentManager.find(); total() != null })
        assertEquals(listOf("Linen tote bag"), shown().filterIsInstance<Cart.Item>().map { it.product.name })
        assertEquals(34.5f, total())

        val line = shown().filterIsInstance<Cart.Item>().single()
        cart!!.productShortInfoClick(line, increased = true)
        assertTrue("bag: ${shown()}", idleUntil { total() == 69f })

        cart!!.assistantClick(shown().filterIsInstance<Cart.Item>().single())
        assertTrue("bag: ${shown()}", idleUntil { shown().none { it is Cart.Item } })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun useStandIn() {
            System.setProperty(GraphqlBackend.SETTING, "local")
        }
    }
}
