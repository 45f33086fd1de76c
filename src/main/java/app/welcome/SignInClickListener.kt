/*
 * Handles clicks for two screens, selected by kind, and the target must match that kind or the
 * cast fails. Kind 0 belongs to the welcome screen: it tracks SignInStarted with the email
 * platform code and then navigates to SecondaryScreen. Any other kind belongs to favourites: it
 * tracks the inbox top-bar button and opens the inbox.
 */
package app.welcome

import android.view.View
import analytics2.CartType
import app.di.providers.BindingFragment2
import app.navigation4.NavigationRouter
import app.screens.SecondaryScreen
import com.dratero.shop.auth.presentation.welcome.WelcomeFragment
import com.dratero.shop.core.analytics.AnalyticsAuthPlatform
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.favourites.presentation.FavouritesFragment

class SignInClickListener(val target: BindingFragment2<*>, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (this.kind) {
            0 -> {
                val presenter = (target as WelcomeFragment).presenter
                presenter.analytics.trackEventWithParams(
                        AnalyticsEvent.SignInStarted,
                        mapOf(Pair(AnalyticsParam.SignInPlatformParam, AnalyticsAuthPlatform.Email
                            .code)))
                // Tracking happens before navigation, so the event is recorded even if navigation
                // changes the screen.
                NavigationRouter.navigateTo(presenter.router, SecondaryScreen.instance)
            }
            else -> {
                val presenter = (target as FavouritesFragment).presenter
                presenter.analytics.trackTopBarButtonSelected(CartType.Inbox, AnalyticsScreen.Favourites)
                // The inbox is opened through the presenter's navigator rather than the router.
                presenter.inboxNavigator.openInbox()
            }
        }
    }
}
