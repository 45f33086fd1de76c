/*
 * Pairs a product total with a list of short product records.
 */
package app.dispatch3

import com.dratero.shop.core.model.remote.ProductShortData

data class BrandIconProductsItem(
    val total: Int,
    val products: List<ProductShortData>
)
