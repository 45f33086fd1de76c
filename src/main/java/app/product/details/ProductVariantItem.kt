/*
 * Carries a product with its optional size fields, per-schema-option size mapping, preferred and
 * sorted schemas, and two feature flags as one product list item.
 */
package app.product.details

import app.home2.SizeValue
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.SchemaOption
import mapping.ProductItem

data class ProductVariantItem(
    val product: ProductData,
    val size: String?,
    val lorvoLin: String?,
    val sizeUnit: String?,
    val mappedSizes: Map<SchemaOption, SizeValue>?,
    val preferredSchemaOptions: List<SchemaOption>?,
    val sortedSchemas: List<String>,
    val isMappingAvailable: Boolean,
    val isSizeSelectorWithSchemaEnabled: Boolean,
) : ProductItem()
