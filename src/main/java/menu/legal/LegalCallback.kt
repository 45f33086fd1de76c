/*
 * Dispatches one callback value by kind: 0 opens a legal page URL for the fragment's presenter, 1
 * completes a Boolean Single emitter on true, and any other kind forwards a product click to a
 * BrandFragment's presenter. Both target and value are cast unchecked, so a mismatched pair throws
 * ClassCastException when invoked.
 */
package menu.legal

import app.filters.ViewCallback
import app.remoteconfig.ShopConfig
import app.remoteconfig.UiHelper
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.LegalPageData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.menu.presentation.legal.MenuLegalInfoFragment as MenuAccessibilityAndPrivacyInfoFragment
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Shared callback; [kind] selects what [target] is and how the value is handled.
 */
class LegalCallback(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val fragment = target as MenuAccessibilityAndPrivacyInfoFragment
                val pageData = value as LegalPageData
                val presenter = fragment.presenter
                // The page path is appended to the language-specific base URL with no separator
                // added between them.
                val baseUrl = ShopConfig.buildBaseUrl(presenter.languageManager.getLanguage())
                UiHelper.openUrl(presenter.context, baseUrl + pageData.path, ViewCallback(presenter, 3))
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val emitter = target as SingleEmitter<Boolean>
                // A false value does nothing, leaving the Single pending for this call.
                if (value as Boolean) {
                    emitter.onSuccess(true)
                }
            }
            else -> {
                val fragment = target as BrandFragment
                val product = value as ProductShortData
                // The callback hands no list position: the product is reported at position 0.
                fragment.presenter.onProductClick(product, 0)
            }
        }
    }
}
