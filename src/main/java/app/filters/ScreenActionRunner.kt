package app.filters

import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import app.analytics2.NavigationButton
import app.catalog.di.CatalogComponent
import app.catalog.sizes.ProductSizesFragment
import app.product.ProductFragment
import app.remoteconfig.ShopConfig
import app.remoteconfig.openUrl
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentFragment

/**
 * Runs a no-argument action chosen by kind; target must be the fragment type kind expects.
 */
class ScreenActionRunner(
    val target: Fragment,
    val kind: Int,
) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        0 -> with(target as FilterByFragment) { context.getString(R.string
            .how_this_is_rated_url).let {
          // Only http or https URLs are opened; anything else is silently ignored.
          if (URLUtil.isNetworkUrl(it)) {
            context.openUrl(it) { message -> showToast(message) }
          }
        } }
        // Kinds 1 and 3 return a new component rather than Unit, so callers use the result.
        1 -> with(target as ProductFragment) { CatalogComponent.create(componentDependencies()) }
        2 -> with((target as DesignerHomePageFragment).presenter) {
            analytics.trackNavigationClick(NavigationButton.Inbox, AnalyticsScreen.DesignerHomePage)
            inboxRouter.openInbox()
            Unit }
        3 -> with(target as ProductSizesFragment) { CatalogComponent.create(componentDependencies()) }
        else -> run {
            val presenter = (target as NotificationsConsentFragment).presenter
            // The URL joins the default tenant's base URL with the terms path, with no separator
            // added between them.
            presenter.context.openUrl("${ShopConfig.buildBaseUrl(presenter.configUtil.getDefaultTenant())}${presenter.context.getString(R.string.terms_and_conditions_path)}") { message ->
                presenter.viewState.showToast(message)
            }
            Unit
        }
    }
}
