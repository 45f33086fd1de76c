/*
 * Builds or runs one of three things, picked by the type code. Type 2 builds the product photo
 * adapter and wires it to the product fragment through two callbacks. Type 4 makes the flash sale
 * banner show its ended state. Any other type restarts a count load on the main presenter's list
 * state. The new subscription is kept both on the list state and in the presenter's composite
 * disposable, so either a later call or the presenter's disposal can stop it.
 */
package app.di.providers

import app.filters.ViewCallback
import app.product.PresenterActionLambda
import app.product.ProductPhotoAdapter
import app.remoteconfig.ListState
import app.util.applySchedulers
import app.util.subscribeSafely
import app.dispatch2.ArgActionDispatcher
import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView
import com.dratero.shop.main.presentation.MainPresenter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import app.product.ProductFragment

class EventActionProvider(
    val target: Any,
    val type: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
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
            4 -> {
                target as FlashSaleBannerView
                target.showSaleEnded()
                Unit
            }
            else -> {
                target as MainPresenter
                val listState2 = target.presenterScope.invoke() as ListState
                // Replaces any running load with a new one
                listState2.loadSubscription?.dispose()
                // Disposing this subscription, including through the dispose call above on the
                // next restart, resets lastPosition to null.
                val observable = listState2.source.observeCount()
                    .applySchedulers()
                    .doOnDispose {
                        listState2.lastPosition = null
                    }
                val subscription = observable.subscribeSafely({
                    ArgActionDispatcher(
                        listState2,
                        7
                    )(it) }
                )
                listState2.loadSubscription = subscription
                val disposable2 = target.compositeDisposableLazy.value as CompositeDisposable
                disposable2.add(subscription)
                Unit
            }
        }
    }
}
