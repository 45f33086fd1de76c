/*
 * Decides whether a product is marked as running small, from brand and category slug sets.
 */
package app.home2

import com.dratero.shop.core.model.remote.ProductData

data class SizeFitsSmallData(
    val brandSizeFitSmallList: Set<String>,
    val categoriesSizeFitSmallList: Set<String>,
) {

    /**
     * True only when the brand slug is listed and at least one category slug is listed; a listed
     * brand whose product has no category slugs gives false.
     */
    fun isSizeFitSmall(productData: ProductData): Boolean {
        val isSizeFitSmallByBrand = brandSizeFitSmallList.contains(productData.brand.slug)
        val isSizeFitSmallByCategory =
            productData.categorySlugs.any { categoriesSizeFitSmallList.contains(it) }
        return isSizeFitSmallByBrand && isSizeFitSmallByCategory
    }
}
