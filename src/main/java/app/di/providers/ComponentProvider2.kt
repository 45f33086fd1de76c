/*
 * Supplies a value, or performs a screen action, for one of five targets picked by the type code.
 * invoke() returns that value, or Unit when the branch only acts. Type 1 and the default branch
 * create a shared component in a static holder on first use and return it. Type 4 returns the cart
 * component built from the fragment's analytics. Types 2 and 3 forward a cart click to the
 * screen's presenter. Because the class is a () -> Any, it can be passed to lazy(), as
 * MvpFrameLayout does.
 */
package app.di.providers

import analytics2.CartType
import app.auth.AuthPresenters
import app.auth.AuthComponentImpl
import app.auth.AuthModule
import app.di.AppComponent
import app.di.ComponentRegistry.NavigationComponentHolder
import app.update.ForcedAppUpdateHolder as AppUpdateComponent
import app.update.ForcedAppUpdatePresenterFactory as AppUpdateComponentImpl
import cart.feature.CartComponentApi
import app.feature.catalog.OrderSummaryFragment
import com.dratero.shop.appupdate.presentation.forcedupdatedialog.ForcedAppUpdateDialog
import com.dratero.shop.auth.presentation.signup.SignUpWithEmailFragment
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.home.presentation.conscious.ConsciousHomePageFragment

class ComponentProvider2(
    val target: Any,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            1 -> {
                target as SignUpWithEmailFragment
                val appProvider = target.getAnalytics()
                // The auth component is created once and reused afterwards
                if (AuthPresenters.AuthPresentersHolder.instance == null) {
                    val navigationComponent = NavigationComponentHolder.getComponent()
                    val authModule = AuthModule()
                    AuthPresenters.AuthPresentersHolder.instance = AuthComponentImpl(authModule, appProvider, navigationComponent)
                }
                // The holder's instance is returned rather than a local, so a component stored by
                // an earlier call is reused; the cast fails if the holder holds another
                // implementation.
                AuthPresenters.AuthPresentersHolder.instance as AuthComponentImpl
            }
            2 -> {
                target as CategoryFragment
                target.presenter.onCartClicked(AnalyticsScreen.Category)
                // Unit is returned explicitly so that this branch still yields a value for the Any
                // result.
                Unit
            }
            3 -> {
                target as ConsciousHomePageFragment
                val presenter2 =
                    target.presenter
                // The pavilion page's cart button: the click is tracked (Cart, ConsciousHomePage)
                // before the bag opens.
                presenter2.onCartClicked()
                Unit
            }
            4 -> {
                target as OrderSummaryFragment
                return CartComponentApi.CartComponentProvider.getComponent(
                    target.getAnalytics()
                )
            }
            else -> {
                target as ForcedAppUpdateDialog
                // Reading the dialog's lazy value may build the app component on this first call;
                // that value must be an AppComponent, or the cast throws.
                val appProvider = target.appProviderLazy.value as AppComponent
                // The app update component is created once and reused afterwards
                if (AppUpdateComponent.instance == null) {
                    AppUpdateComponent.instance = AppUpdateComponentImpl(appProvider)
                }
                AppUpdateComponent.instance as AppUpdateComponent
            }
        }
    }
}
