/*
 * Implements a one-argument callback whose fixed tag selects which cast of the target and argument
 * runs and what it does. The branches update catalog tags, patch cached search products, open a
 * URL from a product screen, read a street name, report a cart-viewed analytics event, show a
 * toast, or read the selected gender code. Tags without their own branch, including negative ones,
 * fall to the analytics branch. Branches that only act return Unit.
 */
package app.dispatch2

import android.net.Uri
import android.webkit.URLUtil
import analytics2.CartIdParam
import analytics2.CartTotalProductsParam
import analytics2.CartValueParam
import analytics2.CouponCodeParam
import analytics2.CouponParam
import analytics2.CouponsParam
import analytics2.CurrencyParam
import analytics2.DiscountCodeParam
import analytics2.DiscountParam
import analytics2.ShippingParam
import analytics2.TotalAmountParam
import analytics2.TotalItemsParam
import app.di.UserComponentImpl
import app.events.Event
import com.dratero.shop.core.model.remote.ProductShortData
import app.logging.AppLogger
import app.product.ProductFragment
import app.product.ProductViewModel
import app.ui.consent.ContentView
import app.util.DeepLinkUtils
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.local.buildItemAttributes
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.notifications.presentation.notificationsconsent.NotificationsConsentPresenter
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter
import java.util.Optional

// Single-argument callback whose behaviour on [target] is selected by [tag].
internal class ArgDispatcher(
    private val target: Any,
    private val tag: Int,
) : (Any?) -> Any? {
    /**
     * The List<RibbonData> cast is unchecked, so element types are not verified there. A list of
     * another type fails only later, when its elements are used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        when (tag) {
            // Tag 0 does nothing for an empty Optional and hides tags for an empty list. For a
            // non-empty list it replaces mTags and ribbons, measures the ribbon texts, and shows
            // tags and filters.
            0 -> {
                val catalogPresenter = target as BaseCatalogPresenter
                val rawTags = p1 as Optional<*>
                if (rawTags.isPresent) {
                    val tags = rawTags.get() as List<RibbonData>
                    if (tags.isNotEmpty()) {
                        catalogPresenter.mTags.clear()
                        catalogPresenter.mTags.addAll(tags)
                        catalogPresenter.ribbons = tags
                        if (catalogPresenter.mTags.isNotEmpty()) {
                            (catalogPresenter.viewState as ProductListView).measureRibbonsTextHeight(catalogPresenter.mTags.map { it.text })
                            catalogPresenter.showTagsAndFilters(true)
                        }
                    } else {
                        catalogPresenter.setTagsVisible(false)
                    }
                }
                Unit
            }
            // Tag 1 treats a null result from updateProduct as "nothing to change". It writes back
            // only the caches that changed and refreshes the view only if at least one did.
            1 -> {
                val searchPresenter = target as TextSearchPresenter
                val product = p1 as ProductShortData
                val results = searchPresenter.cachedSearchResults
                val products = TextSearchPresenter.updateProduct(results?.products, product)
                if (products != null) {
                    // If cachedSearchResults is null, it stays null, because copy is only called
                    // through the safe call.
                    searchPresenter.cachedSearchResults = results?.copy(products = products)
                }
                val suggestions = TextSearchPresenter.updateProduct(searchPresenter.cachedSearchSuggestions, product)
                if (suggestions != null) {
                    searchPresenter.cachedSearchSuggestions = suggestions
                }
                if (products != null || suggestions != null) {
                    searchPresenter.refreshView()
                }
                Unit
            }
            // Tag 2 logs and drops a blank URL. Otherwise it tries the deep link handler first. A
            // URL that is neither handled nor a network URL is dropped without any event.
            2 -> {
                val productFragment = target as ProductFragment
                val url = p1 as String
                val viewModel = productFragment.viewModel as ProductViewModel
                if (url.isBlank()) {
                    AppLogger.d(IllegalArgumentException("Url can't be null"))
                } else if (!DeepLinkUtils.handleDeepLink(viewModel.deepLinkHandler, Uri.parse(url)) &&
                    URLUtil.isNetworkUrl(url)
                ) {
                    // Not handled as a deep link, so open it as a web page
                    viewModel.openUrlEvent.post(Event(url))
                }
                Unit
            }
            // Tag 3 ignores the argument and returns the address's streetName.
            3 -> {
                val address = target as User.Address
                address.streetName
            }
            // Tag 4 builds the cart-viewed parameters from the Cart argument. With a null summary,
            // every summary-derived value, including the coupon values, is null.
            4 -> {
                val presenter = target as CartPresenter
                val cart = p1 as Cart
                val summary = cart.summary
                val coupons = summary?.coupons
                presenter.analytics.trackEventWithParams(
                    AnalyticsEvent.CartViewed,
                    mapOf(
                        CartIdParam to cart.id,
                        TotalItemsParam to summary?.totalItems,
                        TotalAmountParam to summary?.totalAmount,
                        ShippingParam to summary?.shipping?.price,
                        DiscountCodeParam to coupons?.map {
                            // Each coupon contributes its item plus shipping discount. Example:
                            // coupons with (2, 1) and (3, 0) give [3, 3], which sums to 6.
                            it.itemDiscountAmount + it.shippingDiscountAmount
                        }?.sum(),
                        CouponParam to coupons?.firstOrNull()?.code,
                        CouponsParam to coupons?.map { coupon ->
                            mapOf(
                                CouponCodeParam.analyticsName to coupon.code,
                                DiscountParam.analyticsName to (coupon.itemDiscountAmount + coupon.shippingDiscountAmount),
                            )
                        },
                        CurrencyParam to summary?.currency?.code,
                        CartTotalProductsParam to summary?.productCount,
                        CartValueParam to summary?.totalAmount,
                        AnalyticsParam.Products to cart.items.map { item ->
                            item.buildItemAttributes().map { (key, value) -> key.analyticsName to value }.toMap()
                        },
                    )
                        .toMutableMap()
                        .also {
                            // These two entries are added after toMutableMap because mapOf is
                            // read-only, and they overwrite any same keys in it.
                            it[AnalyticsParam.ShopType] = presenter.shopType.shopType().code
                            it[AnalyticsParam.Screen] = AnalyticsScreen.Cart.analyticsName
                        },
                )
                Unit
            }
            // Tag 5 needs a String argument and shows it as a toast through the presenter's
            // ContentView.
            5 -> {
                val presenter = target as NotificationsConsentPresenter
                val message = p1 as String
                (presenter.viewState as ContentView).showToast(message)
                Unit
            }
            else -> {
                // Returns null when there is no current user scope or no selected gender.
                // Otherwise it returns the gender's code.
                val analytics = target as AnalyticsManager
                val userScope = analytics.profileStore.current()
                // The current scope must be a UserComponentImpl, or the cast throws.
                val genderSelectionManager =
                    if (userScope != null) (userScope as UserComponentImpl).genderSelectionManager.get() else null
                genderSelectionManager?.selectedGender()?.code
            }
        }
}
