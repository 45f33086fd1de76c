package com.dratero.shop.menu.presentation.language

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.Language
import com.dratero.shop.App
import com.dratero.shop.FreshProcess
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.menu.presentation.MenuFragment
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.BeforeClass
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.graphql.GraphqlBackend

/** The menu's store language: the language row lists the stores, and tapping another one switches the app to it. */
@RunWith(RobolectricTestRunner::class)
class MenuLanguageFragmentTest {

    init {
        FreshProcess.reset()
    }

    @After
    fun leaveNoProcessState() = FreshProcess.reset()

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> FragmentManager.shown(): T? = all().filterIsInstance<T>().firstOrNull()

    @Test
    fun tappingAnotherStoreLanguageSwitchesTheApp() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val screens = activity.supportFragmentManager
        val languages = (App.getComponent() as app.di2.AppComponent).getLanguageManager()
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { screens.shown<MenuFragment>()?.view != null })
        screens.shown<MenuFragment>()!!.requireView().findViewById<View>(R.id.languageMenuItem).performClick()

        assertTrue(idleUntil { (screens.shown<MenuLanguageFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 1 })
        val rows = screens.shown<MenuLanguageFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val other = Language.values().indexOfFirst { it != languages.getLanguage() }
        rows.getChildAt(other).performClick()

        assertTrue(idleUntil { languages.getLanguage() == Language.values()[other] })
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun useStandIn() {
            System.setProperty(GraphqlBackend.SETTING, "local")
        }
    }
}
