package com.dratero.shop.search.presentation.textsearch

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.children
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.github.terrakok.cicerone.Screen
import com.google.android.material.bottomnavigation.BottomNavigationView
import main.nav.BaseTabFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The search tab's text search, for a guest (no member id), answered by the search stand-in. */
@RunWith(RobolectricTestRunner::class)
class TextSearchFragmentTest : FreshProcessTest() {

    private fun shown(view: View?): List<String> =
        if (view is TextView && view.isShown) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { shown(it) }?.toList().orEmpty()

    @Test
    fun aGuestsTextSearchFindsProducts() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.searchItem
        idleUntil { main.childFragmentManager.findFragmentByTag("SEARCH")?.view != null }
        val tab = main.childFragmentManager.findFragmentByTag("SEARCH") as BaseTabFragment
        tab.viewBinding.navigateTo(tab.component.userComponent.textSearchScreen() as Screen)
        idleUntil { tab.childFragmentManager.fragments.any { it is TextSearchFragment && it.view != null } }

        tab.requireView().findViewById<EditText>(R.id.searchEditText).setText("linen")
        assertTrue(shown(tab.view).toString(), idleUntil { "Linen Shirt" in shown(tab.view) })
    }
}
