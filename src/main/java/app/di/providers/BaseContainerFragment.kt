/*
 * Hosts one tab's own stack of screens in a child container and drives it through a router whose
 * commands reach this fragment's navigator. On a fresh creation with no child fragments, it routes
 * to the root screen. The navigator is bound to the holder on resume and removed on pause, so
 * commands are applied only while the tab is in the foreground. Back handling is passed to
 * whichever screen currently sits in the container.
 */
package app.di.providers

import android.os.Bundle
import app.navigation4.NavigationRouter
import app.util.getParentViewBinding
import app.util.hideKeyboard
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import app.bridge.Checkpoint as NavigationScreen

abstract class BaseContainerFragment : BaseFragment() {

    final override val layoutId = R.layout.fragment_container

    /**
     * Built on first use and then reused on every resume, so the same navigator is bound each
     * time.
     */
    val navigator: Navigator by lazy {
        FragmentNavigatorProvider(this, 0).invoke() as Navigator
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation, the child manager has already restored its fragments, so the root is
        // pushed only on a first start.
        if (childFragmentManager.fragments.isEmpty()) {
            navigateToRoot()
        }
    }

    final override fun onPause() {
        // Unbound while paused; commands sent in the meantime wait until onResume binds the
        // navigator again.
        navigatorHolder.removeNavigator()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        bindNavigator(navigator)
    }

    final override fun isBackAllowed(): Boolean {
        // Back is handled only when the current screen allows it and there is at least one entry
        // to pop. A missing screen, or one that is not a ScreenLifecycle, gives false.
        return findCurrentScreenFragment()?.isBackAllowed() == true &&
                childFragmentManager.backStackEntryCount > 0
    }

    final override val analyticsScreen: AnalyticsScreen? = null

    fun findCurrentScreenFragment(): ScreenLifecycle? {
        return childFragmentManager.findFragmentById(R.id.container) as? ScreenLifecycle
    }

    abstract val screen: NavigationScreen

    fun navigateToRoot() {
        // A tab that is not added yet gets its root screen in its onCreate.
        if (!isAdded) return
        // Clears the whole stack, then replaces the top with the root screen, leaving exactly one
        // entry. The router holds the commands until this tab's navigator is bound (on resume).
        viewBinding.executeCommands(BackTo(null), Replace(screen as Screen))
    }

    open fun bindNavigator(navigator: Navigator) {
        navigatorHolder.setNavigator(navigator)
    }

    /**
     * Does nothing when no view exists; otherwise expands the parent app bar with animation and
     * hides the keyboard.
     */
    open fun expandAppBar() {
        view?.apply {
            getParentViewBinding(this)?.setExpanded(true, true)
            hideKeyboard(this)
        }
    }

    abstract val navigatorHolder: NavigatorHolder

    abstract val viewBinding: NavigationRouter
}
