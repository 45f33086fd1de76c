/*
 * Adapts RecommendedProductsData to ProductCatalogData as an RxJava Function, keeping the total
 * and products. The currency is taken from the first product, and it is null when the list is
 * empty.
 */
package com.dratero.shop.catalog.presentation.brand

import app.home2.ProductCatalogData
import app.home2.RecommendedProductsData
import io.reactivex.rxjava3.functions.Function

object CarouselItemMapper : Function<RecommendedProductsData, ProductCatalogData> {

    override fun apply(data: RecommendedProductsData): ProductCatalogData {
        return ProductCatalogData(
            data.total,
            null,
            data.products,
            data.products.firstOrNull()?.currency,
            null
        )
    }
}
