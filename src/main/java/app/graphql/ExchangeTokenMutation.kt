/*
 * Describes one GraphQL mutation that sends a single string variable and turns the JSON reply into
 * typed Kotlin objects. The Apollo runtime asks an instance for the minified document, operation
 * name and variables to compose the request body, then hands the reply to parse, which builds
 * Data, ExchangeToken and UserToken2 through ExchangeTokenMapper. The variable name old_token must
 * match across the document, the variables object, OldTokenMarshaller and the argument map in
 * Data.fields, and each fields array must keep the order in which the mapper reads it by index.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import java.io.IOException

/**
 * Data is both the raw and the wrapped result type, which is why wrapData below returns its
 * argument unchanged.
 */
data class ExchangeTokenMutation(val oldToken: String) : Mutation<ExchangeTokenMutation.Data, ExchangeTokenMutation.Data, Operation.Variables> {
    /**
     * All four parse overloads end here: the ByteString forms copy the bytes into a fresh okio
     * Buffer, and the forms without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The booleans follow the three-argument overload's order, autoPersistQueries=false and
     * withQueryDocument=true, so the full document text goes into the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    companion object {
        // The \$ escapes keep $old_token a literal GraphQL variable rather than a Kotlin string
        // template, and the text is minified once, when the companion is initialised.
        @JvmField
        val document: String =
            QueryDocumentMinifier.minify("mutation ExchangeTokenMutation(\$old_token: String!) {\n" + "  exchangeToken(woo_token: \$old_token) {\n" + "    __typename\n" + "    user_token {\n" + "      __typename\n" + "      token\n" + "    }\n" + "  }\n" + "}")

        @JvmField
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ExchangeTokenMutation"
        }
    }

    /**
     * This fixed string is returned as is and is not computed from the document here, so editing
     * the document does not change it.
     */
    override fun operationId(): String =
        "55a0902ae5ee4dfc9de354ed8278d22600071b2e0c587571f746fc4d969a9372"

    override fun queryDocument(): String = document
    override fun name(): OperationName = OPERATION_NAME
    override fun wrapData(data: Data?): Data? = data
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ExchangeTokenMapper()

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    @JvmField
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = OldTokenMarshaller(this@ExchangeTokenMutation)

        // Builds a new one-entry map on each call, so oldToken "abc" gives {old_token=abc}.
        override fun valueMap(): Map<String, Any> {
            val errors = mutableMapOf<String, Any>()
            errors["old_token"] = oldToken
            return errors
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun toString(): String = "ExchangeTokenMutation(old_token=$oldToken)"

    /**
     * Data from the response after executing this mutation
     */
    data class Data(
        val exchangeToken: ExchangeToken?
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        override fun toString(): String = "Data(exchangeToken=$exchangeToken)"

        companion object {
            /**
             * The argument map binds woo_token to the variable old_token, and optional=true allows
             * exchangeToken to be null, which the mapper passes through.
             */
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "exchangeToken",
                    "exchangeToken",
                    mapOf("woo_token" to mapOf<String, Any>("kind" to "Variable", "variableName" to "old_token")),
                    true,
                    emptyList()
                )
            )
        }
    }

    class ExchangeTokenMapper : ResponseFieldMapper<Data> {
        /**
         * Only exchangeToken may be null. __typename, user_token and both UserToken2 strings are
         * asserted with !!, so a reply that lacks any of them throws NullPointerException instead
         * of giving partial data.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                exchangeToken = reader.readObject<ExchangeToken>(Data.fields[0]) { ExchangeToken(it.readString(ExchangeToken.fields[0])!!,
                    it.readObject<UserToken2>(ExchangeToken.fields[1]) { t -> UserToken2(t.readString(UserToken2.fields[0])!!, t.readString(UserToken2.fields[1])!!) }!!) }
            )
        }
    }

    class OldTokenMarshaller(@JvmField val mutation: ExchangeTokenMutation) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // Writes the same key that valueMap uses, so both ways of serialising the variables
            // agree.
            writer.writeString("old_token", mutation.oldToken)
        }
    }

    data class ExchangeToken(
        val typename: String,
        val userToken: UserToken2
    ) {
        override fun toString(): String = "ExchangeToken(__typename=$typename, user_token=$userToken)"

        companion object {
            /**
             * Index 0 is __typename and index 1 is user_token. Both are non-optional, which
             * matches the !! checks in the mapper.
             */
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forObject( "user_token", "user_token", emptyMap(), false, emptyList())
            )
        }
    }

    data class UserToken2(
        val typename: String,
        val token: String
    ) {
        /**
         * The printed label is User_token, not the class name.
         */
        override fun toString(): String = "User_token(__typename=$typename, token=$token)"

        companion object {
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "token", "token", emptyMap(), false, emptyList())
            )
        }
    }
}
