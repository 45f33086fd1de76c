package app.graphql

import u4.InputFieldMarshaller
import u4.InputFieldWriter

/**
 * Writes the same two variables as NewProductsQuery.valueMap, with the limit hard-coded to 15.
 */
class NewProductsVariableMarshaller(private val query: DesignerHomepageQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("shop_type", query.shopType)
        writer.writeInt("new_products_limit", 15)
    }
}
