package app.data.sources

import com.dratero.shop.core.model.remote.ProductShortData

/**
 * Single source producing one ProductShortData value.
 */
interface ProductShortSource: SingleSource<ProductShortData>
