package app.graphql

import app.brand.CatalogProductResult
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * The list-element readers that ResponseFieldAdapter asks for; [index] 0 reads a product of the
 * conscious page's meet-the-brand section (ConsciousHomepageQuery.Product1, with its catalog product
 * card). Another index throws IllegalArgumentException.
 */
class ProductEntryMapper(private val index: Int) : (Any) -> Any {
    override fun invoke(input: Any): Any = when (index) {
        0 -> (input as ResponseReader.ListItemReader).readObject { reader ->
            ConsciousHomepageQuery.Product1(
                reader.readString(ConsciousHomepageQuery.Product1.FIELDS[0])!!,
                ConsciousHomepageQuery.Product1.Fragments(
                    reader.readFragment(ConsciousHomepageQuery.Product1.Fragments.FIELDS[0]) {
                        CatalogProductResult.ProductMapper.map(it)
                    }!!
                )
            )
        }
        else -> throw IllegalArgumentException("No product entry reader $index")
    }
}
