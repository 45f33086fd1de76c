/*
 * Runs one of two no-argument actions chosen by kind. Kind 0 returns the shared auth feature
 * component for the language fragment, creating it on first use. Any other kind opens the
 * participating-brands help page from the favourites presenter and returns Unit.
 */
package app.dispatch

import app.auth.AuthComponentImpl
import app.auth.AuthModule
import app.auth.AuthPresenters
import brandsearch.PresenterCallback
import com.dratero.shop.R
import com.dratero.shop.auth.di.FeatureAuthComponent
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import app.di.NavigationComponentHolder
import app.remoteconfig.UiHelper

class SwitchedProviderFunction0(val target: Any, val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
        0 -> {
            val fragment = target as MenuLanguageFragment
            val appProvider = fragment.getAnalytics()
            // The auth component is created once and reused afterwards
            if (AuthPresenters.AuthPresentersHolder.instance == null) {
                val navigationComponent = NavigationComponentHolder.getComponent()
                // The fragment's analytics provider is captured only when the component is
                // created; later calls reuse the instance built with the first caller's provider.
                AuthPresenters.AuthPresentersHolder.instance = AuthComponentImpl(AuthModule(), appProvider, navigationComponent)
            }
            return AuthPresenters.AuthPresentersHolder.instance as FeatureAuthComponent
        }
        else -> {
            val presenter = target as FavouriteProductsPresenter
            val context = presenter.context
            UiHelper.openUrl(context, context.getString(R.string.help_center_participating_brands_url), PresenterCallback(presenter, 1))
        }
        }
        return Unit
    }
}
