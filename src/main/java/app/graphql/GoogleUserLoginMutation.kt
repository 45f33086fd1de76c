/*
 * Sends a Google sign-in as an Apollo mutation. The token becomes the single google_token
 * variable, and the request body is composed from this operation's document, id and variables. The
 * answer is parsed back into Data: an optional googleUserLogin object, whose typename and
 * AuthResult fragment are read through the nested companion invoke operators. Every parse and
 * composeRequestBody overload ends in SimpleOperationResponseParser or
 * OperationRequestBodyComposer, using ScalarTypeAdapters.DEFAULT where no adapters are given.
 */
package app.graphql

import app.brand.AuthResult
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.Buffer
import okio.BufferedSource
import okio.ByteString

/**
 * Signs in with a Google access token; the answer is the same AuthResult fragment as the e-mail
 * and Facebook sign-ins give.
 */
data class GoogleUserLoginMutation(val google_token: String) :
    Mutation<GoogleUserLoginMutation.Data, GoogleUserLoginMutation.Data, Operation.Variables> {
    /**
     * The ByteString and default-adapter overloads below all end here, so parsing behaves the same
     * whichever entry point is used.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Both short forms pass false for automatic persisted queries and true for sending the query
     * document.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The name must match the $google_token placeholder in QUERY_DOCUMENT and the variableName
        // in Data.RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("google_token" to google_token)
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("google_token", google_token)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    /**
     * No wrapping: the parsed Data is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        // googleUserLogin is declared optional, so a null object yields Data(null) instead of
        // failing; inside it, the typename and the fragment are required.
        override fun map(responseReader: ResponseReader): Data =
            Data(responseReader.readObject(Data.RESPONSE_FIELDS[0]) { GoogleUserLogin(it) })
    }

    data class Data(val googleUserLogin: GoogleUserLogin?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            // The arguments map tells the reader that googleUserLogin takes the google_token
            // variable; the true marks the object as optional.
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "googleUserLogin", "googleUserLogin",
                    mapOf("google_token" to mapOf("kind" to "Variable", "variableName" to "google_token")),
                    true, emptyList()
                )
            )
        }
    }

    data class GoogleUserLogin(val __typename: String, val fragments: Fragments) {
        data class Fragments(val authResult: AuthResult) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment("__typename", "__typename", emptyList()))

                /**
                 * A missing AuthResult fragment throws NullPointerException through !!.
                 */
                operator fun invoke(reader: ResponseReader): Fragments =
                    Fragments(reader.readFragment(FIELDS[0]) { AuthResult(it) }!!)
            }
        }

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * Reads the typename at position 0 first, then the fragments from the same reader.
             */
            operator fun invoke(reader: ResponseReader): GoogleUserLogin =
                GoogleUserLogin(reader.readString(FIELDS[0])!!, Fragments(reader))
        }
    }

    companion object {
        /**
         * Minified once when the companion is initialised; it carries the AuthResult fragment
         * definition next to the mutation, because the mutation uses the ...AuthResult spread.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation GoogleUserLoginMutation(\$google_token: String!) {\n" +
                "  googleUserLogin(google_token: \$google_token) {\n" +
                "    __typename\n" +
                "    ...AuthResult\n" +
                "  }\n" +
                "}\n" +
                "fragment AuthResult on AuthPayload {\n" +
                "  __typename\n" +
                "  email\n" +
                "  name\n" +
                "  gender\n" +
                "  opt_in\n" +
                "  user_id\n" +
                "  member_id\n" +
                "  user_token {\n" +
                "    __typename\n" +
                "    token\n" +
                "  }\n" +
                "  warnings {\n" +
                "    __typename\n" +
                "    code\n" +
                "    message\n" +
                "    type\n" +
                "  }\n" +
                "  shop_preference\n" +
                "  new_signup\n" +
                "  name\n" +
                "}"
        )
        /**
         * Returned by operationId() for every instance, as a constant next to the document it
         * identifies.
         */
        const val OPERATION_ID: String = "84df5efc12cffa849e7cb43033e3f76a65db499b386181cbf68c7caa8a019e04"
        val OPERATION_NAME: OperationName = object : OperationName {
            // Returned by name() for every instance.
            override fun name(): String = "GoogleUserLoginMutation"
        }
    }
}
