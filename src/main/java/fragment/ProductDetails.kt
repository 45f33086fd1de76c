package fragment

import app.brand.ProductResult
import com.apollographql.apollo.api.internal.ResponseReader

/** Reads the product details fragment, as ProductResult's companion reads it. */
object ProductDetails {
    fun fromReader(reader: ResponseReader): ProductResult = ProductResult(reader)
}
