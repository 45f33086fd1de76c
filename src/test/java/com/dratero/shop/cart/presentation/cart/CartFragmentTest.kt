package com.dratero.shop.cart.presentation.cart

import android.view.View
import androidx.fragment.app.FragmentManager
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bag: the toolbar's cart button opens the bag screen over the main screen. */
@RunWith(RobolectricTestRunner::class)
class CartFragmentTest : FreshProcessTest() {

    private fun FragmentManager.find(): CartFragment? =
        fragments.firstNotNullOfOrNull { it as? CartFragment ?: it.childFragmentManager.find() }

    @Test
    fun theCartButtonOpensTheBag() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { activity.findViewById<CartButton>(R.id.cartButton) != null })
        activity.findViewById<CartButton>(R.id.cartButton).findViewById<View>(R.id.imageButton).performClick()

        assertTrue(idleUntil { activity.supportFragmentManager.find()?.view != null })
    }
}
