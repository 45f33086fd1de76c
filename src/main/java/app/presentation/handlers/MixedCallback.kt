package app.presentation.handlers

import android.webkit.URLUtil
import androidx.recyclerview.widget.RecyclerView
import com.algolia.search.model.insights.UserToken
import com.algolia.search.model.search.Query
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.toAnalyticsMap
import com.dratero.shop.inbox.presentation.InboxPresenter
import com.dratero.shop.search.presentation.categories.SearchPresenter
import app.ui.catalog2.ShopTypesFilter
import ke.CarouselQueryConfigurer
import app.dao.CategoryDaoImpl
import cart.ui.CartListDiffResult
import cart.ui.CartProductsCarouselDelegate
import app.listing.Category
import app.home2.NavigationItemsData
import app.home2.ProductVariantData
import app.remoteconfig.UiHelper
import widgets.LinearBinding
import analytics2.SizeSelectedParam
import app.algolia.rx.applyQueryTagsOrDefault

// [kind] selects which callback body [invoke] runs for [receiver] and [element1].
public class MixedCallback(
    @JvmField public val kind: Int,
    @JvmField public val receiver: Any?,
    @JvmField public val element1: Any?
) : Function1<Any?, Any?> {
    /**
     * The receiver, element1 and argument are cast to the types fixed by kind, so a mismatched set
     * throws ClassCastException.
     */
    public override operator fun invoke(p: Any?): Any? {
        when(this.kind) {
            0 -> {
                val presenter = this.receiver as SearchPresenter
                val type = this.element1 as GenderType
                val result = p as NavigationItemsData
                val items = ArrayList<SearchItem>()
                for (category in result.topLevelCategories) {
                    items.add(CategoryItem(category.color, category.name, category.slug))
                }
                for (link in result.navigationLinks) {
                    items.add(LinkItem(link.color, link.title, link.link))
                }
                // Positions follow list order: categories take 0 to n-1 and links continue from n,
                // so two categories and one link give 0, 1, 2.
                items.forEachIndexed { index, item ->
                    item.position = index
                }
                // The filter pairs the presenter's current shop types with the gender captured
                // when this callback was built.
                presenter.viewState.showItems(ShopTypesFilter(presenter.shopTypes, type), items)
                return Unit
            }
            1 -> {
                val dao = this.receiver as CategoryDaoImpl
                val category = this.element1 as Category
                val connection = p as k2.b_2
                // The adapter's result is returned as this callback's value; the other kinds
                // return Unit.
                return dao.insertOrReplaceAdapter.d(connection, category)
            }
            2 -> {
                val fragment = this.receiver as CartFragment
                val product = this.element1 as ProductShortData
                val variant = p as ProductVariantData
                val presenter = fragment.presenter
                val size = variant.size
                val analyticsManager = presenter.analyticsManager
                val mapping = product.toAnalyticsMap()
                // The size entry is added to the product map, so it replaces any existing value
                // under the same key.
                analyticsManager.trackEventWithParams(AnalyticsEvent.ProductSizeSelected, mapping + (SizeSelectedParam.SIZE_SELECTED to size))
                return Unit
            }
            3 -> {
                val delegate = this.receiver as CartProductsCarouselDelegate
                val diffResult = this.element1 as CartListDiffResult
                val recyclerView = p as RecyclerView
                delegate.carouselListener.invoke(diffResult, recyclerView)
                return Unit
            }
            4 -> {
                val presenter = this.receiver as InboxPresenter
                val url = this.element1 as String?
                if ((p as Boolean)) {
                    (presenter.router.linearBinding as LinearBinding).refresh()
                } else if (URLUtil.isNetworkUrl(url)) {
                    UiHelper.openUrl(presenter.context, url!!, ViewCallback(presenter, 3))
                }
                return Unit
            }
            else -> {
                // Every kind other than 0 to 4 lands here and configures a recommendation carousel
                // query.
                val userToken = this.receiver as String
                val type = this.element1 as GenderType
                val query = p as Query
                query.a = ""
                query.u = 12
                // The token string passed at construction is attached to the query as an Algolia
                // UserToken.
                query.userToken = UserToken(userToken)
                query.b0 = true
                query.a0 = true
                query.applyQueryTagsOrDefault(type, 2)
                val strings = x3.b_2(null)
                // The two tags are added in this order before being set on the query.
                strings.a("android")
                strings.a("search_recommended_products_carousel")
                query.N = strings.a
                an.c_2.e(query, CarouselQueryConfigurer(type, 4))
                return Unit
            }
        }
    }
}
