package cart.feature

import app.di.AppComponent
import app.di.ComponentRegistry
import app.di.StoreComponent
import app.di.UserComponent
import app.di.providers.ErrorMessageMapper
import app.feature.catalog.OrderSummaryFragment
import cart.CartInteractor
import checkout2.PaymentStepFragment
import checkout2.WishlistFragment
import com.dratero.shop.cart.presentation.cart.CartPresenter

/**
 * The cart feature's component, built once by [CartComponentApi.CartComponentProvider] from the
 * app-wide component, the navigation component and the signed-in user's component. Each call
 * builds new objects; only the component itself is kept.
 */
class CartComponentImpl(
    private val appProvider: AppComponent,
    private val navigationComponent: ComponentRegistry,
    private val userComponent: UserComponent,
) : CartComponentApi {

    /** The app's routers: the global one, and the main one with its holder. */
    private val routers: StoreComponent
        get() = navigationComponent as StoreComponent

    fun cartInteractor(): CartInteractor = CartInteractor(
        userComponent.cartRepository,
        appProvider.getPromoRepository(),
        appProvider.getShopApi(),
        appProvider.getProductRepository(),
        appProvider.getCatalogConfig(),
        userComponent.accountRepository,
        appProvider.getExperimentFlags(),
    )

    override fun getCartPresenter(): CartPresenter = CartPresenter(
        appProvider.context,
        cartInteractor(),
        routers.getSessionStore(),
        appProvider.getAnalytics(),
        appProvider.getSchedulerProvider(),
        ErrorMessageMapper(
            appProvider.getStorage(),
            appProvider.getPreferences2(),
            appProvider.getResources(),
            appProvider.getLanguageManager(),
        ),
    )

    override fun injectView(view: WishlistFragment) {
        view.remoteConfigManager = appProvider.getRemoteConfigProvider()
        view.mainRouter = routers.getSessionStore()
    }

    override fun injectScreen(screen: OrderSummaryFragment) {
        screen.cicerone = routers.sessionProvider
    }

    override fun injectBanner(banner: PaymentStepFragment) {
        injectView(banner)
        banner.globalRouter = routers.cache
    }
}
