/*
 * Fetches the address details for a Dutch postcode and house number from the shop API. The base
 * URL depends on the region, and the HTTP client comes from the holder.
 */
package app.shop

import com.dratero.shop.core.model.remote.PostCodeDetails

import app.remoteconfig.ShopConfig as ApiConfig
import app.dispatch3.Language as ShopRegion

import io.ktor.client.HttpClient
import io.ktor.client.request.get

import app.member.PresenterCallbacks as HttpClientHolder
import kotlin.coroutines.Continuation

class PostCodeDetailsRequest(
    private val clientHolder: HttpClientHolder,
    private val dataSource: ShopRegion,
    private val postCode: String,
    private val houseNumber: String,
) {
    /** The lookup as the shipping repository starts it; absent parts are sent empty, the last argument is not read. */
    constructor(
        clientHolder: HttpClientHolder,
        dataSource: ShopRegion,
        postCode: String?,
        houseNumber: String?,
        continuation: Continuation<*>?,
    ) : this(clientHolder, dataSource, postCode.orEmpty(), houseNumber.orEmpty())

    suspend fun fetch(): PostCodeDetails {
        // The holder's client is cast to HttpClient, which throws ClassCastException if it holds
        // anything else.
        val client: HttpClient = clientHolder.client as HttpClient
        val baseUrl = ApiConfig.baseUrl(dataSource)
        // Both parts are inserted as given; an empty house number leaves a trailing slash, e.g.
        // "/postcode/1234AB/".
        val url = "$baseUrl/api/postcode/nl/v1/addresses/postcode/$postCode/$houseNumber"

        val responseModel: PostCodeDetails = client.get(url)

        return responseModel
    }
}
