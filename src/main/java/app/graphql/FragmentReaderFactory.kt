package app.graphql

import app.brand.CatalogProductResult
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The fragment readers that ModelReaderFactory asks for; [index] 1 reads the product card
 * fragment of a featured product. Another index throws IllegalArgumentException.
 */
class FragmentReaderFactory(private val index: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (index) {
        1 -> CatalogProductResult.ProductMapper.map(input as ResponseReader)
        else -> throw IllegalArgumentException("No fragment reader $index")
    }
}
