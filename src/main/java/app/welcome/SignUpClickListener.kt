/*
 * Handles clicks for two screens, selected by kind. Kind 0 belongs to the welcome screen: it
 * tracks SignUpStarted and navigates to SignUpScreen. Any other kind belongs to favourites: it
 * tracks the cart top-bar button and opens the cart.
 */
package app.welcome

import android.view.View
import analytics2.CartType
import app.di.providers.BindingFragment2
import app.navigation4.NavigationRouter
import app.screens.SignUpScreen
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.favourites.presentation.FavouritesFragment

class SignUpClickListener(val target: BindingFragment2<*>, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val presenter = (target as WelcomeFragment).presenter
                presenter.analytics.trackEvent(AnalyticsEvent.SignUpStarted)
                NavigationRouter.navigateTo(presenter.router, SignUpScreen.instance)
            }
            else -> {
                val presenter = (target as FavouritesFragment).presenter
                presenter.analytics.trackTopBarButtonSelected(CartType.Cart, AnalyticsScreen.Favourites)
                // The cart opens with false as its flag.
                presenter.cartNavigator.openCart(false)
            }
        }
    }
}
