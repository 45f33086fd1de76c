/*
 * Serves shipping data from three sources: the post-code lookup wraps a request object in
 * RequestResult, the method list goes through the cart repository's client, and method details go
 * through the ShopApi behind the view binder. Only the details path guards its inputs and errors,
 * returning a fixed fallback in place of failing.
 */
package app.repository

import app.graphql.input.AddressFilterInput
import app.graphql.ShippingMethodDetailsQuery
import app.shop.CartRepository
import app.shop.ShippingMethodMapper
import app.shop.PostCodeDetailsRequest
import app.shop.ShippingMethodMapper2 as ResultMapper
import app.api.ShopApi
import app.cart.ShippingMethodsByLocationQuery
import app.coroutines.DefaultContext
import app.rx.RequestResult
import app.presentation.view.ViewBinder
import app.remoteconfig.LanguageManager
import app.member.PresenterCallbacks
import app.log.AppLogger
import app.text.TextChecks
import app.checkout2.DeliveryOptionData
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData
import io.reactivex.rxjava3.core.Single
import com.apollographql.apollo.api.Input

class ShippingRepositoryImpl(
    private val context: CartRepository,
    private val viewBinder: ViewBinder,
    private val locationManager: PresenterCallbacks,
    private val languageProvider: LanguageManager
) : ShippingRepository {
    override fun getPostCodeDetails(
        country: String?,
        zipCode: String?
    ): Single<PostCodeDetails?> {
        // The language is taken when the method is called, not when the Single is subscribed.
        val lang = languageProvider.getLanguage()
        // The trailing null in the request is passed through as is.
        return RequestResult.create(
            DefaultContext.INSTANCE,
            PostCodeDetailsRequest(
                locationManager,
                lang,
                country,
                zipCode,
                null
            )
        )
    }

    override fun getShippingMethods(countryCode: String): Single<List<DeliveryOptionData?>?> {
        // The query pairs the cart repository's current language with the country code, and
        // ShippingMethodMapper later receives that same code.
        val query = ShippingMethodsByLocationQuery(
            context.currentLanguage(),
            countryCode
        )

        return context.client.getShippingMethods(query)
            .map(ShippingMethodMapper(context, countryCode))
    }

    override fun getShippingMethodDetails(
        countryCode: String,
        methodCode: String?,
        country: String?,
        zipCode: String?,
        city: String?,
        address: String?,
        address2: String?
    ): Single<ShippingMethodDetailsData?> {
        // This fallback, with null data and false, is both the early answer for a missing method
        // code and the value emitted on any error below.
        val fallback = ShippingMethodDetailsData(null, false)

        // A null, empty or whitespace-only method code, such as "  ", returns the fallback with no
        // network call.
        if (TextChecks.isNullOrBlank(methodCode)) {
            return Single.just(fallback)
        }

        // The filter is the address alone: the postal code as given (empty when missing), the other
        // fields optional; the method code only gates the query.
        val query = ShippingMethodDetailsQuery(
            AddressFilterInput(
                countryCode,
                postalCode = zipCode.orEmpty(),
                streetName = Input.optional(address),
                streetNumber = Input.absent(),
                additionalStreetInfo = Input.optional(address2),
                city = Input.optional(city),
                state = Input.absent()
            )
        )

        val logger = AppLogger
        // viewBinder.target must be a ShopApi. The cast runs before the Single exists, so a failed
        // cast throws directly to the caller instead of reaching onErrorReturnItem.
        return (viewBinder.target as ShopApi).fetchShippingMethodDetails(query)
            .map(ResultMapper)
            .doOnError { logger.log(it) }
            .onErrorReturnItem(fallback)
    }
}
