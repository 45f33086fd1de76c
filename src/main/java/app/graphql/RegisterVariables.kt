package app.graphql

import java.io.IOException

class RegisterVariables(val input: UserRegisterMutation) : s4.m_2.b_2() {
    override fun c(): Map<String, Any?> {
        return mutableMapOf<String, Any?>().apply {
            put("email", input.email)
            put("first_name", input.firstName)
            // Optional fields are sent only when their presence flag b is set, so an unset value
            // is left out rather than sent as null.
            if (input.lastName.b) {
                put("last_name", input.lastName.a)
            }
            put("password", input.password)
            if (input.birthdate.b) {
                put("birthdate", input.birthdate.a)
            }
            // Source and source_type are fixed for every registration and not taken from the
            // mutation.
            put("source", "Android")
            put("source_type", "mobile-app")
        }
    }

    override fun b(): u4.c_2 {
        return RegisterVariablesMarshaller(input)
    }

    /**
     * Must write the same keys under the same conditions as c(), so both paths produce the same
     * variables.
     */
    class RegisterVariablesMarshaller(private val mutation: UserRegisterMutation) : u4.c_2 {
        @Throws(IOException::class)
        override fun h(writer: u4.d_2) {
            mutation.let {
                writer.a("email", it.email)
                writer.a("first_name", it.firstName)
                if (it.lastName.b) {
                    writer.a("last_name", it.lastName.a)
                }
                writer.a("password", it.password)
                if (it.birthdate.b) {
                    writer.a("birthdate", it.birthdate.a)
                }
                writer.a("source", "Android")
                writer.a("source_type", "mobile-app")
            }
        }
    }
}
