/*
 * Builds the variables for a catalog request from a WishlistAllQuery. Products are requested 100
 * at a time and brands 10 at a time, both from offset 0, with sort orders taken from the query's
 * productsSort and brandsSort.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class CatalogVariables(val args: WishlistAllQuery) : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
        return CatalogVariablesMarshaller(args)
    }

    /**
     * The map holds the sort values as objects, while the marshaller writes their index strings;
     * both use the same fixed limits and offsets.
     */
    override fun valueMap(): Map<String, Any?> {
        val apply = LinkedHashMap<String, Any?>().apply {
            put("products_limit", 100)
            put("products_offset", 0)
            put("products_sort", args.productsSort)
            put("brands_limit", 10)
            put("brands_offset", 0)
            put("brands_sort", args.brandsSort)
        }
        return apply
    }

    class CatalogVariablesMarshaller(private val args: WishlistAllQuery) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeInt("products_limit", 100)
            writer.writeInt("products_offset", 0)
            writer.writeString("products_sort", args.productsSort.index)
            writer.writeInt("brands_limit", 10)
            writer.writeInt("brands_offset", 0)
            writer.writeString("brands_sort", args.brandsSort.index)
        }
    }

}
