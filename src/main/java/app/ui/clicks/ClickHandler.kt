package app.ui.clicks

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import screens.AuthScreens
import app.catalog.CategoryType
import analytics2.ListIdParam
import analytics2.ListTypeParam
import app.product.details.FilterType
import app.inappmessage.InAppMessageDialogFragment
import app.navigation.openScreen
import app.order.adapters.HeaderCreateReturnAdapter
import com.dratero.shop.auth.presentation.login.LoginFragment
import com.dratero.shop.catalog.presentation.filters.CatalogFilter
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.presentation.widgets.OrderSummaryView

/**
 * One listener serves several screens. kind picks the branch, and target must be the type that
 * branch casts to, or the click throws ClassCastException.
 */
class ClickHandler(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            // Logs the start of the forgot-password flow before opening that screen.
            0 -> {
                with((target as LoginFragment).presenter) {
                    analytics.logEvent(AnalyticsEvent.ForgotPasswordFlowStarted)
                    router.openScreen(AuthScreens.forgotPassword)
                }
            }
            1 -> {
                with((target as FilterByFragment).presenter) {
                    // Brand and Category fall back to slug when id is null. Collection always uses
                    // slug, and Search uses the query text.
                    val listId = when (val filter = catalogFilter) {
                        is CatalogFilter.Brand -> filter.id ?: filter.slug
                        is CatalogFilter.Category -> filter.id ?: filter.slug
                        is CatalogFilter.Collection -> filter.slug
                        is CatalogFilter.Search -> filter.query
                    }
                    // Categories are split by type: ShopType categories report "shop_type_plp" and
                    // all others report "category".
                    val listType = when (val filter = catalogFilter) {
                        is CatalogFilter.Brand -> "brand"
                        is CatalogFilter.Category ->
                            if (filter.type == CategoryType.ShopType) "shop_type_plp" else "category"
                        is CatalogFilter.Collection -> "collection"
                        is CatalogFilter.Search -> "search catalog"
                    }
                    // The reset event is logged before anything is cleared, so it is sent even
                    // when the filter type lands in the unhandled branch.
                    analytics.logEvent(
                        AnalyticsEvent.ProductListFilterReset,
                        mapOf(
                            AnalyticsParam.ShopType to shopType.code,
                            ListIdParam to listId,
                            ListTypeParam to listType
                        )
                    )
                    // List filters clear the view selection first and then pass null with true to
                    // the matching select call. Price only resets the view's range, and ShopType
                    // goes back to defaultShopType instead of clearing.
                    when (filterByType) {
                        FilterType.Category -> {
                            viewState.clearSelection()
                            selectCategories(null, true)
                        }
                        FilterType.Brand -> {
                            viewState.clearSelection()
                            selectBrands(null, true)
                        }
                        FilterType.Size -> {
                            viewState.clearSelection()
                            selectSizes(null, true)
                        }
                        FilterType.Color -> {
                            viewState.clearSelection()
                            selectColors(null, true)
                        }
                        FilterType.Pattern -> {
                            viewState.clearSelection()
                            selectPatterns(null, true)
                        }
                        FilterType.Price -> {
                            viewState.resetPriceRange()
                        }
                        FilterType.ShopType -> {
                            viewState.setSelectedShopType(defaultShopType)
                            selectShopType(defaultShopType, true)
                        }
                        FilterType.Discount -> {
                            viewState.clearSelection()
                            selectDiscounts(null, true)
                        }
                        FilterType.Material -> {
                            viewState.clearSelection()
                            selectMaterials(null, true)
                        }
                        else -> {
                            // Any other filter type changes no state here.
                            hp.a_2.a.d(pm.f_2("Unhandled filterByType=$filterByType"))
                        }
                    }
                }
            }
            // Posts an empty result under this request key before dismissing, so listeners get it
            // while the dialog is still attached.
            2 -> {
                with(target as InAppMessageDialogFragment) {
                    setFragmentResult("POSITIVE_BUTTON_CLICKED_REQUEST", bundleOf())
                    dismiss()
                }
            }
            // kind 3 forwards to the order summary title. Every other kind expects a
            // HeaderCreateReturnAdapter and invokes its clickListener.
            3 -> {
                (target as OrderSummaryView).onTitleViewClick()
            }
            else -> {
                (target as HeaderCreateReturnAdapter).clickListener.invoke()
            }
        }
    }
}
