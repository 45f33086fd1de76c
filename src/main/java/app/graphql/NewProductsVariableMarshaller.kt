/*
 * Writes the new-products variables to an InputFieldWriter: the query's shop type as a string and
 * a fixed limit of 15 as an int.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class NewProductsVariableMarshaller(private val query: DesignerHomepageQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("shop_type", query.shopType)
        writer.writeInt("new_products_limit", 15)
    }
}
