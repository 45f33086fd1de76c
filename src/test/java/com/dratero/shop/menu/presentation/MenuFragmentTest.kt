package com.dratero.shop.menu.presentation

import android.Manifest
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.Language
import app.menu2.NotificationsSettingsFragment
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment
import com.dratero.shop.menu.presentation.language.MenuLanguageFragment
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.reactivex.rxjava3.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The menu tab's account jobs for a signed-in user, answered by the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest : FreshProcessTest() {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> FragmentManager.shown(): T? = all().filterIsInstance<T>().firstOrNull { it.view != null }

    /** Signs in, opens the menu tab and, from it, the screen of the menu row [rowId]. */
    private inline fun <reified T : Fragment> openFromMenu(rowId: Int): Pair<AppActivity, T> {
        data.appDataRepositoryImpl().run { login("tom@example.com", "hunter22").flatMap { getUser() }.blockingGet() }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val screens = activity.supportFragmentManager
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { screens.shown<MenuFragment>() != null })
        screens.shown<MenuFragment>()!!.requireView().findViewById<View>(rowId).performClick()
        assertTrue(idleUntil { (screens.shown<T>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 })
        return activity to screens.shown<T>()!!
    }

    @Test
    fun aStoreChosenFromTheLanguageListBecomesTheAppLanguage() {
        val (activity, screen) = openFromMenu<MenuLanguageFragment>(R.id.languageMenuItem)
        // The host is online: the change asks the network state first.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val network = activity.getSystemService(ConnectivityManager::class.java)
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val languages = screen.presenter.languageInteractor.languageManager
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        list.findViewHolderForAdapterPosition(Language.values().indexOf(Language.German))!!.itemView.performClick()

        assertTrue(idleUntil { languages.getLanguage() == Language.German })
    }

    @Test
    fun notificationsTurnedOnInMyAccountAreSavedOnTheAccount() {
        val (activity, account) = openFromMenu<MenuMyAccountFragment>(R.id.myAccountMenuItem)
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val rows = account.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val notifications = activity.getString(R.string.notifications)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> row.findViewsWithText(notifications) }.performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.shown<NotificationsSettingsFragment>() != null })
        activity.supportFragmentManager.shown<NotificationsSettingsFragment>()!!.requireView()
            .findViewById<View>(R.id.notificationsItemLayout).performClick()

        val accounts = data.accountRepositoryImpl()
        assertTrue(idleUntil { accounts.isLoggedIn() })
        assertEquals(true, accounts.getCart().subscribeOn(Schedulers.io()).blockingGet().isPushNotificationsEnabled)
    }

    private fun View.findViewsWithText(text: String): Boolean =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}
