/*
 * Drives the menu tab as a signed-in user under Robolectric. openFromMenu logs in through the data
 * repository, starts the activity, switches to the profile item, taps a menu row and waits for the
 * opened screen's list to have rows. Tests then tap rows, fields or buttons. They check the result
 * on the account repository, the session's current user, the shadow's requested permissions or
 * started activities, or a web view's loaded URL. Some tests put the account's language or email
 * back at the end, because later tests log in to the same accounts.
 */
package com.dratero.shop.menu.presentation

import android.Manifest
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.net.NetworkCapabilities
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch3.Language
import android.widget.EditText
import android.widget.TextView
import android.net.Uri
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.browser.customtabs.CustomTabsService
import app.di.DataComponent
import app.remoteconfig.LanguageManager
import app.remoteconfig.RemoteConfigProvider
import io.reactivex.rxjava3.core.Single
import org.robolectric.RuntimeEnvironment
import android.webkit.WebView
import app.di.providers.AppScreenHost
import app.menu2.NotificationsSettingsFragment
import changeemail.ChangeEmailFragment
import com.dratero.shop.account.presentation.MyOrdersFragment
import com.google.android.material.textfield.TextInputLayout
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.idleUntil
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment
import com.dratero.shop.menu.presentation.customerservice.MenuCustomerServiceFragment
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast

/** The menu tab's account jobs for a signed-in user, answered by the GraphQL stand-in. */
@RunWith(RobolectricTestRunner::class)
class MenuFragmentTest : FreshProcessTest() {

    /**
     * A pre-order walk through every nested child manager.
     */
    private fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /**
     * Only fragments that have a view count here. A fragment that was created but has no view yet,
     * or whose view was destroyed, such as one on the back stack, is skipped.
     */
    private inline fun <reified T : Fragment> FragmentManager.shown(): T? = all().filterIsInstance<T>().firstOrNull { it.view != null }

