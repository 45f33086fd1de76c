/*
 * Writes the email mutation's three variables as strings under email, newEmail and password, the
 * names declared in UpdateUserEmailMutation's query document.
 */
package app.graphql

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class UpdateUserEmailVariableMarshaller(private val mutation: UpdateUserEmailMutation) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter) {
        writer.writeString("email", mutation.email)
        writer.writeString("newEmail", mutation.newEmail)
        writer.writeString("password", mutation.password)
    }
}
