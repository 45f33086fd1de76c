/*
 * Opens the rating explanation URL from the filter screen. The when has only an else branch, so
 * every kind runs this action and needs a FilterByFragment as target.
 */
package app.filters

import android.webkit.URLUtil
import androidx.fragment.app.Fragment
import app.analytics2.NavigationButton
import app.catalog.di.CatalogComponent
import app.product.ProductFragment
import app.remoteconfig.ShopConfig
import app.remoteconfig.openUrl
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment

class ScreenActionRunner(
    val target: Fragment,
    val kind: Int,
) : () -> Any {
    override operator fun invoke(): Any = when (kind) {
        else -> with(target as FilterByFragment) { context.getString(R.string
            .how_this_is_rated_url).let {
          // Strings that are not http or https URLs are ignored without any message, while openUrl
          // failures reach the user as a toast.
          if (URLUtil.isNetworkUrl(it)) {
            context.openUrl(it) { message -> showToast(message) }
          }
        } }
    }
}
