/*
 * Supplies the variables for a ConsciousHomepageQuery: shopType from the query and a fixed
 * newProductsLimit of 12. NewProductsVariablesMarshaller writes the same values.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class NewProductsVariables(private val query: ConsciousHomepageQuery) : Operation.Variables() {
    override fun marshaller(): InputFieldMarshaller {
        return NewProductsVariablesMarshaller(query)
    }

    override fun valueMap(): Map<String, Any?> {
        return mapOf(
            "shopType" to query.shopType,
            "newProductsLimit" to 12
        )
    }
}
