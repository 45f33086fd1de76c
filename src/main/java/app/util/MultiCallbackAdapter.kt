/*
 * Binds one target object to three callback roles. The first is an RxJava Consumer whose action is
 * picked by type. The second is an RxJava Function that maps through OrderRepository. The third is
 * an Apollo input marshaller for SetCartShippingAddress. Only accept looks at type. Each entry
 * point casts target to the class it needs, so a mismatched target throws ClassCastException.
 */
package app.util

import app.brand.WishlistItemBasic
import app.cart.input.SetCartShippingAddress
import app.dispatch2.ResultHandler
import app.home.pavilion.PavilionHomeView
import app.home2.ProductsCarouselData
import app.product.ProductViewModel
import app.product.details.ProductCatalogFilter
import app.shop.OrderRepository
import app.ui.catalog2.CarouselAnalyticsTracker
import catalog.CatalogView
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.dratero.shop.catalog.presentation.collection.CollectionPresenter
import com.dratero.shop.home.presentation.pavilion.BasePavilionHomePagePresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

// Shared Rx consumer/function and input marshaller bound to [target]; [type] selects the consumer behaviour.
class MultiCallbackAdapter(private val target: Any, private val type: Int) :
    Consumer<Any?>, Function<Any?, Any?>, InputFieldMarshaller {
    override fun accept(value: Any?) {
        when (type) {
            0 -> {
                val e = value as Throwable
                (target as Function1<Throwable, *>).invoke(e)
            }
            1 -> {
                val catalogFilter = value as ProductCatalogFilter
                with(target as CollectionPresenter) {
                    // currentFilter is assigned before onFilterUpdated runs. The selected count is
                    // then read from filterState and pushed to the CatalogView.
                    currentFilter = catalogFilter
                    onFilterUpdated()
                    filterState().selectedCount().let { (viewState as CatalogView).updateFilterCount(it) }
                }
            }
            2 -> {
                (target as ProductViewModel).extraSections =
                    (value as List<ProductsCarouselData>).map {
                        // Each carousel becomes a tracker with the same fields and no subtitle,
                        // replacing extraSections as a whole.
                        CarouselAnalyticsTracker(
                            carouselId = it.carouselId,
                            title = it.title,
                            targetType = it.targetType,
                            targetLink = it.targetLink,
                            data = it.products,
                            responseSourceType = it.responseSourceType
                        )
                    }
            }
            else -> { ((target as BasePavilionHomePagePresenter).viewState as PavilionHomeView).showProgress() }
        }
    }

    /**
     * type is ignored here. target must be an OrderRepository and p must be a WishlistItemBasic.
     */
    override fun apply(p: Any?) = (target as OrderRepository).mapOrder(p as WishlistItemBasic)

    override fun h(out: InputFieldWriter) {
        with(target as SetCartShippingAddress) {
            // The address entry is written only when address.b is true. If address.a is null, null
            // is passed in place of a ResultHandler with code 2.
            if (address.b) {
                out.e(
                    "address", address.a?.let {
                        ResultHandler(
                            it,
                            2
                        )
                    }
                )
            }
        }
    }
}
