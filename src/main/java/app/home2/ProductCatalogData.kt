/*
 * Result of a product catalog query: total count, optional filters, products, currency and
 * metadata, with a shared empty value.
 */
package app.home2

import app.search.model.CatalogMetadata
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.ProductShortData

data class ProductCatalogData(
    val total: Int,
    val availableFilters: ProductCatalogFiltersData?,
    val products: List<ProductShortData>?,
    val currency: CurrencyData?,
    val metadata: CatalogMetadata?,
) {

    companion object {

        /**
         * Shared empty catalog: total 0, an empty (not null) product list, and no filters,
         * currency or metadata.
         */
        val EMPTY =
            ProductCatalogData(
                total = 0,
                availableFilters = null,
                products = emptyList(),
                currency = null,
                metadata = null,
            )
    }
}
