/*
 * Wires the main screen and its five tab holders to objects from the app, navigation and user
 * components. The injection methods copy routers and the bottom navigation state into fragments.
 * Each tab holder returns its tab's root screen: a fixed screen object for favourites and search,
 * and a new ReplaceableScreen on each call for brands, profile and home. The presenter getters
 * build a new presenter on each call, each with its own MainInteractor and ErrorMessageMapper.
 * Only the bottom navigation interactor is kept as a single instance; everything else is fetched
 * from the three components on each call.
 */
package app.flow

import app.bridge.Checkpoint
import app.di.AppComponent as AppProvider
import app.di.ComponentRegistry
import app.di.ModuleHolder
import app.di.StoreComponent
import app.di.UserComponent
import app.di.providers.ErrorMessageMapper
import app.navigation.SearchScreenProvider
import app.navigation.TextSearchScreenProvider
import app.navigation.args.ReplaceableScreen
import app.navigation7.FragmentFactory
import bl.UserFeatureApi
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.main.presentation.MainFragment
import com.dratero.shop.main.presentation.MainPresenter
import com.dratero.shop.main.presentation.closedstore.ClosedStorePresenter
import com.dratero.shop.menu.presentation.MenuFragment
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import di.BottomNavigationInteractor
import di.DefaultInstanceProvider
import di.MainInteractor
import id.UserModule
import ig.AuthAction
import ig.FeatureAction
import ig.HomeAction
import main.nav.BaseTabFragment
import navigation.CategoryData
import navigation.RouterHolder
import screens.ScreenRegistry
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory

/**
 * The main feature's graph, built once by [MainComponent.Factory] from the app component, the
 * navigation component and the signed-in user's component. It injects the main screen and its tab
 * containers, builds their presenters, and gives each tab its root screen.
 */
class FeatureMainComponent(
    val appProvider: AppProvider,
    val navigationComponent: ComponentRegistry,
    val componentRegistry: UserComponent,
) : MainComponent {

    /** One bottom navigation state, shared by the main screen, its tabs and the main navigator. */
    @Suppress("UNCHECKED_CAST")
    val bottomNavigationInteractor: Provider<BottomNavigationInteractor> =
        DoubleCheck.provider(DefaultInstanceProvider.Holder.INSTANCE) as Provider<BottomNavigationInteractor>

    /**
     * The cast runs on every read, so the navigation component must be a StoreComponent, or any
     * injection throws ClassCastException.
     */
    private val routers: StoreComponent
        get() = navigationComponent as StoreComponent

    /**
     * Nothing is cached, so two calls with the same module give two separate instances.
     */
    override fun createSubcomponent(param: UserModule): UserSubcomponent = UserSubcomponent(param)

    /**
     * The main screen navigates the global stack and shares the tabs' router, whose navigator is the
     * visible tab's.
     */
    @Suppress("UNCHECKED_CAST")
    override fun injectMainFragment(mainFragment: MainFragment) {
        mainFragment.globalRouter = routers.cache
        // The cast is unchecked and only narrows the type argument, so the main screen holds the
        // same session holder object that injectPresenterDeps gives to every tab.
        mainFragment.cicerone = routers.sessionProvider as RouterHolder<CategoryData>
    }

    /**
     * get() on the DoubleCheck provider returns the same instance on every call, so every tab
     * container and the main screen share one bottom navigation state.
     */
    override fun injectPresenterDeps(mainFragment: BaseTabFragment) {
        mainFragment.cicerone = routers.sessionProvider
        mainFragment.bottomNavigationInteractor = bottomNavigationInteractor.get()
    }

    /** The favourites tab. */
    override val navigationHolder: TabRoot = object : TabRoot {
        // Returns the same screen object on each call, unlike the brands, profile and home tabs.
        override fun rootScreen(): Checkpoint = ScreenRegistry.INSTANCE
    }

    /** The search tab: its root (SearchFragment, with the search field) and the text search. */
    override val userComponent: UserFeatureApi = object : UserFeatureApi {
        override fun rootScreen(): Checkpoint = SearchScreenProvider.DEFAULT

        override fun textSearchScreen(): Checkpoint = TextSearchScreenProvider.DEFAULT
    }

    /** The brands tab. */
    override val authComponent: AuthAction = object : AuthAction {
        // The fragment is built only when the factory is invoked, not when rootScreen is called;
        // the second argument is 0 for each of these three tabs.
        override fun rootScreen(): Checkpoint = ReplaceableScreen(TabFragmentFactory { BrandsSearchFragment() }, 0)
    }

    /** The profile tab. */
    override val profileComponent: HomeAction = object : HomeAction {
        override fun rootScreen(): Checkpoint = ReplaceableScreen(TabFragmentFactory { MenuFragment() }, 0)
    }

    /** The home tab. */
    override val featureComponent: FeatureAction = object : FeatureAction {
        // The selected gender is read when the factory runs, not when rootScreen is called, so a
        // home tab created after a gender change starts with the new gender.
        override fun rootScreen(): Checkpoint = ReplaceableScreen(TabFragmentFactory { HomePageFragment.newInstance(componentRegistry.genderSelectionManager.getSelectedGender()) }, 0)
    }

    /**
     * The profile module is read from ModuleHolder on each call, and checkNotNull throws
     * IllegalStateException if it has not been set when the presenter is requested.
     */
    override fun getMainPresenter(): MainPresenter = MainPresenter(
        appProvider.context,
        componentRegistry.genderSelectionManager,
        mainInteractor(),
        componentRegistry.accountRepository,
        bottomNavigationInteractor.get(),
        appProvider.getAnalyticsManager(),
        checkNotNull(ModuleHolder.moduleInstance).getProfile(),
        appProvider.getDatabase(),
        appProvider.getNavigation(),
        appProvider.getSchedulerProvider(),
        errorMessageMapper(),
    )

    /**
     * Gets its own MainInteractor from mainInteractor(), so this presenter and the main presenter
     * never share an interactor instance.
     */
    override fun getClosedStorePresenter(): ClosedStorePresenter = ClosedStorePresenter(
        mainInteractor(),
        appProvider.interactor(),
        appProvider.getSchedulerProvider(),
        errorMessageMapper(),
    )

    /**
     * The SessionStore and IterableMessageManager are new objects on each call, though the
     * preferences and the other services come from the app component.
     */
    private fun mainInteractor(): MainInteractor = MainInteractor(
        appProvider.getAnalyticsManager(),
        appProvider.getLanguageManager(),
        app.repository.SessionStore(appProvider.getAppPreferences()),
        appProvider.getCategoryRepository(),
        componentRegistry.accountRepository,
        appProvider.accountService,
        appProvider.getEvents(),
        app.session.IterableMessageManager(),
        appProvider.getCompletableProvider(),
        appProvider.getExperimentFlags(),
    )

    /**
     * Rebuilt on each call from the app component's services.
     */
    private fun errorMessageMapper(): ErrorMessageMapper = ErrorMessageMapper(
        appProvider.authCoordinator(),
        appProvider.errorStateUpdater(),
        appProvider.getResources(),
        appProvider.getLanguageManager(),
    )

    /** Makes a tab's root fragment. */
    private class TabFragmentFactory(private val create: () -> Any) : FragmentFactory {
        // Each call runs the lambda, so every create gives a new fragment instance.
        override fun create(loader: AndroidFragmentFactory): Any = create.invoke()
    }
}
