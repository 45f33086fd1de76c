/*
 * Builds the variables for a new-products request from a DesignerHomepageQuery's shop type plus a
 * fixed limit of 15.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller

class NewProductsQuery(val query: DesignerHomepageQuery): Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        val valueMap = mutableMapOf<String, Any?>()
        valueMap["shop_type"] = query.shopType
        // The marshaller writes this same literal 15.
        valueMap["new_products_limit"] = 15
        return valueMap
    }

    override fun marshaller(): InputFieldMarshaller {
        return NewProductsVariableMarshaller(query)
    }
}
