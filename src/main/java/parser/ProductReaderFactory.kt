package parser

import app.brand.CatalogProductResult
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The product readers that ModelReaderFactory asks for; [index] 1 reads the CatalogProductResult
 * fragment of a product entry. Another index throws IllegalArgumentException.
 */
class ProductReaderFactory(private val index: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (index) {
        1 -> CatalogProductResult.ProductMapper.map(input as ResponseReader)
        else -> throw IllegalArgumentException("No product reader $index")
    }
}
