/*
 * Holds a favourited product with its pricing, brand, labels and availability;
 * FavouriteProductMapper converts it to ProductShortData, copying the brand name and id out of
 * brand and marking the product as in favourites.
 */
package app.listing

import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import com.dratero.shop.core.model.remote.BrandShortData
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData

/**
 * price is always set while regularPrice may be null; the mapper copies both unchanged.
 */
data class FavouriteProduct(
    val id: String,
    val slug: String,
    val favouriteItemId: String?,
    val createdAt: Long,
    val name: String,
    val price: Float,
    val regularPrice: Float?,
    val currency: CurrencyData,
    val brand: BrandShortData,
    val sizes: String?,
    val thumbnail: String?,
    val labels: List<LabelData>?,
    val sku: String?,
    val isPersonalised: Boolean?,
    val productDiscount: Double?,
    val productShopTypes: List<GenderType>?,
    val productKidsGenders: List<KidGenderType>?,
    val url: String?,
    val available: Boolean,
)
