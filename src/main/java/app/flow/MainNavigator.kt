package app.flow

import android.content.Context
import com.dratero.shop.core.model.GenderType
import app.di.UserComponent as ComponentRegistryImpl
import com.dratero.shop.core.infrastructure.AppInterface
import app.bridge.ProductParams
import app.feature.FeatureMainAction
import app.feature.MainAction
import app.navigation4.ScreenRouter
import di.TabState as BottomNavigationCommand
import di.BottomNavigationInteractor
import vj.BagScreen
import vj.CatalogScreen
import vj.CategoryScreen
import vj.MainScreen
import vj.ProductScreen
import vj.WishlistScreen
import categories.CategoryParams
import app.di.ComponentRegistry
import app.di.StoreComponent
import app.main.tabs.MainTab
import com.github.terrakok.cicerone.Screen

/**
 * Routes main actions either straight through the global router or by posting tab commands to the
 * shared bottom navigation interactor.
 */
class MainNavigator(
    val context: Context,
    val globalRouter: ScreenRouter
) : MainAction, FeatureMainAction {

    /**
     * The state is stored before it is emitted, so a late reader of the state and a live
     * subscriber see the same command.
     */
    override fun showAuthState() {
        getStateStore().run {
            state = BottomNavigationCommand.Shown(false)
            stateSubject.onNext(state)
        }
    }

    /**
     * The screen is recorded on the router before the commands run, so the router's current screen
     * matches the new root.
     */
    override fun openCatalog() {
        val screen = CatalogScreen
        globalRouter.currentScreen = screen
        // Clears the back stack and puts the catalog in its place
        globalRouter.executeCommands(com.github.terrakok.cicerone.BackTo(null), com.github.terrakok.cicerone.Replace(screen))
    }

    /**
     * A non-null gender is applied before the tab opens, so the main screen is built with that
     * gender; a null type keeps the current selection.
     */
    override fun openMainScreen(type: GenderType?, deepLinkParsed: Boolean) {
        type?.let {
            val genderSelectionManager =
                ((MainComponent.Factory.obtain((context as AppInterface).getAppProvider()) as FeatureMainComponent)
                    .componentRegistry as ComponentRegistryImpl).genderSelectionManager()
            dagger.internal.Preconditions.checkNotNull(genderSelectionManager)
            genderSelectionManager.setGender(it)
        }
        getStateStore().openTab(MainScreen, params = null, deepLinkParsed = deepLinkParsed)
    }

    /**
     * Leaves the gender selection untouched.
     */
    override fun openWishlist(deepLinkParsed: Boolean) =
        getStateStore().openTab(WishlistScreen, params = null, deepLinkParsed = deepLinkParsed)

    /**
     * Same store-then-emit order as the auth state.
     */
    override fun showIdleState() {
        getStateStore().run {
            state = BottomNavigationCommand.Idle
            stateSubject.onNext(state)
        }
    }

    /**
     * Always passes deepLinkParsed as true.
     */
    override fun openBag() = getStateStore().openTab(BagScreen, params = null, deepLinkParsed = true)

    /**
     * The gender is set before the category tab opens, as in openMainScreen.
     */
    override fun openCategory(type: GenderType?, params: CategoryParams, deepLinkParsed: Boolean) {
        type?.let {
            val genderSelectionManager =
                ((MainComponent.Factory.obtain((context as AppInterface).getAppProvider()) as FeatureMainComponent)
                    .componentRegistry as ComponentRegistryImpl).genderSelectionManager()
            dagger.internal.Preconditions.checkNotNull(genderSelectionManager)
            genderSelectionManager.setGender(it)
        }
        getStateStore().openTab(CategoryScreen, params = params, deepLinkParsed = deepLinkParsed)
    }

    /**
     * The gender is set before the product tab opens, as in openMainScreen.
     */
    override fun openProduct(type: GenderType?, params: ProductParams, deepLinkParsed: Boolean) {
        type?.let {
            val genderSelectionManager =
                ((MainComponent.Factory.obtain((context as AppInterface).getAppProvider()) as FeatureMainComponent)
                    .componentRegistry as ComponentRegistryImpl).genderSelectionManager()
            dagger.internal.Preconditions.checkNotNull(genderSelectionManager)
            genderSelectionManager.setGender(it)
        }
        getStateStore().openTab(ProductScreen, params = params, deepLinkParsed = deepLinkParsed)
    }

    override fun openHome(gender: GenderType?) = openMainScreen(gender, true)

    /** Opens the brands tab, in [gender] when one is given. */
    override fun openBrands(gender: GenderType?) {
        gender?.let { setGender(it) }
        getStateStore().openTab(MainTab.BRANDS, params = null, deepLinkParsed = true)
    }

    override fun openFavourites() = openWishlist(true)

    /** Puts the main screen back as the only screen of the global stack. */
    override fun openMain() = openCatalog()

    /**
     * Opens the home tab and [screen] on top of it in the tabs' router; the gender changes only
     * when [switchGender] is set.
     */
    override fun openMainWithScreen(gender: GenderType, screen: Screen, switchGender: Boolean) {
        if (switchGender) {
            setGender(gender)
        }
        getStateStore().openTab(MainScreen, params = null, deepLinkParsed = false)
        (ComponentRegistry.get() as StoreComponent).getSessionStore().navigateTo(screen)
    }

    override fun openAccountTab(deepLinkParsed: Boolean) =
        getStateStore().openTab(BagScreen, params = null, deepLinkParsed = deepLinkParsed)

    /** The sale catalog opens over the main screen, so the global stack is first reset to it. */
    override fun openProductCatalogForSale() = openCatalog()

    /**
     * A deep link that opens a screen first shows the home tab, keeping the main screen and the
     * tab's stack, as the routes that open the main screen themselves do; the screen then opens
     * over it.
     */
    override fun trackNavigation() = openMainScreen(null, false)

    /**
     * Drops the shared main component, so the next main screen builds it again for the current
     * user (sign-in and sign-out call this).
     */
    override fun reset() {
        MainComponent.Factory.instance = null
    }

    /** A product page over the tabs starts with the bottom navigation shown. */
    override fun onProductScreenOpened() = getStateStore().showBottomBarAndFab()

    /** The product page's photo header moves down again: the bottom navigation comes back. */
    override fun onScrollUp() = getStateStore().showBottomBarAndFab()

    /** The product page scrolls its photo header away: the bottom navigation hides (Idle). */
    override fun onScrollDown() = showIdleState()

    /** The photo gallery opens full screen over the product page: the bottom navigation hides. */
    override fun onPhotoGalleryShown() = showIdleState()

    private fun setGender(gender: GenderType) {
        ((MainComponent.Factory.obtain((context as AppInterface).getAppProvider()) as FeatureMainComponent)
            .componentRegistry as ComponentRegistryImpl).genderSelectionManager().setGender(gender)
    }

    /**
     * Resolves the interactor through the shared main component on every call; the context must
     * implement AppInterface or the cast throws.
     */
    fun getStateStore(): BottomNavigationInteractor =
        (MainComponent.Factory.obtain((context as AppInterface).getAppProvider()) as FeatureMainComponent)
            .bottomNavigationInteractor.get()

}
