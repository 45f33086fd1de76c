package com.dratero.shop.search.presentation.textsearch

import app.feature.ProductCatalogAction
import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Opens the product page of a search result or a recommended product (TextSearchPresenter). The
 * product page of this app takes the product's slug only; the position and the search's query,
 * query id and index are reported by the presenter's click event before it opens the page.
 */
@Suppress("UNUSED_PARAMETER")
fun ProductCatalogAction.openProduct(
    product: ProductShortData,
    position: Int,
    query: String?,
    productsCatalogQueryId: String?,
    productsCatalogIndexName: String?,
) = openProductDetail(product.slug, null)
