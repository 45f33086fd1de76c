/*
 * Packs several unrelated one-argument actions into one Function1, where kind selects the action
 * and target is cast to the object that action needs. The argument p1 is cast per branch as well,
 * so a wrong pairing of kind, target and argument fails with a ClassCastException. Kinds 0 to 3
 * cover adapter setup, brand-carousel "view all", brand-filter listing, and checkout
 * recommendations. Any other kind shows a toast.
 */
package app.ui.wishlist

import app.adapters.DelegationManager
import app.brands3.SimilarItemsCarouselSelector
import app.brands3.YmalRecommendationsSupplier
import app.checkout.CheckoutView
import app.filters.NameComparator
import app.home2.HomePageCarousel
import app.presentation.callbacks.ResultHandler
import app.ui.catalog.CategoryPreviewAdapter
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutPresenter
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import io.reactivex.rxjava3.internal.operators.single.SingleDefer
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapMaybe
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import timber.log.Timber

class PresenterActionLambda(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            // Kind 0 registers a white-background category preview delegate on the given manager,
            // reusing the target delegate's click handler.
            0 -> (p1 as DelegationManager).add(
                CategoryPreviewAdapter(
                    backgroundColor = R.color.white,
                    onItemClick = (target as CategoriesPreviewDelegate).onItemClicked,
                ),
            )
            1 -> {
                val fragment = target as TextSearchFragment
                val brandCarousel = p1 as HomePageCarousel.BrandCarousel

                val presenter = fragment.requirePresenter()
                val analyticsManager = presenter.analyticsManager
                val title = brandCarousel.title
                // Analytics positions are 1-based, so the first brand is reported at position 1.
                val list = brandCarousel.items.mapIndexed { index, brand ->
                    CollectionItemAnalyticsData.Brand.fromBrand(brand, index + 1)
                }
                // The carousel type and name strings are fixed, and the two trailing arguments are
                // passed as null.
                analyticsManager.trackCarouselViewAllSelected(
                    CarouselAnalyticsData(
                        title,
                        "brand",
                        "popular_brands_small",
                        list.size,
                        list
                    ),
                    null,
                    null
                )
                // Tracking happens before the search, so the event is recorded even if the search
                // URL fails later.
                fragment.requirePresenter().searchByUrl(brandCarousel.viewAllUrl)
            }
            // Kind 2 with true lists the applied brands plus the featured default brands, the
            // latter sorted by name, with duplicates dropped. With false it lists only the applied
            // brands that are not featured; a null brand list counts as empty in both cases.
            2 -> {
                val fragment = target as FilterByFragment
                val boolean = p1 as Boolean

                val presenter = fragment.getPresenter()
                val appliedFilters = presenter.filter
                val brands = appliedFilters.brands
                    ?: emptyList()
                val itemsToShow = if (boolean) {
                    val brands2 = appliedFilters.defaultConfig.filters?.brands
                        ?: emptyList()
                    (brands + brands2.sortedWith(NameComparator()).filter { it.isFeatured }).distinct()
                } else {
                    brands.filter { !it.isFeatured }
                }
                presenter.showItems(itemsToShow, true)
            }
            3 -> {
                val presenter = target as CheckoutPresenter
                // A false argument does nothing; true shows products from the screen arguments
                // when present, otherwise it loads them.
                if ((p1 as Boolean)) {
                    val productsUiItem = presenter.screenArgs.productsCarousel
                    if (productsUiItem != null) {
                        presenter.productDetails = productsUiItem
                        (presenter.viewState as CheckoutView).showTitledProducts(
                            productsUiItem.title,
                            productsUiItem.products
                        )
                    }
                    else {
                        // The shop type comes from the screen arguments only when they hold
                        // exactly one; with none, several, or null, the repository's current shop
                        // type is used. The deferred single runs the supplier only on
                        // subscription.
                        val single = RxJavaPlugins.onAssembly(
                            SingleDefer(
                                YmalRecommendationsSupplier(
                                    presenter.orderInteractor,
                                    presenter.screenArgs.productSlug,
                                    presenter.screenArgs.shopTypes
                                        ?.takeIf { it.size == 1 }
                                        ?.single()
                                        ?: presenter.orderRepository.getCurrentShopType(),
                                )
                            )
                        )

                        val `instance`: SimilarItemsCarouselSelector = SimilarItemsCarouselSelector.instance
                        val singleFlatMapMaybe = RxJavaPlugins.onAssembly(SingleFlatMapMaybe(single, `instance`))
                        // Errors are logged and then turned into empty completion, so a failed
                        // lookup leaves the screen unchanged instead of reaching the error
                        // handler.
                        val onErrorComplete = singleFlatMapMaybe.doOnError { Timber.d(it) }.onErrorComplete()

                        presenter.subscribeMaybeWithDefaults(
                            presenter.applySchedulersMaybe(onErrorComplete),
                            onSuccess = ResultHandler(presenter, 1)
                        )
                    }
                }
            }
            else -> {
                val fragment = target as HomePageFragment
                val errorMessage = p1 as String
                fragment.showToast(errorMessage)
            }
        }
    }
}
