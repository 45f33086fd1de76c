/*
 * Turns a reader handed in as Any into one of several response model objects, with the kind fixed
 * at construction choosing which one. Kinds 2 and any value outside 0 to 5 expect a list item
 * reader, while the others expect a full ResponseReader. A reader of the other type fails the cast
 * with ClassCastException.
 */
package app.graphql

import app.brand.BrandDataResult
import app.brand.CatalogProductResult
import app.brand.HomePageBrandResult
import app.cart2.CartResult
import app.cart2.ItemDetail
import app.cart2.ShippingDetail
import app.cart2.VariantDetail
import app.graphql.DesignerHomepageQuery.Product as ProductRef
import app.graphql.PdpCarouselsQuery as ProductViewModelFactory
import app.di.providers.MappingFunction
import com.apollographql.apollo.api.internal.ResponseReader

// Each kind selects one of the response readers below.
class FieldMappers(@JvmField val kind: Int) : Function1<Any, Any> {

    /**
     * Required reads end in !!, so a missing required field throws NullPointerException instead of
     * producing a partly filled object.
     */
    override fun invoke(reader: Any): Any = when (kind) {
        0 -> ProductRef(
            (reader as ResponseReader).readString(ProductRef.FIELDS[0])!!,
            ProductRef.ProductFragments(
                reader.readFragment(
                    ProductRef.ProductFragments.FIELDS[0],
                    MappingFunction(2)
                )!! as CatalogProductResult
            )
        )
        1 -> BrandDataResult(reader as ResponseReader)
        // The object produced by MappingFunction(4) is cast to the expected product type, and a
        // mismatch throws ClassCastException.
        2 -> (reader as ResponseReader.ListItemReader).readObject(MappingFunction(4)) as ProductViewModelFactory.Product
        3 -> (reader as ResponseReader).let {
            val h = HomePageBrandResult.Label.fields
            val first = it.readString(h[0])!!
            val second = it.readString(h[1])!!
            val third = it.readString(h[2])!!
            val fourth = it.readString(h[3])!!
            // The fifth label field is the only one read without !!, so it may be null, while the
            // sixth must be a non-null Int.
            val fifth = it.readString(h[4])
            val number = it.readInt(h[5])!!
            HomePageBrandResult.Label(
                first,
                second,
                third,
                fourth,
                fifth,
                number
            )
        }
        4 -> CartResult.CartResultMapper.fromReader(reader as ResponseReader)
        5 -> (reader as ResponseReader).let {
            ItemDetail.Variant(
                it.readString(ItemDetail.Variant.fields[0])!!,
                ItemDetail.Variant.Fragments(
                    it.readFragment(
                        ItemDetail.Variant.Fragments.fields[0]
                    ) { VariantDetail.Mapper(it) }!!
                )
            )
        }
        else -> (reader as ResponseReader.ListItemReader).readObject(MappingFunction(9)) as ShippingDetail.Delivery
    }
}
