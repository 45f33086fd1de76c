/*
 * Groups the analytics parameters for address fields under one "address" parameter, each built
 * from its own fixed key string.
 */
package com.dratero.shop.core.analytics

object AddressParam : AnalyticsParam("address") {
    object StreetParam : AnalyticsParam("street")
    object PostalCodeParam : AnalyticsParam("postal_code")
    object CityParam : AnalyticsParam("city")
    object CountryParam : AnalyticsParam("country")
    object PhoneNumberParam : AnalyticsParam("phone_number")
}
