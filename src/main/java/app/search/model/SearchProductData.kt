/*
 * Models one product from search results, with its id, slug and title at top level. Price, brand,
 * image, labels, sizes and flags sit in the nested Extra. withExtra gives back a copy with a new
 * Extra, and the original is left unchanged.
 */
package app.search.model

import com.dratero.shop.core.model.remote.BrandData.BrandSaleType
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.LabelData

data class SearchProductData(
    val id: String,
    val slug: String,
    val title: String,
    val extra: Extra
) {
    fun withExtra(extra: Extra): SearchProductData {
        return copy(extra = extra)
    }

    /**
     * Unlike price, regularPrice, image, labels, sizes and the two brand and personalisation flags
     * may be null.
     */
    data class Extra(
        val price: Float,
        val regularPrice: Float?,
        val currency: CurrencyData,
        val brandName: String,
        val brandId: String,
        val image: String?,
        val labels: List<LabelData>?,
        val sizes: String?,
        val inFavourites: Boolean,
        val brandSaleType: BrandSaleType?,
        val isAlgoliaPersonalised: Boolean?,
    )
}
