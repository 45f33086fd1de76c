package app.graphql

import app.type.CustomType
import java.io.IOException

/**
 * Mutation that sets the user's opt-in flag and reads back the updated user; the only variable is
 * the required opt_in Boolean.
 */
data class UpdateUserMutation(val optIn: Boolean) : s4.l_2<UpdateUserMutation.Data, UpdateUserMutation.Data, s4.m_2.b_2> {

    companion object {
        @JvmField
        val OPERATION_NAME: s4.n_2 = object : s4.n_2 {
            override fun name(): String = "UpdateUserMutation"
        }

        @JvmField
        val document: String =
            sf.d_2.e("mutation UpdateUserMutation(\$opt_in: Boolean!) {\n" + "  updateUser(opt_in: \$opt_in) {\n" + "    __typename\n" + "    email\n" + "    gender\n" + "    opt_in\n" + "    user_id\n" + "  }\n" + "}")
    }

    override fun a(): String =
        "b69facf4474b6cae1e3bcc46afc872e59e2d01aaa7e21777eb8b4d8fe32d1d68"

    override fun d(): String = document
    override fun name(): s4.n_2 = OPERATION_NAME
    override fun e(data: Data): Data = data
    override fun b(): u4.h_2<Data> = UpdateUserMapper()

    /**
     * Default request body: no persisted-query mode, query document included, default scalar
     * adapters.
     */
    override fun c(): vo.g_2 = an.d_2.a(this, false, true, s4.s_2.c_4)

    override fun f(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: s4.s_2
    ): vo.g_2 = an.d_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    @JvmField
    val variables: s4.m_2.b_2 = object : s4.m_2.b_2() {
        override fun b(): u4.c_2 = OptInMarshaller(this@UpdateUserMutation)

        // Variable values keyed by their GraphQL names; the key must match $opt_in in the
        // document.
        override fun c(): Map<String, Any> {
            val errors = mutableMapOf<String, Any>()
            errors["opt_in"] = optIn
            return errors
        }
    }

    override fun g(): s4.m_2.b_2 = variables

    override fun toString(): String = "UpdateUserMutation(opt_in=$optIn)"

    /**
     * Data from the response after executing this mutation
     */
    data class Data(
        val updateUser: UpdateUser
    ) : s4.m_2.a_2 {
        override fun toString(): String = "Data(updateUser=$updateUser)"

        companion object {
            @JvmField
            val fields: Array<s4.q_2> = arrayOf(
                s4.q_2(
                    s4.q_2.e_2.OBJECT,
                    "updateUser",
                    "updateUser",
                    mapOf("opt_in" to mapOf<String, Any>("kind" to "Variable", "variableName" to "opt_in")),
                    false,
                    emptyList()
                )
            )
        }
    }

    class UpdateUserMapper : u4.h_2<Data> {
        override fun a(reader: j5.a_2): Data {
            return Data(
                updateUser = reader.f(Data.fields[0], ObjectReaderDispatcher(2))!! as UpdateUser
            )
        }
    }

    class OptInMarshaller(@JvmField val mutation: UpdateUserMutation) : u4.c_2 {
        @Throws(IOException::class)
        override fun h(writer: u4.d_2) {
            // Writes opt_in as a Boolean; the name must match the variables map and the document.
            writer.g("opt_in", mutation.optIn)
        }
    }

    /**
     * user model
     */
    data class UpdateUser(
        val typename: String,

        /**
         * user email
         */
        val email: String,

        /**
         * user gender
         */
        val gender: String,
        val optIn: Boolean,

        /**
         * user id
         */
        val userId: String
    ) {
        override fun toString(): String = "UpdateUser(__typename=$typename, email=$email, gender=$gender, opt_in=$optIn, user_id=$userId)"

        companion object {
            @JvmField
            val fields: Array<s4.q_2> = arrayOf(
                s4.q_2.b_2.g("__typename", "__typename", null, false),
                s4.q_2.b_2.g("email", "email", null, false),
                s4.q_2.b_2.g("gender", "gender", null, false),
                s4.q_2.b_2.a("opt_in", "opt_in", false),
                s4.q_2.d_2("user_id", "user_id", emptyMap(), false, emptyList(), CustomType.ID)
            )
        }
    }
}
