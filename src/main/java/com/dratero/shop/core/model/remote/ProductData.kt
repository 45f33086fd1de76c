/*
 * Holds one product as received from the remote side, covering its current price with optional
 * regular and lowest prices, images, brand, category references, merchandising details and a
 * nested warning type. Nullable fields may be absent from a product, while the others must always
 * be supplied.
 */
package com.dratero.shop.core.model.remote

import androidx.annotation.Keep
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.KidGenderType
import app.home2.CategoryShortData
import app.home2.ProductVariantData

data class ProductData(
    val id: String,
    val slug: String,
    val name: String,
    val price: Float,
    val regularPrice: Float?,
    val lowestPrice: Float?,
    val currency: CurrencyData,
    val images: List<String>,
    val description: String?,
    val sku: String?,
    val variations: List<ProductVariantData>?,
    val brand: BrandData,
    val category: CategoryShortData?,
    val categoryIds: List<String>,
    val categoryNames: List<String>,
    val categorySlugs: List<String>,
    val labels: List<LabelData>?,
    val material: String?,
    val fitSize: String?,
    val careInstructions: String?,
    val promotion: CatalogPromotionData?,
    val shopType: GenderType,
    val warnings: List<Warning>?,
    val paymentTypes: List<String>?,
    val isPersonalised: Boolean?,
    val productDiscount: Double?,
    val productShopTypes: List<GenderType>?,
    val productKidsGenders: List<KidGenderType>?,
    val url: String?,
    val inFavourites: Boolean,
) {

    @Keep
    data class Warning(
        val code: String,
        var message: String
    )
}
