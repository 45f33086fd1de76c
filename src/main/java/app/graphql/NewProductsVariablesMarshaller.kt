/*
 * Writes shopType from the query and a newProductsLimit of 12. The constant must match the one in
 * NewProductsVariables.valueMap so both views of the variables agree.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.io.IOException

class NewProductsVariablesMarshaller(private val query: ConsciousHomepageQuery) : InputFieldMarshaller {
    @Throws(IOException::class)
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("shopType", query.shopType)
        writer.writeInt("newProductsLimit", 12)
    }
}
