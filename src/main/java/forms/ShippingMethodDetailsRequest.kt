package forms

import app.repository.ShippingRepository
import com.dratero.shop.core.model.remote.checkout.ShippingMethodDetailsData
import io.reactivex.rxjava3.core.Single

/**
 * The shipping method details of an address given field by field, as ShippingMethodDetailsFetcher
 * asks for them: the street name and number make the address line, the extra street info the
 * second line (the query has no state field). The address names no shipping method, so the
 * repository answers its no-method details (no pick-up points); a missing answer reads the same.
 */
fun ShippingRepository.getShippingMethodDetails(
    countryId: String,
    zipCode: String,
    streetName: String?,
    streetNumber: String?,
    additionalStreetInfo: String?,
    cityName: String?,
    stateAbbreviation: String?,
): Single<ShippingMethodDetailsData> =
    getShippingMethodDetails(
        countryCode = countryId,
        methodCode = null,
        country = countryId,
        zipCode = zipCode,
        city = cityName,
        address = listOfNotNull(streetName, streetNumber).joinToString(" "),
        address2 = additionalStreetInfo,
    ).map { it ?: ShippingMethodDetailsData(null, false) }
