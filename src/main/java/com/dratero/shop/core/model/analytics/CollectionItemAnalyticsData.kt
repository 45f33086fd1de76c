/*
 * Carousel impressions are reported through these analytics payloads. Each subclass carries its
 * serial name (product, brand or category) when serialized polymorphically, and writes its id and
 * name under item_id and item_name. The companion factories build a payload from the screen models
 * together with the position that the caller passes in.
 */
package com.dratero.shop.core.model.analytics

import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.ProductShortData
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One item of a tracked carousel or list: a product, a brand or a category, with its 1-based
 * position (null when unknown).
 */
@Serializable
sealed class CollectionItemAnalyticsData {

    abstract val itemId: String

    abstract val itemName: String

    abstract val index: Int?

    @Serializable
    @SerialName("product")
    data class Product(
        @SerialName("item_id") override val itemId: String,
        @SerialName("item_name") override val itemName: String,
        @SerialName("item_brand") val itemBrand: String,
        val price: Float,
        val currency: String,
        override val index: Int?,
    ) : CollectionItemAnalyticsData() {

        companion object {
            /**
             * Copies the brand name and price from the product as they are, and keeps only the
             * currency's code string.
             */
            fun create(product: ProductShortData, index: Int?): Product =
                Product(product.id, product.name, product.brandName, product.price, product.currency.code, index)

            /**
             * Another name for create, with the same arguments and result.
             */
            fun from(product: ProductShortData, index: Int?): Product = create(product, index)
        }
    }

    @Serializable
    @SerialName("brand")
    data class Brand(
        @SerialName("item_id") override val itemId: String,
        @SerialName("item_name") override val itemName: String,
        override val index: Int?,
    ) : CollectionItemAnalyticsData() {

        companion object {
            /**
             * Uses brandId, not the slug, as item_id.
             */
            fun from(brand: BrandData, index: Int?): Brand = Brand(brand.brandId, brand.name, index)

            /**
             * Another name for from.
             */
            fun fromBrandData(brand: BrandData, index: Int?): Brand = from(brand, index)
        }
    }

    @Serializable
    @SerialName("category")
    data class Category(
        @SerialName("item_id") override val itemId: String,
        @SerialName("item_name") override val itemName: String,
        override val index: Int?,
    ) : CollectionItemAnalyticsData() {
        companion object {
            /**
             * Uses the slug as item_id, and a null title becomes an empty item_name. The home
             * fragment's designers carousel builds Category itself instead, falling back to the
             * slug as the name.
             */
            fun create(category: app.home2.CategoryPreviewData, index: Int?): Category =
                Category(category.slug, category.title.orEmpty(), index)
        }
    }
}
