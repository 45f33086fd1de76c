/*
 * Holds checkout shipping details: an optional list of Pudo entries, each with a name, a key and a
 * decodable Details record, plus the fietskoeriers flag.
 */
package com.dratero.shop.core.model.remote.checkout

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

data class ShippingMethodDetailsData(
    val pudos: List<Pudo>?,
    val fietskoeriers: Boolean
) {
    data class Pudo(
        val name: String,
        val key: String,
        val details: Details
    ) {
        @Serializable
        data class Details(
            @SerialName("DeliveryMethod")
            val deliveryMethod: String,
            @SerialName("PudoPointID")
            val pointId: String,
            @SerialName("PudoName")
            val name:String,

            @SerialName("PudoAddress1")
            val address1:String,

            @SerialName("PudoAddress2")
            val address2:String,

            @SerialName("PudoAddress3")
            val address3:String,

            @SerialName("PudoCity")
            val city:String,

            @SerialName("PudoZip")
            val postCode:String,

            @SerialName("PudoCountry")
            val countryCode:String,
        )
    }
}
