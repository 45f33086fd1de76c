package com.dratero.shop.inbox.presentation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.menu.presentation.MenuFragment
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import androidx.recyclerview.widget.RecyclerView
import app.deeplink3.productShown
import app.home2.InboxMessage
import app.remoteconfig.DateFormatState
import com.dratero.shop.App
import com.dratero.shop.core.model.local.User
import java.util.Date
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The inbox: the toolbar's inbox button opens it; with no message from the messaging service it shows its empty state. */
@RunWith(RobolectricTestRunner::class)
class InboxFragmentTest : FreshProcessTest() {

    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    private inline fun <reified T : Fragment> FragmentManager.shown(): T? = all().filterIsInstance<T>().firstOrNull()

    /** Starts the app and opens the inbox from the profile tab's inbox button; gives the activity's screens. */
    private fun openInbox(): FragmentManager {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val screens = activity.supportFragmentManager
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { screens.shown<MenuFragment>()?.view != null })
        // A tap lands on the button's icon, which fills it.
        screens.shown<MenuFragment>()!!.requireView().findViewById<View>(R.id.inboxButton).findViewById<View>(R.id.iconContainer).performClick()
        assertTrue(idleUntil { screens.shown<InboxFragment>()?.view != null })
        return screens
    }

    @Test
    fun theInboxButtonOpensTheInboxWithItsEmptyState() {
        val screens = openInbox()
        val inbox = screens.shown<InboxFragment>()!!.requireView()
        assertTrue(idleUntil { inbox.findViewById<View>(R.id.swipeRefreshLayout).visibility != View.VISIBLE })
    }

    @Test
    fun aMessagesTapOpensItsShopLinkInTheApp() {
        (App.getComponent() as app.di2.AppComponent).getSessionConfig()
            .updateUser(User(id = "user-1", optIn = false, gender = "women")).blockingGet()
        val screens = openInbox()
        // The messaging stand-in syncs no messages, so the list is handed one as its sync would.
        screens.shown<InboxFragment>()!!.presenter.onItemsLoaded(listOf(InboxMessage("m-1", null, "Summer sale", "Up to 30% off", "",
            "https://www.shop.example.com/product/linen-tote-bag-1004", false, Date(), Date(Long.MAX_VALUE), DateFormatState.EmptyDate)))
        val list = screens.shown<InboxFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(idleUntil { list.childCount == 1 })

        list.getChildAt(0).performClick()
        assertTrue(idleUntil { productShown(list.context as AppActivity) })
    }
}
