/*
 * Turns one Apollo response reader into one typed model, and the integer given at construction
 * picks the model type for every call. Each branch casts the argument to the reader type it needs.
 * It then reads fields by position from the target type's FIELDS array and builds the object.
 * Fields asserted with !! throw NullPointerException when the response holds null for them. Any
 * caseIndex other than 1, 2, 4, 5, 6 or 7, such as 0 or 3, falls to the variant-value branch.
 */
package app.graphql

import app.cart.CartQuery
import com.apollographql.apollo.api.internal.ResponseReader
import app.cart2.CustomFieldItem as CommonFragment
import app.cart2.Price
import app.cart2.VariantDetail

// Reads one kind of response object; caseIndex picks which one.
class ModelParser(private val caseIndex: Int) : Function1<Any, Any> {
    /**
     * Most branches cast p1 to ResponseReader. Case 1 is a list element and needs a
     * ResponseReader.ListItemReader, and anything else fails the cast.
     */
    override fun invoke(p1: Any): Any {
        // caseIndex never changes after construction. For example, ModelParser(2) always yields
        // HomepageQuery.Currency, and ModelParser(3) always lands in the else branch.
        return when (caseIndex) {
            1 -> {
                val reader = p1 as ResponseReader.ListItemReader

                // The home page's image banners, as ResponseFieldReader(3) reads their list.
                reader.readObject { HomepageQuery.Image_banner(it) }
            }

            2 -> {
                val reader = p1 as ResponseReader

                val fields = HomepageQuery.Currency.FIELDS
                // Fields are read by index, so each of indices 0 to 3 must line up with the
                // constructor parameter it feeds.
                val typename = reader.readString(fields[0])!!
                val code = reader.readString(fields[1])!!
                val symbol = reader.readString(fields[2])!!
                val position = reader.readString(fields[3])!!
                HomepageQuery.Currency(typename, code, symbol, position)
            }

            // This reads the same four non-null strings as case 2, but through Currency1's own
            // FIELDS, and it produces a Currency1.
            4 -> {
                val reader = p1 as ResponseReader

                val fields = HomepageQuery.Currency1.FIELDS
                val typename = reader.readString(fields[0])!!
                val code = reader.readString(fields[1])!!
                val symbol = reader.readString(fields[2])!!
                val position = reader.readString(fields[3])!!
                HomepageQuery.Currency1(typename, code, symbol, position)
            }

            5 -> {
                val reader = p1 as ResponseReader

                val fields = CartQuery.InStore.fields
                val typename = reader.readString(fields[0])!!
                // The nested object is handed to MeFieldMapper, and the trailing !! makes a null
                // me field throw.
                val me = reader.readObject(fields[1]) { CartQuery.ResponseMapper.InStoreFieldMapper.MeFieldMapper().map(it) }!!
                CartQuery.InStore(typename, me)
            }

            6 -> {
                val reader = p1 as ResponseReader

                // The whole reader goes to the Price mapper, which reads its own fields.
                Price.Mapper.read(reader)
            }

            7 -> {
                val reader = p1 as ResponseReader

                CommonFragment.CustomFieldItemMapper.map(reader)
            }

            else -> {
                val reader = p1 as ResponseReader

                val typename = reader.readString(VariantDetail.Value.FIELDS[0])!!
                // The fragment result is passed into Fragments without a null assertion, unlike
                // the typename read above it.
                val price = reader.readFragment(
                    VariantDetail.Value.Fragments.FIELDS[0]
                ) { Price.Mapper.read(it) }
                VariantDetail.Value(typename, VariantDetail.Value.Fragments(price))
            }
        }
    }
}
