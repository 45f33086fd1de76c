package app.menu2

import algolia.GenderLabels
import algolia.RecommendedProductsRequestData
import app.remoteconfig.ShopConfig
import com.algolia.search.dsl.filtering.DSLFacetFilters
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.RecommendedProductsSourceType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.WelcomePromoData
import app.aboutus.NavigationTarget as MenuAccountItem
import com.dratero.shop.menu.presentation.account.MenuMyAccountFragment
import com.dratero.shop.optin.presentation.OptInPresenter

/** Single-argument callbacks of several screens, selected by [kind]. */
class MultiActionFunction(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    /**
     * Each kind expects its own target and arg types; a mismatch throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MenuMyAccountFragment
                val item = arg as MenuAccountItem
                val p = fragment.presenter
                // Items that are neither ScreenTarget nor ItemIndex, and indexes other than 1 and
                // 2, do nothing.
                if (item is MenuAccountItem.ScreenTarget) {
                    p.router.navigateWithOptions(item.screen)
                } else if (item is MenuAccountItem.ItemIndex) {
                    when (item.index) {
                        1 -> p.interactor.execute()
                        2 -> {
                            p.viewState.showReturnsPage(
                                p.buildLoginUrl(ShopConfig.getBaseUrl(p.shopEnvironment) + "/returns?app=android")
                            )
                        }
                    }
                }
                return Unit
            }
            1 -> {
                val address = target as Cart.CartAddress?
                return address?.postCode
            }
            2 -> {
                val presenter = target as BrandsSearchPresenter
                val shopType = arg as GenderType
                // Selecting the shop type already shown is ignored, so the list is not cleared and
                // searched again for nothing.
                if (presenter.shopType != shopType) {
                    presenter.shopType = shopType
                    presenter.viewState.clearBrands()
                    presenter.searchBrands(shopType)
                }
                return Unit
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as () -> Any?
                return block()
            }
            4 -> {
                // Identity check keeps a collection that contains itself from recursing forever
                // while being turned into a string.
                return if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
            }
            5 -> {
                val presenter = target as OptInPresenter
                val data = arg as WelcomePromoData
                presenter.viewState.showWelcomePromo(data)
                // Remember when the opt-in popup was last shown
                val checker = presenter.popupInteractor.popupChecker
                val preferences = checker.preferences
                val currentTimeMillis = checker.clock.currentTimeMillis()
                val editor = preferences.sharedPreferences.edit()
                // The same key is read back to decide when the popup may show again; apply writes
                // asynchronously.
                editor.putLong("LAST_OPTIN_POPUP_TIME", currentTimeMillis)
                editor.apply()
                return Unit
            }
            else -> {
                val request = target as RecommendedProductsRequestData
                val filters = arg as DSLFacetFilters
                with(filters) {
                    // Each and block adds one more required condition, so every facet below
                    // narrows the results.
                    and { facet("is_deleted", false) }
                    val gender = request.gender
                    and { facet("genders", gender.code) }
                    val categoryId = request.categoryId
                    // Without a category no category_page_id filter is added, for example root
                    // label "Women > 42" only when categoryId is 42.
                    val categoryPageId = if (categoryId != null) {
                        "${GenderLabels.rootCategory(gender, request.locale)} > $categoryId"
                    } else {
                        null
                    }
                    if (categoryPageId != null && !categoryPageId.isBlank()) {
                        and { facet("category_page_id", categoryPageId) }
                    }
                    val labelType = "icons"
                    if (!labelType.isBlank()) {
                        and { facet("labels.type", labelType) }
                    }
                    // One source type adds no designer_only filter, all others require false
                    val designerOnly: Boolean? = when (request.sourceType) {
                        RecommendedProductsSourceType.DESIGNER -> null
                        else -> false
                    }
                    if (designerOnly != null) {
                        and { facet("brand.designer_only", designerOnly) }
                    }
                    and { facet("brand.is_private_sale", false) }
                }
                return Unit
            }
        }
    }
}
