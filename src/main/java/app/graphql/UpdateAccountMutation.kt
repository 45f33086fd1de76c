/*
 * Sends the updateAccount mutation with a single input object variable and maps its answer into
 * Data, which holds an UpdateAccountResult with __typename and language. The request is composed
 * from QUERY_DOCUMENT, OPERATION_ID, OPERATION_NAME and variables. SimpleOperationResponseParser
 * parses the answer through responseFieldMapper. The RESPONSE_FIELDS arrays describe the same
 * shape for reading here and for writing back through ResponseDataMarshaller, which matches field
 * i to componentN i + 1.
 */
package app.graphql

import app.graphql.input.UpdateAccountInput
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
 * Updates the signed-in account's settings (its language); the answer echoes the language stored.
 */
data class UpdateAccountMutation(val input: UpdateAccountInput) :
    Mutation<UpdateAccountMutation.Data, UpdateAccountMutation.Data, Operation.Variables> {
    /**
     * Every parse overload ends in this first one: a ByteString is copied into an okio Buffer, and
     * the forms without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The two short forms send the whole document and leave automatic persisted queries off; only
     * the three-argument form lets a caller choose.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // The key input must match $input in QUERY_DOCUMENT and the variableName in
        // Data.RESPONSE_FIELDS; the object itself is written by its own marshaller, not field by
        // field here.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("input" to input)
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeObject("input", input.marshaller())
            }
        }
    }

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        // An absent or null updateAccount gives Data(null) because the field is optional; a
        // present object goes to the companion invoke below.
        override fun map(responseReader: ResponseReader): Data =
            Data(responseReader.readObject(Data.RESPONSE_FIELDS[0]) { UpdateAccountResult(it) })
    }

    data class Data(val updateAccount: UpdateAccountResult?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "updateAccount", "updateAccount",
                    mapOf("input" to mapOf("kind" to "Variable", "variableName" to "input")),
                    true, emptyList()
                )
            )
        }
    }

    /**
     * typename keeps this Kotlin name while the wire name stays __typename, since
     * ResponseDataMarshaller matches by position (component1), not by name.
     */
    data class UpdateAccountResult(val typename: String, val language: String) {
        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("language", "language", emptyMap(), false, emptyList())
            )

            /**
             * Lets UpdateAccountResult(reader) read straight from a reader; both strings are
             * required, so a missing __typename or language throws NullPointerException.
             */
            operator fun invoke(reader: ResponseReader): UpdateAccountResult =
                UpdateAccountResult(reader.readString(RESPONSE_FIELDS[0])!!, reader.readString(RESPONSE_FIELDS[1])!!)
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation UpdateAccountMutation(\$input: UpdateAccountInput!) {\n" +
                "  updateAccount(input: \$input) {\n" +
                "    __typename\n" +
                "    language\n" +
                "  }\n" +
                "}"
        )
        /**
         * A fixed id returned by operationId(); this code does not compute it from QUERY_DOCUMENT.
         */
        const val OPERATION_ID: String = "7e4b85eb71ce148de8795a2c302f9215018de3f39dd4b1474d2cc86f1d04d878"
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UpdateAccountMutation"
        }
    }
}
