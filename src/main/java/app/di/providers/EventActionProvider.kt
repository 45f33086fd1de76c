package app.di.providers

import app.catalog.di.CatalogComponent2
import app.catalog.di.getFiltersComponent
import app.filters.PresenterCallback
import app.filters.ViewCallback
import app.product.PresenterActionLambda
import app.product.ProductPhotoAdapter
import app.remoteconfig.ListState
import app.util.RequestLogger
import app.util.applySchedulers
import app.util.subscribeSafely
import app.dispatch2.ArgActionDispatcher
import brandsearch.BrandsSearchAdapter
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.catalog.presentation.category.CategoryFragment
import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView
import com.dratero.shop.main.presentation.MainPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.product.ProductFragment
import search.SearchItemCallback

/**
 * Builds a value by type; each branch casts target to the class it expects.
 */
class EventActionProvider(
    val target: Any,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                target as BaseFragment
                // The flag is set before the item is returned, marking it created.
                target.newProductsItemInitialized = true
                return NewProductsItem()
            }
            1 -> {
                target as CategoryFragment
                // Reading value creates the catalog component on first access.
                val component = target.component.value
                return getFiltersComponent(
                    component as CatalogComponent2,
                    target.getFragmentScopeName()
                )
            }
            2 -> {
                target as ProductFragment
                return ProductPhotoAdapter(
                    target,
                    PresenterActionLambda(
                        target,
                        0
                    ),
                    ViewCallback(
                        target,
                        2
                    )
                )
            }
            3 -> {
                target as BrandsSearchFragment
                return BrandsSearchAdapter(
                    PresenterCallback(
                        target,
                        3
                    ),
                    SearchItemCallback(
                        target,
                        2
                    )
                )
            }
            4 -> {
                target as FlashSaleBannerView
                target.showSaleEnded()
                Unit
            }
            else -> {
                target as MainPresenter
                // The presenter scope must hold a ListState, or this cast fails.
                val listState2 = target.presenterScope.value as ListState
                // Replaces any running load with a new one
                listState2.loadSubscription?.dispose()
                val observable = listState2.source.observe()
                    .applySchedulers()
                    .doOnDispose(
                        RequestLogger(
                            listState2,
                            1
                        )
                    )
                val subscription = observable.subscribeSafely(
                    ArgActionDispatcher(
                        listState2,
                        7
                    ), 2
                )
                // Stored so the next call can cancel it.
                listState2.loadSubscription = subscription
                val disposable2 = target.compositeDisposableLazy.value as CompositeDisposable
                // Also added to the presenter's composite so it is disposed with the presenter.
                disposable2.add(subscription)
                Unit
            }
        }
    }
}
