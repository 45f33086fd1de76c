package com.dratero.shop

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.dialogs.ConfirmDialog
import com.dratero.shop.auth.presentation.login.LoginFragment
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.menu.presentation.MenuFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import app.di.DataComponent
import app.error.ErrorComponent
import app.flow.MainComponent
import app.update.ForcedAppUpdateHolder
import cloud.eppo.android.EppoClient
import com.hightouch.analytics.Analytics
import com.hightouch.analytics.BasePayload
import io.reactivex.rxjava3.schedulers.Schedulers
import main.nav.BaseTabFragment
import org.junit.After
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import timber.log.Timber

/**
 * Robolectric starts a new App for each test in one process, where a device starts a new process.
 * What the app keeps process-wide is emptied here before a test launches AppActivity and after
 * it: the analytics SDK's singleton, which may be set only once; the screens' shared components;
 * the log trees and the crash handler that each App chains onto the last one. That handler ends
 * in Crashlytics', which exits the process, so a background error of one test would end the
 * run; without it the error is printed, as the JVM does. A store language change sets the JVM's
 * default locale, which a new process takes from the system again. The experiments client that a
 * sign-in starts is dropped, as a new process has none.
 */
object FreshProcess {
    private val systemLocale = java.util.Locale.getDefault()

    fun reset() {
        java.util.Locale.setDefault(systemLocale)
        Thread.setDefaultUncaughtExceptionHandler(null)
        io.reactivex.rxjava3.plugins.RxJavaPlugins.reset()
        Timber.uprootAll()
        Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        EppoClient::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        MainComponent.Factory.instance = null
        ErrorComponent.ErrorComponentHolder.instance = null
        ForcedAppUpdateHolder.instance = null
        app.menu.di.MenuComponent2.ComponentHolder.component = null
        app.auth.AuthPresenters.AuthPresentersHolder.instance = null
        cart.feature.CartComponentApi.CartComponentProvider.instance = null
        app.favourites.FavouritesComponent.FavouritesComponentHolder.component = null
        inbox.InboxComponent.instance = null
        app.brands2.BrandsComponentProvider.ComponentFactory.component = null
        checkout.CheckoutComponent.ComponentProvider.component = null
        app.search.CategoryData.Holder.instance = null
        optindi.OptInComponent.Holder.component = null
        com.iterable.iterableapi.IterableApi.getInstance().embeddedManager.a = LinkedHashMap()
    }

    /**
     * Ends the test's app as a process end would, so that none of its work runs into the next
     * test: the launched activities are finished and destroyed (their presenters, view models and
     * image loads let go, their windows draw no more frames), the Rx schedulers stop (pending work
     * is dropped) and the main looper runs what their last tasks posted.
     */
    fun endApp() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.toSet().forEach {
            it.finish()
            (ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(it)) as ActivityController<*>).close()
        }
        Schedulers.shutdown()
        idleUntil { Thread.getAllStackTraces().keys.none { it.name.startsWith("Rx") } }
        Schedulers.start()
    }
}

/** Idles the main looper until [condition] holds (ten seconds at most), while the app's Rx work runs on io threads. */
fun idleUntil(condition: () -> Boolean): Boolean {
    repeat(200) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return true
        Thread.sleep(50)
    }
    return false
}

/** Base of the tests that use the app: each starts and ends with a fresh process state. */
abstract class FreshProcessTest {
    init {
        FreshProcess.reset()
    }

    @After
    fun leaveNoProcessState() {
        FreshProcess.endApp()
        FreshProcess.reset()
    }

    /** The data component of the app that Robolectric started for the test. */
    protected val data get() = (App.getComponent() as app.di2.AppComponent).coreComponent as DataComponent

    /** The events that the app has tracked so far (name and properties), as the analytics SDK's stand-in keeps them. */
    protected fun trackedEvents(): List<Pair<String?, Map<String, Any?>>> {
        val analytics = Analytics::class.java.getDeclaredField("singleton").apply { isAccessible = true }.get(null) ?: return emptyList()
        @Suppress("UNCHECKED_CAST")
        val queue = Analytics::class.java.getDeclaredField("queue").apply { isAccessible = true }.get(analytics) as List<BasePayload>
        return queue.filter { it.type == "track" }.map { it.name to it.properties }
    }

    /** The home tab of [activity]'s main screen, once the main screen has made it. */
    protected fun homeTab(activity: FragmentActivity): BaseTabFragment {
        val main = activity.supportFragmentManager.findFragmentById(R.id.container)!!
        idleUntil { main.childFragmentManager.findFragmentByTag("HOME") != null }
        return main.childFragmentManager.findFragmentByTag("HOME") as BaseTabFragment
    }

    /** Logs the signed-in user out from the menu and signs [email] in through the welcome and sign-in screens. */
    protected fun signInThroughTheScreens(activity: FragmentActivity, email: String, password: String) {
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        fun <T : Fragment> shown(type: Class<T>): T? = activity.supportFragmentManager.all().filterIsInstance(type)
            .firstOrNull { it.view != null || (it as? DialogFragment)?.dialog != null }
        activity.findViewById<BottomNavigationView>(R.id.navigation).selectedItemId = R.id.profileItem
        assertTrue(idleUntil { shown(MenuFragment::class.java) != null })
        shown(MenuFragment::class.java)!!.requireView().findViewById<View>(R.id.logoutMenuItem).performClick()
        assertTrue(idleUntil { shown(ConfirmDialog::class.java) != null })
        shown(ConfirmDialog::class.java)!!.requireDialog().findViewById<View>(R.id.confirmButton).performClick()
        assertTrue(idleUntil { shown(WelcomeFragment::class.java) != null })
        shown(WelcomeFragment::class.java)!!.requireView().findViewById<View>(R.id.logInButton).performClick()
        assertTrue(idleUntil { shown(LoginFragment::class.java) != null })
        val login = shown(LoginFragment::class.java)!!.requireView()
        login.findViewById<EditText>(R.id.email_input).setText(email)
        login.findViewById<EditText>(R.id.password_input).setText(password)
        login.findViewById<View>(R.id.login_button).performClick()
    }
}
