/*
 * Base for the bottom navigation tab containers. Each subclass supplies only its root screen,
 * while this class wires the Cicerone router and navigator holder that the tabs share and keeps
 * the bottom bar in step. Dependencies are injected in onCreate before the superclass call, and
 * the navigator is attached only while the tab is shown. A back-stack change or a re-show
 * re-checks whether the bottom bar and FAB should appear.
 */
package main.nav

import android.os.Bundle
import android.view.View
import app.di.providers.BaseContainerFragment
import app.di.providers.FiltersView
import app.flow.MainComponent
import app.navigation4.NavigationRouter
import app.navigation4.RootRouter
import navigation.RouterHolder as Cicerone
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.NavigatorHolder
import di.BottomNavigationInteractor
import javax.inject.Inject

abstract class BaseTabFragment : BaseContainerFragment() {

    val component: MainComponent by lazy { MainComponent.Factory.obtain(appComponent) }

    @Inject
    lateinit var cicerone: Cicerone<RootRouter>
    /**
     * This reads the lateinit cicerone, so touching it before onCreate's injection throws
     * UninitializedPropertyAccessException.
     */
    final override val navigatorHolder: NavigatorHolder
        get() = cicerone.getNavigatorHolder()
    final override val viewBinding: NavigationRouter
        get() = cicerone.router

    @Inject
    lateinit var bottomNavigationInteractor: BottomNavigationInteractor

    final override fun onCreate(bundle: Bundle?) {
        // Runs before super.onCreate, so cicerone and the interactor are already set when the base
        // fragment's creation runs.
        component.injectPresenterDeps(this)
        super.onCreate(bundle)
        childFragmentManager.addOnBackStackChangedListener { updateBottomNavigation() }
    }

    final override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // Only the visible tab holds the navigator, so commands from hidden tabs go nowhere. The
            // tabs share one holder, and a tab shown in the same step may have bound its own already.
            if ((navigatorHolder as? app.navigation4.CommandQueue)?.navigator === navigator) navigatorHolder.removeNavigator()
        } else {
            navigatorHolder.setNavigator(navigator)
            updateBottomNavigation()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        clearTransitions()
    }

    /**
     * A hidden tab never binds, so only the shown tab's navigator gets commands. onHiddenChanged
     * binds it when the tab appears.
     */
    final override fun bindNavigator(navigator: Navigator) {
        if (!isHidden) {
            super.bindNavigator(navigator)
        }
    }

    open fun handleBackPress() {
        // Goes to the root when no screen fragment is current or the child back stack has entries.
        // A tab already at its root with an empty stack does nothing.
        if (findCurrentScreenFragment() == null || childFragmentManager.backStackEntryCount != 0){
            navigateToRoot()
        }
    }

    fun updateBottomNavigation() {
        // On a filters screen the bar and FAB are left as they are; any other screen shows them
        // again.
        if (findCurrentScreenFragment() !is FiltersView) {
            bottomNavigationInteractor.showBottomBarAndFab()
        }
    }
}
