package com.dratero.shop.brands.presentation.search

import com.dratero.shop.FreshProcessTest
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import com.dratero.shop.App
import com.dratero.shop.R
import com.dratero.shop.core.model.local.User
import com.dratero.shop.idleUntil
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The brands tab lists the brands of the member's shop from the search stand-in. */
@RunWith(RobolectricTestRunner::class)
class BrandsSearchFragmentTest : FreshProcessTest() {

    private fun names(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else (view as? ViewGroup)?.children?.flatMap { names(it) }?.toList().orEmpty()

    @Test
    fun brandsOfTheMembersShopShow() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", memberId = "member-1", optIn = false, gender = "women")).blockingGet()
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        main.requireView().findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.brandsItem
        idleUntil { main.childFragmentManager.findFragmentByTag("BRANDS")?.view != null }
        val brands = main.childFragmentManager.findFragmentByTag("BRANDS")!!.requireView()
        val list = brands.findViewById<ViewGroup>(R.id.recyclerView)

        idleUntil { names(list).size == 2 }
        assertEquals(setOf("Northwind", "Harbor Lane"), names(list).toSet())
    }
}
