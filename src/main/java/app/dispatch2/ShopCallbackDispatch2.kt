/*
 * Handles a two-argument callback for a fragment, dispatching on caseIndex. The cases are product
 * clicks in a catalog, visible-item tracking for a search carousel, loading shipping options when
 * a checkout country is chosen, and brand clicks on the home page. Each branch casts captured to
 * its own fragment type and casts p1 and p2 to the values it needs. Any index other than 0, 1 or 2
 * takes the home page branch, so a wrong index fails only through a cast error.
 */
package app.dispatch2

import androidx.recyclerview.widget.RecyclerView
import app.remoteconfig.toPromotionTracking
import app.di.providers.BindingFragment2
import app.menu.language.PresenterAction
import app.rx.handlers.PresenterCallbacks
import app.rx.handlers.VisibleProductsCallable
import app.ui.catalog2.CarouselAnalyticsTracker
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import com.dratero.shop.core.model.SelectFormField
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.withCountryCode
import com.dratero.shop.home.presentation.HomePageFragment
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import forms.ShippingMethodDetailsFetcher
import io.reactivex.rxjava3.core.Single
import tracking.PromotionItem

/** Two-argument callback whose behaviour is chosen by [caseIndex]. */
class ShopCallbackDispatch2(val captured: BindingFragment2, val caseIndex: Int) :
    (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 ->
                with(captured as BaseCatalogFragment) {
                    val item = p1 as ProductShortData
                    val position = p2 as Int
                    presenter.onProductClick(item, position)
                    presenter.trackProductClick(item, position)
                }
            1 ->
                with(captured as TextSearchFragment) {
                    val item = p1 as CarouselAnalyticsTracker
                    val recyclerView = p2 as RecyclerView
                    // Single.fromCallable defers reading the recycler view until the Single is
                    // subscribed, so the visible products are taken at that moment.
                    subscribeProductItems(item, Single.fromCallable(VisibleProductsCallable(recyclerView, 0)))
                }
            2 ->
                with((captured as CheckoutUserInfoFragment).presenter) {
                    // Only p2 is used here: the selected option's value becomes the country code,
                    // and p1 is ignored.
                    val countryCode = (p2 as SelectFormField.Option).value
                    val fields = countryCode.withCountryCode(shippingFormFields)
                    // The load is wrapped by applySchedulers, then hooks are attached for
                    // subscribe, success and error. The doAfterTerminate hook runs after either
                    // success or error.
                    subscribe(
                        applySchedulers(
                            checkoutInteractor.repository.loadShippingOptions(countryCode)
                                .flatMap(ShippingMethodDetailsFetcher(this, fields, countryCode))
                        )
                            .doOnSubscribe(SubscribeConsumer(this, 3))
                            .doAfterTerminate(PresenterAction(this, 1))
                            .doOnSuccess(SuccessConsumer(this, 6))
                            .doOnError(PresenterCallbacks(this, 5))
                    )
                }
            else ->
                with(captured as HomePageFragment) {
                    val brandData = p1 as BrandData
                    val position = p2 as Int
                    // The brand click is handled first, then a promotion tracking event built from
                    // the brand and its list position is posted.
                    presenter.onBrandClick(brandData)
                    presenter.promotionEvents.post(PromotionItem(brandData, position).toPromotionTracking())
                }
        }
        return Unit
    }
}
