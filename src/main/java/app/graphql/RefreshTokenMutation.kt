/*
 * Sends the refreshToken mutation with the stored token as its only variable and maps the answer
 * into Data, which holds a RefreshToken with __typename and new_token. Requests are built from
 * QUERY_DOCUMENT, the variables object and OPERATION_NAME through OperationRequestBodyComposer.
 * Answers come back through SimpleOperationResponseParser, which calls responseFieldMapper. The
 * field arrays in the companions serve both for reading here and for writing back through
 * ResponseDataMarshaller, so their order must follow each constructor.
 */
package app.graphql

import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Mutation that trades the stored refresh token for a new user token.
 */
data class RefreshTokenMutation(val refreshToken: String) : Mutation<RefreshTokenMutation.Data, RefreshTokenMutation.Data, Operation.Variables> {
    /**
     * The other three parse overloads all end here: a ByteString is first wrapped in an okio
     * Buffer, and a call without adapters uses ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * By default the body carries the full query document and no persisted-query flag (false,
     * true); only the three-argument overload lets a caller change either.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun operationId(): String = "5eae1d1799d0f37cbbc6530890e56a11184b641e3362a9b39dfcb505bb54eb0d"
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    override fun wrapData(data: Data?): Data? = data
    /**
     * A null refreshToken in the answer yields Data(null), since the field is declared optional;
     * when the object is present, a missing __typename or new_token throws NullPointerException at
     * the !!.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = ResponseFieldMapper { reader: ResponseReader ->
        Data(reader.readObject(Data.FIELDS[0]) { token: ResponseReader ->
            RefreshToken(token.readString(RefreshToken.FIELDS[0])!!, token.readString(RefreshToken.FIELDS[1])!!)
        })
    }

    /**
     * The variable key refresh_token must match the $refresh_token name in QUERY_DOCUMENT and the
     * variableName in Data.FIELDS, or the field argument would not resolve to the token sent.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> = mapOf("refresh_token" to refreshToken)
        override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller { writer -> writer.writeString("refresh_token", refreshToken) }
    }

    override fun variables(): Operation.Variables = variables

    data class Data(val refreshToken: RefreshToken?) : Operation.Data {
        /**
         * Written back through reflection, where FIELDS[0] pairs with component1, refreshToken.
         */
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject("refreshToken", "refreshToken",
                    mapOf("refresh_token" to mapOf("kind" to "Variable", "variableName" to "refresh_token")), true, null)
            )
        }
    }

    /**
     * FIELDS[1], new_token, is read into newToken, and ResponseDataMarshaller writes it back from
     * component2, so the array order must match the constructor order.
     */
    data class RefreshToken(val __typename: String, val newToken: String) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("new_token", "new_token", null, false, null)
            )
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation RefreshTokenMutation(\$refresh_token: String!) {\n" +
            "  refreshToken(refresh_token: \$refresh_token) {\n" +
            "    __typename\n" +
            "    new_token\n" +
            "  }\n" +
            "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "RefreshTokenMutation"
        }
    }
}
