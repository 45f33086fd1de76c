/*
 * Writes the query's inputs as a nested object named inputs, leaving the object's contents to the
 * marshaller of CartCarouselInputs itself.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class CartCarouselsVariablesWriter(val query: CartCarouselsQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        val cartCarouselInputs = query.inputs

        writer.writeObject("inputs", cartCarouselInputs.marshaller())
    }
}
