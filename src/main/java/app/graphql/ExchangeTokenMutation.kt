package app.graphql

import app.parsing.ResponseReaderDispatcher
import java.io.IOException

/**
 * Mutation that trades an old token for a user token; old_token is sent as the woo_token argument.
 */
data class ExchangeTokenMutation(val oldToken: String) : s4.l_2<ExchangeTokenMutation.Data, ExchangeTokenMutation.Data, s4.m_2.b_2> {

    companion object {
        @JvmField
        val document: String =
            sf.d_2.e("mutation ExchangeTokenMutation(\$old_token: String!) {\n" + "  exchangeToken(woo_token: \$old_token) {\n" + "    __typename\n" + "    user_token {\n" + "      __typename\n" + "      token\n" + "    }\n" + "  }\n" + "}")

        @JvmField
        val OPERATION_NAME: s4.n_2 = object : s4.n_2 {
            override fun name(): String = "ExchangeTokenMutation"
        }
    }

    override fun a(): String =
        "55a0902ae5ee4dfc9de354ed8278d22600071b2e0c587571f746fc4d969a9372"

    override fun d(): String = document
    override fun name(): s4.n_2 = OPERATION_NAME
    override fun e(data: Data): Data = data
    override fun b(): u4.h_2<Data> = ExchangeTokenMapper()

    override fun c(): vo.g_2 = an.d_2.a(this, false, true, s4.s_2.c_4)

    override fun f(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: s4.s_2
    ): vo.g_2 = an.d_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    @JvmField
    val variables: s4.m_2.b_2 = object : s4.m_2.b_2() {
        override fun b(): u4.c_2 = OldTokenMarshaller(this@ExchangeTokenMutation)

        // Keyed by the variable name old_token, not by the woo_token argument it is bound to.
        override fun c(): Map<String, Any> {
            val errors = mutableMapOf<String, Any>()
            errors["old_token"] = oldToken
            return errors
        }
    }

    override fun g(): s4.m_2.b_2 = variables

    /**
     * This string contains the raw token, so any log of this object holds it.
     */
    override fun toString(): String = "ExchangeTokenMutation(old_token=$oldToken)"

    /**
     * Data from the response after executing this mutation
     */
    data class Data(
        val exchangeToken: ExchangeToken?
    ) : s4.m_2.a_2 {
        override fun toString(): String = "Data(exchangeToken=$exchangeToken)"

        companion object {
            @JvmField
            val fields: Array<s4.q_2> = arrayOf(
                s4.q_2(
                    s4.q_2.e_2.OBJECT,
                    "exchangeToken",
                    "exchangeToken",
                    mapOf("woo_token" to mapOf<String, Any>("kind" to "Variable", "variableName" to "old_token")),
                    true,
                    emptyList()
                )
            )
        }
    }

    class ExchangeTokenMapper : u4.h_2<Data> {
        override fun a(reader: j5.a_2): Data {
            return Data(
                exchangeToken = reader.f(Data.fields[0], ResponseReaderDispatcher(2)) as ExchangeToken?
            )
        }
    }

    class OldTokenMarshaller(@JvmField val mutation: ExchangeTokenMutation) : u4.c_2 {
        @Throws(IOException::class)
        override fun h(writer: u4.d_2) {
            // Writes the token as a String variable under old_token, matching $old_token in the
            // document.
            writer.a("old_token", mutation.oldToken)
        }
    }

    data class ExchangeToken(
        val typename: String,
        val userToken: UserToken2
    ) {
        override fun toString(): String = "ExchangeToken(__typename=$typename, user_token=$userToken)"

        companion object {
            @JvmField
            val fields: Array<s4.q_2> = arrayOf(
                s4.q_2(s4.q_2.e_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                s4.q_2(s4.q_2.e_2.OBJECT, "user_token", "user_token", emptyMap(), false, emptyList())
            )
        }
    }

    data class UserToken2(
        val typename: String,
        val token: String
    ) {
        /**
         * The label User_token matches the GraphQL field name; this output includes the token
         * value.
         */
        override fun toString(): String = "User_token(__typename=$typename, token=$token)"

        companion object {
            @JvmField
            val fields: Array<s4.q_2> = arrayOf(
                s4.q_2(s4.q_2.e_2.STRING, "__typename", "__typename", emptyMap(), false, emptyList()),
                s4.q_2(s4.q_2.e_2.STRING, "token", "token", emptyMap(), false, emptyList())
            )
        }
    }
}
