package com.dratero.shop.home.presentation

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import app.home2.HomePageNewProductsCarouselItem
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home tab's feed, from the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class HomePageFragmentTest : FreshProcessTest() {

    private fun texts(view: View?): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { texts(it) }?.toList().orEmpty()

    @Test
    fun homeTabShowsTheNewInCarouselOfTheShop() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        idleUntil { main.childFragmentManager.findFragmentByTag("HOME") != null }
        val tab = main.childFragmentManager.findFragmentByTag("HOME")!!
        fun home() = tab.childFragmentManager.findFragmentById(R.id.container) as? HomePageFragment

        assertTrue(idleUntil { home()?.homeAdapter?.items.orEmpty().any { it is HomePageNewProductsCarouselItem } })
        val carousel = home()!!.homeAdapter.items.filterIsInstance<HomePageNewProductsCarouselItem>().single()
        assertEquals(listOf("Linen tote bag", "Hemp sneakers"), carousel.data.products.map { it.name })
        assertTrue(idleUntil { "New in" in texts(home()!!.view) })
    }
}
