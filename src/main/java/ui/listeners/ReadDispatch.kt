package ui.listeners

import app.brand.CatalogProductResult
import app.brand.SummaryBrandResult
import app.graphql.ConsciousHomepageQuery
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Object readers of two response types; [kind] picks one: 1 a brand of the conscious page's brands
 * section, 2 a catalog product fragment. The type argument is the type the caller reads, so it
 * must match the kind.
 */
class ReadDispatch<T : Any>(val kind: Int) : (ResponseReader) -> T {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(reader: ResponseReader): T = when (kind) {
        1 -> ConsciousHomepageQuery.Data4(
            reader.readString(ConsciousHomepageQuery.Data4.FIELDS[0])!!,
            ConsciousHomepageQuery.Data4.Fragments(
                reader.readFragment(ConsciousHomepageQuery.Data4.Fragments.FIELDS[0]) {
                    SummaryBrandResult.Mapper.fromReader(it)
                }!!
            )
        )
        else -> CatalogProductResult.ProductMapper.map(reader)
    } as T
}
