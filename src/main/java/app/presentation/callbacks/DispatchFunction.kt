/*
 * Routes two-argument UI callbacks by the id given at construction, casting the captured
 * BindingFragment2 to the fragment that behaviour needs. Id 0 handles the view-all action of the
 * designer home page's meet-brand carousel, and id 1 gives a cart empty-state item a deferred
 * source for recommendations. Id 2 opens a favourited product, and any other id applies
 * bottom-navigation layout changes in the main fragment. Every branch returns Unit, and a wrong
 * fragment or argument type throws ClassCastException.
 */
package app.presentation.callbacks

import analytics2.ListIdParam
import analytics2.ListTypeParam
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.bindings.NavigationBinding
import app.di.providers.BindingFragment2
import app.home2.DesignerHomePageData
import app.home2.HomePageCardData
import cart.ui.CartEmptyViewItem
import cart.ui.ProductAnalyticsHelper.addProductItem
import app.feature.ProductCatalogAction
import com.dratero.shop.R
import com.dratero.shop.cart.presentation.cart.CartFragment
import com.dratero.shop.cart.presentation.cart.ViewCallable
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsFragment
import com.dratero.shop.home.presentation.designer.DesignerHomePageFragment
import com.dratero.shop.main.presentation.MainFragment
import favourites.FavouriteProductItem
import io.reactivex.rxjava3.core.Single

class DispatchFunction(private val fragment: BindingFragment2<*>, id: Int) : (Any, Any) -> Unit  {

    private val id: Int

    init {
        this.id = id
    }

    override fun invoke(p1: Any, p2: Any) {
        when (this.id) {

            0 -> {
                val activity = fragment as DesignerHomePageFragment
                val item = p1 as HomePageCardData
                p2 as Int
                val presenter = activity.presenter
                // Tracking needs DesignerHomePageData with meet-brand data; without it the card's
                // link below still opens.
                val meetBrandData = (presenter.homePageData as DesignerHomePageData?)?.meetBrandItem?.data
                if (meetBrandData != null) {
                    val card = meetBrandData.card
                    val meetBrandProducts = meetBrandData.products
                    val products = ArrayList<CollectionItemAnalyticsData>(meetBrandProducts.size)
                    // Each product is listed at its 1-based position, so a carousel of four
                    // products gives positions 1 to 4 and a reported size of 4.
                    meetBrandProducts.forEachIndexed { position, product ->
                        addProductItem(position + 1, CollectionItemAnalyticsData.Product.Companion, product, products)
                    }
                    presenter.analytics.trackCarouselViewAllSelected(
                        CarouselAnalyticsData(
                            presenter.resources.getString(R.string.meet_s, card.title),
                            "product",
                            "meet_brand_products",
                            products.size,
                            products,
                            card.subtitle
                        ),
                        null,
                        null
                    )
                }
                activity.presenter.openLink(item.link)
                return
            }

            1 -> {
                val bindingAdapter = fragment as CartFragment
                val item = p1 as CartEmptyViewItem
                val requester = p2 as RecyclerView
                // Single.fromCallable defers the ViewCallable until the Single is subscribed, so
                // the RecyclerView is read only at that point and not while binding.
                bindingAdapter.bindRecommended(item, Single.fromCallable(ViewCallable<Any>(requester)))
                return
            }

            2 -> {
                val bindingAdapter = fragment as FavouriteProductsFragment
                val item = p1 as FavouriteProductItem
                val index = p2 as Int
                val presenter = bindingAdapter.presenter
                // Unavailable products are ignored: no detail screen opens and no click is
                // tracked.
                if (item.product.available) {
                    presenter.productsMapper.openProductDetail(item.product.slug, item.product.sku)
                    // The list id and type mark the event as coming from the favourites list, and
                    // the position is 1-based, so index 2 is sent as 3.
                    presenter.analytics.trackProductClicked(
                        item.product, mapOf(
                            ListIdParam to "Favourited Products",
                            ListTypeParam to "favourited",
                            AnalyticsParam.ShopTypeParam to presenter.shopType.code,
                            AnalyticsParam.PositionParam to index + 1,
                            AnalyticsParam.ScreenNameParam to AnalyticsScreen.Favourites.analyticsName)
                    )
                    return
                }
                return
            }

            else -> {
                val activity = fragment as MainFragment
                val bottomMargin = p1 as Int
                val translationY = p2 as Float
                // The binding must be a NavigationBinding; p1 is the content's new bottom margin
                // and p2 is the navigation bar's translation.
                val binding = activity.binding as NavigationBinding
                // The margin is changed only when the content view uses margin layout params.
                val params = binding.content.layoutParams as? ViewGroup.MarginLayoutParams
                if (params != null) {
                    params.bottomMargin = bottomMargin
                }
                binding.navigation.translationY = translationY
                // Reassigning layoutParams makes the view request a new layout, so the changed
                // margin takes effect; mutating the params object alone would not.
                binding.content.layoutParams = params
                return
            }
        }
    }
}
