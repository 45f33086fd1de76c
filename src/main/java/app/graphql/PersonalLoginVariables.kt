/*
 * Supplies the variables for a personal login request: email and password taken from the given
 * credentials, plus a fixed grant_type of personal. The same values are exposed both through a
 * marshaller that writes the request body and as an ordered map.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import java.util.LinkedHashMap

class PersonalLoginVariables(val credentials: UserLoginMutation) : Operation.Variables() {

    override fun marshaller(): InputFieldMarshaller =
        object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("email", credentials.email)
                // The grant type is a constant, so this class can only request the personal grant.
                writer.writeString("grant_type", "personal")
                writer.writeString("password", credentials.password)
            }
        }

    /**
     * Must list the same keys as the marshaller, in the same order.
     */
    override fun valueMap(): Map<String, Any?> =
        LinkedHashMap<String, Any?>().apply {
            this["email"] = credentials.email
            this["grant_type"] = "personal"
            this["password"] = credentials.password
        }
}
