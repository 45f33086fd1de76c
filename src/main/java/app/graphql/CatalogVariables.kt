package app.graphql

import s4.m_2
import u4.c_2
import u4.d_2

class CatalogVariables(val args: WishlistAllQuery) : m_2.b_2() {
    override fun b(): c_2 {
        return CatalogVariablesMarshaller(args)
    }

    /**
     * Limits and offsets are fixed: first page of 100 products and 10 brands, starting at offset
     * 0.
     */
    override fun c(): Map<String, Any?> {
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

    class CatalogVariablesMarshaller(private val args: WishlistAllQuery) : c_2 {
        override fun h(writer: d_2) {
            writer.b("products_limit", 100)
            writer.b("products_offset", 0)
            // Sort values are written by their index, while c() returns the sort objects
            // themselves, so both forms must describe the same order.
            writer.a("products_sort", args.productsSort.index)
            writer.b("brands_limit", 10)
            writer.b("brands_offset", 0)
            writer.a("brands_sort", args.brandsSort.index)
        }
    }

}
