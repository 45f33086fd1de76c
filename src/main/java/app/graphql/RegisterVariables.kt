/*
 * Supplies the request variables for a user registration, taking the values from a
 * UserRegisterMutation. valueMap() and RegisterVariablesMarshaller produce the same keys in the
 * same order. They always write email, first name and password, write last name and birthdate only
 * when their defined flag is set, and add two fixed source values. A field added to one must be
 * added to the other.
 */
package app.graphql

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import java.io.IOException

class RegisterVariables(val input: UserRegisterMutation) : Operation.Variables() {
    override fun valueMap(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("email", input.email)
            put("first_name", input.firstName)
            // When lastName is not defined, the key is left out entirely rather than sent as null.
            if (input.lastName.defined) {
                put("last_name", input.lastName.value)
            }
            put("password", input.password)
            if (input.birthdate.defined) {
                put("birthdate", input.birthdate.value)
            }
            // The two source values are constants and do not depend on the mutation.
            put("source", "Android")
            put("source_type", "mobile-app")
        }
    }

    override fun marshaller(): InputFieldMarshaller {
        return RegisterVariablesMarshaller(input)
    }

    class RegisterVariablesMarshaller(private val mutation: UserRegisterMutation) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            mutation.let {
                writer.writeString("email", it.email)
                writer.writeString("first_name", it.firstName)
                if (it.lastName.defined) {
                    writer.writeString("last_name", it.lastName.value)
                }
                writer.writeString("password", it.password)
                if (it.birthdate.defined) {
                    writer.writeString("birthdate", it.birthdate.value)
                }
                writer.writeString("source", "Android")
                writer.writeString("source_type", "mobile-app")
            }
        }
    }
}
