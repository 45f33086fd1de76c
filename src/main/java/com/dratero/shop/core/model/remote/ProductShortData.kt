/*
 * Carries the short form of a product, decoded from JSON under the listed keys and passed between
 * Android components as a Parcelable.
 */
package com.dratero.shop.core.model.remote

import android.os.Parcelable
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Properties without a default value, including the nullable brandSaleType, must be present in the
 * JSON or decoding fails under default Json settings; Parcelize writes every constructor property,
 * so nested types must be ones it can write.
 */
@Parcelize
@Serializable
data class ProductShortData(
    @SerialName("id") val id: String,
    @SerialName("slug") val slug: String,
    @SerialName("name") val name: String,
    @SerialName("price") val price: Float,
    @SerialName("regularPrice") val regularPrice: Float? = null,
    @SerialName("lowestPrice") val lowestPrice: Float? = null,
    @SerialName("priceAfterDiscount") val priceAfterDiscount: Float? = null,
    @SerialName("currency") val currency: CurrencyData,
    @SerialName("sku") val sku: String? = null,
    @SerialName("brandName") val brandName: String,
    @SerialName("brandId") val brandId: String? = null,
    @SerialName("sizes") val sizes: String? = null,
    @SerialName("thumbnail") val thumbnail: String? = null,
    @SerialName("labels") val labels: List<LabelData>? = null,
    @SerialName("categoryIds") val categoryIds: List<String>? = null,
    @SerialName("categoryNames") val categoryNames: List<String>? = null,
    @SerialName("isPersonalised") val isPersonalised: Boolean? = null,
    @SerialName("isAlgoliaPersonalised") val isAlgoliaPersonalised: Boolean? = null,
    @SerialName("productDiscount") val productDiscount: Double? = null,
    @SerialName("productShopTypes") val productShopTypes: List<GenderType>? = null,
    @SerialName("productKidsGenders") val productKidsGenders: List<KidGenderType>? = null,
    @SerialName("url") val url: String? = null,
    @SerialName("inFavourites") val inFavourites: Boolean,
    @SerialName("available") val available: Boolean,
    @SerialName("brandSaleType") val brandSaleType: BrandData.BrandSaleType?,
) : Parcelable {

    // Getter-only alias of id with no backing field, so it is neither serialized nor written to
    // the Parcel.
    val productId: String
        get() = id

    val productSlug: String
        get() = slug

    // Like productId and productSlug, this reads straight through to the constructor value on each
    // access.
    val productName: String
        get() = name
}
