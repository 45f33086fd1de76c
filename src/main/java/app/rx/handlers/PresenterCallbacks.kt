package app.rx.handlers

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.presentation.BasePresenter
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import java.io.IOException

import timber.log.Timber

import app.brandsearch.ClickDispatcherHolder

import app.cart.ResultCallbacks
import app.checkout.info.CheckoutUserInfoView
import app.cart.input.ApplyCartDeltaToLineItemShippingDetailsTargets as ItemShippingDetailsDraftTargets
import app.cart.input.UpdateActionListWriterAlt
import app.graphql.input.CustomType
import app.graphql.input.ProductLabelInput
import app.shop.AlgoliaProductMapper
import cart.RecommendationsSupplier
import app.search.SearchQueryMapper
import app.search.model.SearchPopularResults
import app.search.model.SearchResults
import algolia.SearchRecommendedProductsResultsData

/**
 * Shared callback whose type decides which interface method is used and what target and argument
 * must be cast to.
 */
class PresenterCallbacks(val target: Any, val type: Int) :
    Function<Any, Any>, InputFieldMarshaller, Consumer<Any> {
    override fun apply(t: Any): Any {
        return when (type) {
            0 -> {
                val searchQuery = t as String
                val presenter = target as TextSearchPresenter

                when {
                    // A query equal to the current one completes at once, so repeated emissions
                    // start no new search or analytics event.
                    presenter.query != searchQuery -> {
                        presenter.query = searchQuery
                        presenter.isSearchPending = true
                        // An empty query still clears results through SearchResults.EMPTY, but
                        // fires no analytics event and skips the settings lookup.
                        val sequenceOfResults =
                            if (searchQuery.isNotEmpty()) {
                                presenter.analytics.trackEvent(
                                    AnalyticsEvent.ProductsSearched,
                                    searchQuery,
                                    null,
                                    mapOf(AnalyticsParam.ShopTypeParam to presenter.shopType.code)
                                )
                                val interactor = presenter.searchInteractor
                                interactor.settingsRepository.getSettings()
                                    .flatMap(SearchQueryMapper(interactor, presenter.shopType, searchQuery))
                            }
                            else Single.just(SearchResults.EMPTY)

                        // Errors are handled by SearchErrorHandler and the result is reduced to
                        // completion, so a failed search does not end the outer query stream.
                        presenter.withSchedulers(sequenceOfResults)
                            .doOnSubscribe(RxCallbacks(presenter, 0))
                            .doAfterTerminate(LoadingActions(presenter, 0))
                            .doOnSuccess(SearchResultConsumer(presenter, searchQuery))
                            .onErrorResumeNext(SearchErrorHandler(presenter))
                            .ignoreElement()
                    }
                    else -> Completable.complete()
                }
            }
            else -> {
                // For any type other than 0, the argument must be Algolia recommendation data and
                // target the mapper.
                val searchMetadata = t as SearchRecommendedProductsResultsData
                val searchProducts = searchMetadata.products
                val mapper = target as AlgoliaProductMapper
                SearchPopularResults(
                    products = mapper.toSearchProducts(searchProducts),
                    metadata = searchMetadata.metadata
                )
            }
        }
    }

    override fun accept(t: Any) {
        when (type) {
            3 -> {
                val cart = t as Cart
                val cartPresenter = target as CartPresenter
                // Recommendations are reloaded only when the presenter asks; old ones are cleared
                // first so stale products are not shown meanwhile.
                if (cartPresenter.shouldLoadRecommendations) {
                    cartPresenter.recommendedProducts = null
                    val repository = cartPresenter.recommendationsRepository
                    val cartItems = cart.items
                    val shopType = cartPresenter.shopTypeProvider.currentShopType()
                    repository.javaClass
                    // Deferred so the repository call is made at subscription, and any failure is
                    // logged and becomes an empty list, so the cart still renders.
                    val recommendations =
                        Single.defer(RecommendationsSupplier(cartItems.isEmpty(), repository, shopType))
                            .doOnError { th: Throwable ->
                                Timber.d(
                                    th
                                )
                            }
                            .onErrorReturnItem(emptyList())
                    BasePresenter.subscribeSingle(
                        cartPresenter,
                        cartPresenter.withSchedulers(recommendations),
                        ResultCallbacks(cartPresenter, 2),
                        2
                    )
                }
            }
            else -> {
                // Address fields are filtered out of the form before showing it, and delivery
                // options are refreshed afterwards.
                val checkoutUserInfoPresenter = target as CheckoutUserInfoPresenter
                (checkoutUserInfoPresenter.viewState as CheckoutUserInfoView).showShippingForm(
                    CheckoutUserInfoPresenter.filterNonAddressFields(checkoutUserInfoPresenter.shippingFormFields),
                    null, checkoutUserInfoPresenter.isDutchLocale()
                )
                CheckoutUserInfoPresenter.updateDeliveryOptions(checkoutUserInfoPresenter)
            }
        }
    }

    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        when (type) {
            1 -> {
                val attributes = target as ProductLabelInput
                // These four fields are always written, even when their value is null.
                writer.writeString("type", attributes.type)
                writer.writeString("value", attributes.value)
                writer.writeString("color", attributes.color)
                writer.writeInt("priority", attributes.priority)
                // Optional fields are written only when defined, so an undefined field is left out
                // of the payload while a defined null is sent as null.
                if (attributes.starts_at.defined) writer.writeString("starts_at", attributes.starts_at.value)
                if (attributes.starts_at_timestamp.defined) writer.writeCustom(
                    "starts_at_timestamp",
                    CustomType.UNIXTIMESTAMP,
                    attributes.starts_at_timestamp.value
                )
                if (attributes.expires_at.defined) writer.writeString("expires_at", attributes.expires_at.value)
                if (attributes.expires_at_timestamp.defined) writer.writeCustom(
                    "expires_at_timestamp",
                    CustomType.UNIXTIMESTAMP,
                    attributes.expires_at_timestamp.value
                )
                if (attributes.text_color.defined) writer.writeString("text_color", attributes.text_color.value)
                if (attributes.background_color.defined) writer.writeString("background_color",
                    attributes.background_color.value)
            }
            else -> {
                val baseDirectives = target as ItemShippingDetailsDraftTargets
                if (baseDirectives.lineItemId.defined) writer.writeString("lineItemId",
                    baseDirectives.lineItemId.value)
                if (baseDirectives.lineItemKey.defined) writer.writeString("lineItemKey",
                    baseDirectives.lineItemKey.value)
                if (baseDirectives.targetsDeltaDraft.defined) {
                    // A defined but null draft is written as an explicit null object.
                    writer.writeObject(
                        "targetsDeltaDraft",
                        baseDirectives.targetsDeltaDraft.value?.let { ClickDispatcherHolder(it, 9) }
                    )
                }
                if (baseDirectives.targetsDelta.defined) {
                    writer.writeList(
                        "targetsDelta",
                        baseDirectives.targetsDelta.value?.let { UpdateActionListWriterAlt(it) }
                    )
                }
            }
        }
    }
}