    /** Signs in ([email], [password]), opens the menu tab and, from it, the screen of the menu row [rowId]. */
    private inline fun <reified T : Fragment> openFromMenu(rowId: Int, email: String = "tom@example.com", password: String = "hunter22"): Pair<AppActivity, T> {
        // Login and the user fetch both complete before the activity exists, so the app starts
        // signed in.
        data.appDataRepositoryImpl().run { login(email, password).flatMap { getUser() }.blockingGet() }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val screens = activity.supportFragmentManager
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { screens.shown<MenuFragment>() != null })
        screens.shown<MenuFragment>()!!.requireView().findViewById<View>(rowId).performClick()
        // Waits until the opened screen's list has at least one laid-out row, so callers can tap
        // children straight away. A missing screen or list counts as zero rows.
        assertTrue(idleUntil { (screens.shown<T>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0) > 0 })
        return activity to screens.shown<T>()!!
    }

    @Test
    fun aStoreChosenFromTheLanguageListBecomesTheAppLanguage() {
        val (activity, screen) = openFromMenu<MenuLanguageFragment>(R.id.languageMenuItem)
        // The host is online: the change asks the network state first.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE)
        val network = activity.getSystemService(ConnectivityManager::class.java)
        // The active network is given Wi-Fi transport capabilities, so the network-state check
        // sees the device as online.
        shadowOf(network).setNetworkCapabilities(network.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) })
        val languages = screen.presenter.languageInteractor.languageManager
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The row is found by German's index in Language.values(), so the list's rows are taken to
        // follow the enum's order. The holder is null if that row is not laid out.
        list.findViewHolderForAdapterPosition(Language.values().indexOf(Language.German))!!.itemView.performClick()

        assertTrue(idleUntil { languages.getLanguage() == Language.German })
        // The stand-in serves the whole run: once the change has ended, the account gets its language back.
        assertTrue(idleUntil { !screen.presenter.isLoading })
        // Puts back the first language whose code is "en".
        data.accountRepositoryImpl().setLanguage(Language.values().first { it.code == "en" }).blockingAwait()
    }

    /** With no store chosen, a device without a SIM (an empty SIM country) takes the store of the network's country. */
    @Test
    fun withoutASimTheStoreLanguageFollowsTheNetworkCountry() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager::class.java)).apply {
            // An empty SIM country, together with the network country set on the next line, sets
            // up the device the language choice reads.
            setSimCountryIso("")
            setNetworkCountryIso("de")
        }
        // The language manager comes from apiClientProvider, with no activity started and no user
        // signed in.
        assertEquals(Language.German, (data.apiClientProvider.get() as LanguageManager).getLanguage())
    }

    @Test
    fun notificationsTurnedOnInMyAccountAreSavedOnTheAccount() {
        val (activity, account) = openFromMenu<MenuMyAccountFragment>(R.id.myAccountMenuItem)
        // The permission is granted before the toggle is tapped, so turning notifications on does
        // not trigger a permission request.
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
        // The cart is fetched on the io scheduler and blocked on. The flag is read from the
        // result.
        assertEquals(true, accounts.getCart().subscribeOn(Schedulers.io()).blockingGet().isPushNotificationsEnabled)
    }

    /** Without the permission, turning notifications on asks for it; once refused, it opens the app's settings. */
    @Test
    fun notificationsWithoutThePermissionAskForItThenOpenTheSettings() {
        // No permission is granted here, so the first tap leads to a permission request.
        val (activity, account) = openFromMenu<MenuMyAccountFragment>(R.id.myAccountMenuItem)
        val rows = account.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }
            .first { row -> row.findViewsWithText(activity.getString(R.string.notifications)) }.performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.shown<NotificationsSettingsFragment>() != null })
        val row = activity.supportFragmentManager.shown<NotificationsSettingsFragment>()!!.requireView().findViewById<View>(R.id.notificationsItemLayout)
        row.performClick()
        idleUntil { true }
        // The shadow records the last permission request. Its code and permissions are fed back
        // next, as a denial.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request?.requestedPermissions?.toList())
        activity.onRequestPermissionsResult(request!!.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idleUntil { true }
        // Tapping a second time after the refusal has to start the app-details settings screen.
        row.performClick()
        idleUntil { true }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity.application).nextStartedActivity?.action)
    }

    /** Back leaves the store-language list for the menu. */
    @Test
    fun backLeavesTheLanguageList() {
        val (activity, _) = openFromMenu<MenuLanguageFragment>(R.id.languageMenuItem)
        activity.onBackPressed()
        // Checks both that no language list with a view remains and that the menu is shown again.
        assertTrue(idleUntil { activity.supportFragmentManager.shown<MenuLanguageFragment>() == null && activity.supportFragmentManager.shown<MenuFragment>() != null })
    }

    /** The signed-in user's shop token: the shop_token claim of its JWT. */
    private fun shopToken(): String? = (com.dratero.shop.App.getComponent() as app.di2.AppComponent).getSessionConfig()
        .currentUser.blockingGet()!!.jwtToken!!.let { com.auth0.android.jwt.JWT(it).getClaim("shop_token").asString() }

    /**
     * Takes a row's text from the row itself if it is a TextView, otherwise from its
     * titleTextView. A row with neither is dropped, so the list holds titles only.
     */
    private fun RecyclerView.rowTexts(): List<String> =
        (0 until childCount).map { getChildAt(it) }.mapNotNull { row -> (row as? TextView ?: row.findViewById<TextView>(R.id.titleTextView))?.text?.toString() }

    /** The signed-in user's rows: orders, returns (with the login token), profile and notifications. */
    @Test
    fun myAccountListsOrdersReturnsProfileAndNotifications() {
        val (activity, account) = openFromMenu<MenuMyAccountFragment>(R.id.myAccountMenuItem)
        val rows = account.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // The expected titles, in this order, come from string resources.
        val expected = listOf(R.string.my_orders_title, R.string.create_return_page_title, R.string.my_profile, R.string.notifications).map(activity::getString)
        assertTrue(rows.rowTexts().toString(), idleUntil { rows.rowTexts() == expected })
        // Returns opens through the app login with the shop token, as the other app-login links.
        rows.getChildAt(1).performClick()
        // The launch may be recorded on the activity or on the application, so both are checked.
        val returns = shadowOf(activity).nextStartedActivity?.data ?: shadowOf(activity.application).nextStartedActivity?.data
        assertEquals(shopToken(), returns?.getQueryParameter("token"))
        // Child 0 is the orders row.
        rows.getChildAt(0).performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.shown<MyOrdersFragment>() != null })
    }

    /**
     * My orders lists the user's orders, newest first; a tap on an order shows its detail and
     * products, a tap on its toggle the summary and addresses, a second tap on the order closes
     * it, and a tap on one of its products opens the product's page.
     */
    @Test
    @Config(qualifiers = "w360dp-h2600dp")
    fun myOrdersListsTheOrdersAndATapOpensAnOrdersDetail() {
        val (activity, account) = openFromMenu<MenuMyAccountFragment>(R.id.myAccountMenuItem, "anna@example.com", "secret123")
        account.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val orders = { activity.supportFragmentManager.shown<MyOrdersFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // A title is the order label, a space and the number. 100002 comes before 100001 because
        // the list is newest first.
        val titles = listOf("100002", "100001").map { activity.getString(R.string.order) + " " + it }
        assertTrue(idleUntil { orders()?.rowTexts() == titles })
        val list = orders()!!
        // Returns the first laid-out row that contains the text. first throws if no row matches.
        val row = { text: String -> (0 until list.childCount).map { list.getChildAt(it) }.first { it.findViewsWithText(text) } }

        // titles[1] is the older order, 100001.
        row(titles[1]).performClick()
        assertTrue(idleUntil { list.findViewsWithText("02/03/2024") && list.findViewsWithText("Linen tote bag") })
        assertTrue(list.findViewsWithText(activity.getString(R.string.paid)) && list.findViewsWithText("Organic cotton tee"))
        // Product names are capped at six lines.
        assertEquals(6, ArrayList<View>().also { list.findViewsWithText(it, "Linen tote bag", View.FIND_VIEWS_WITH_TEXT) }.map { (it as TextView).maxLines }.single())
        // Only the toggle's text takes the tap.
        ArrayList<View>().also { list.findViewsWithText(it, activity.getString(R.string.view_order_details), View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        assertTrue(idleUntil { list.findViewsWithText(activity.getString(R.string.delivery_address)) })
        assertTrue(list.findViewsWithText(activity.getString(R.string.hide_order_details)))

        row(titles[1]).performClick()
        // Two children means only the two order rows remain, with the detail closed.
        assertTrue(idleUntil { list.childCount == 2 })
        // Reopens the order so its product rows can be tapped.
        row(titles[1]).performClick()
        assertTrue(idleUntil { list.findViewsWithText("Linen tote bag") })
        row("Linen tote bag").performClick()
        assertTrue(idleUntil { activity.supportFragmentManager.shown<app.product.ProductFragment>() != null })
    }

    /**
     * A delivered order puts the create-return banner first while checkout is on (the flag's
     * remote config key is hidden in the code and reads false here, so this test turns it on); its
     * button opens the returns page in the browser's custom tab through the app login.
     */
    @Test
    fun aDeliveredOrderOffersItsReturnWhileCheckoutIsOn() {
        // The current provider is kept so every call except the checkout flag is forwarded to it.
        val config = data.moshiProvider.get()
        // The public field is replaced by reflection with a provider whose RemoteConfigProvider
        // reports checkout as enabled and delegates everything else.
        DataComponent::class.java.getField("moshiProvider").apply { isAccessible = true }.set(data, inject.Provider<RemoteConfigProvider> {
            object : RemoteConfigProvider by config { override fun isCheckoutEnabled() = Single.just(true) }
        })
        val browser = ComponentName("org.example.browser", "org.example.browser.Tab")
        val tabs = ComponentName("org.example.browser", "org.example.browser.TabService")
        // Registers a browser activity for http and https links, plus a custom-tabs service, so a
        // browser that supports custom tabs can be resolved.
        shadowOf(RuntimeEnvironment.getApplication().packageManager).run {
            addActivityIfNotPresent(browser)
            addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_BROWSABLE); addDataScheme("http"); addDataScheme("https") })
            addServiceIfNotPresent(tabs)
            addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
        }
        // Robolectric refuses to bind for the custom-tabs connection action, so no tabs service
        // connection is made. The launched link is read from the started activity instead.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        val (activity, account) = openFromMenu<MenuMyAccountFragment>(R.id.myAccountMenuItem, "anna@example.com", "secret123")
        account.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        // The banner's button is looked for in the first row of the orders list. It is null until
        // that row is laid out.
        val banner = { activity.supportFragmentManager.shown<MyOrdersFragment>()?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0)?.findViewById<View>(R.id.createReturnButton) }
        assertTrue(idleUntil { banner() != null })
        banner()!!.performClick()
        // The launch may be recorded on the activity or on the application, so both are checked.
        val login = shadowOf(activity).nextStartedActivity?.data ?: shadowOf(activity.application).nextStartedActivity?.data
        assertEquals("/app-login/", login?.path)
        assertEquals(shopToken(), login!!.getQueryParameter("token"))
        // The return target arrives as a URL in the redirect parameter, and only its path is
        // compared.
        assertEquals("/returns", Uri.parse(login.getQueryParameter("redirect")).path)
    }

    /** My profile changes the account's email on the server, with the password, which it checks. */
    @Test
    fun myProfileChangesTheEmailWithThePassword() {
        val (activity, account) = openFromMenu<MenuMyAccountFragment>(R.id.myAccountMenuItem)
        val rows = account.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { it.findViewsWithText(activity.getString(R.string.my_profile)) }.performClick()
        // The form is ready once the current-email field has been filled with the signed-in
        // account's email.
        assertTrue(idleUntil { activity.supportFragmentManager.shown<ChangeEmailFragment>()?.view?.findViewById<EditText>(R.id.currentEmailEditText)?.text?.toString() == "tom@example.com" })
        val form = activity.supportFragmentManager.shown<ChangeEmailFragment>()!!.requireView()
        form.findViewById<EditText>(R.id.newEmailEditText).setText("thomas@example.com")
        // A wrong password comes first. It has to put the wrong-password error on the input layout
        // and leave the email unchanged.
        form.findViewById<EditText>(R.id.passwordEditText).setText("wrong")
        form.findViewById<View>(R.id.saveButton).performClick()
        assertTrue(idleUntil { form.findViewById<TextInputLayout>(R.id.passwordInputLayout).error == activity.getString(R.string.wrong_password_error) })

        form.findViewById<EditText>(R.id.passwordEditText).setText("hunter22")
        form.findViewById<View>(R.id.saveButton).performClick()
        val accounts = (com.dratero.shop.App.getComponent() as app.di2.AppComponent).getSessionConfig()
        // With the correct password, the session's current user has to show the new email.
        assertTrue(idleUntil { accounts.currentUser.blockingGet()?.email == "thomas@example.com" })
        // The confirmation toast is checked against its string resource.
        assertTrue(idleUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.email_updated) })
        // The stand-in serves the whole run: the account gets its email back.
        data.accountRepositoryImpl().registerUser("thomas@example.com", "tom@example.com", "hunter22").blockingGet()
    }

    @Test
    fun customerServiceOpensTheHelpCenter() {
        val (activity, screen) = openFromMenu<MenuCustomerServiceFragment>(R.id.customerServiceMenuItem)
        // The first row of the customer service list is the one that opens the help center.
        screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0).performClick()
        val opened = shadowOf(activity.application).nextStartedActivity ?: shadowOf(activity).nextStartedActivity
        // The opened URL must match the help-center string resource exactly.
        assertEquals(activity.getString(R.string.help_center_url), opened?.data?.toString())
    }

    @Test
    fun referAFriendOpensItsShopPageThroughTheAppLogin() {
        // The same steps as openFromMenu, except that it does not wait for list rows, because this
        // row opens a web screen.
        data.appDataRepositoryImpl().run { login("tom@example.com", "hunter22").flatMap { getUser() }.blockingGet() }
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val screens = activity.supportFragmentManager
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { screens.shown<MenuFragment>() != null })
        screens.shown<MenuFragment>()!!.requireView().findViewById<View>(R.id.referFriendMenuItem).performClick()
        // Reads the URL most recently loaded into the web view of the shown AppScreenHost screen.
        // It stays null until a page load starts.
        val page = { screens.shown<AppScreenHost>()?.view?.findViewById<WebView>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue(idleUntil { page() != null })
        val login = Uri.parse(page())
        // The page loads through the app-login path, with the target page in the redirect
        // parameter.
        assertEquals("/app-login/", login.path)
        assertEquals("/refer-a-friend", Uri.parse(login.getQueryParameter("redirect")).path)
    }

    /**
     * True if any view under this one shows the text. FIND_VIEWS_WITH_TEXT matches
     * case-insensitively on a substring, so "order" also matches a view reading "Order 100001".
     */
    private fun View.findViewsWithText(text: String): Boolean =
        ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
}
