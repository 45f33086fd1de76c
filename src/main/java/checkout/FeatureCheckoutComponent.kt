package checkout

import app.checkout.payment.CheckoutFragment
import app.di.AppComponent
import app.di.StoreComponent
import app.di.UserComponent
import app.di.providers.ErrorMessageMapper
import checkout.form.FormFieldFactory
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import app.di.ComponentRegistry as NavigationComponent

/**
 * The checkout feature's component, built once by [CheckoutComponent.ComponentProvider] from the
 * app-wide component, the navigation component and the signed-in user's component, and dropped
 * when checkout closes.
 */
class FeatureCheckoutComponent(
    private val appProvider: AppComponent,
    private val navigationComponent: NavigationComponent,
    private val userSession: UserComponent,
) : CheckoutComponent {

    /** The app's routers: the main one opens and closes the checkout steps. */
    private val routers: StoreComponent
        get() = navigationComponent as StoreComponent

    override fun inject(fragment: CheckoutFragment) {
        fragment.mainRouter = routers.getSessionStore()
        fragment.remoteConfigManager = appProvider.getRemoteConfigProvider()
    }

    override fun getUserInfoPresenter(): CheckoutUserInfoPresenter = CheckoutUserInfoPresenter(
        appProvider.context,
        userSession.cartRepository,
        userSession.accountRepository,
        appProvider.shippingRepository,
        FormFieldFactory(appProvider.context, appProvider.getLanguageManager()),
        appProvider.getLanguageManager(),
        appProvider.getRemoteConfigProvider(),
        routers.getSessionStore(),
        appProvider.getSchedulerProvider(),
        ErrorMessageMapper(
            appProvider.getStorage(),
            appProvider.getPreferences2(),
            appProvider.getResources(),
            appProvider.getLanguageManager(),
        ),
    )
}
