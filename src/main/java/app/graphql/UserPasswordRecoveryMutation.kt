/*
 * Sends the userPasswordRecovery mutation with the email as its only variable and reads back a
 * UserPasswordRecovery holding __typename and message. QUERY_DOCUMENT, OPERATION_ID,
 * OPERATION_NAME and variables feed OperationRequestBodyComposer. SimpleOperationResponseParser
 * hands the answer to responseFieldMapper, which builds Data through the companion invoke of
 * UserPasswordRecovery. Data's RESPONSE_FIELDS and UserPasswordRecovery's FIELDS also drive
 * ResponseDataMarshaller when the data is written back.
 */
package app.graphql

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
 * Asks the shop to send a password-reset mail to email; the answer carries only a message.
 */
data class UserPasswordRecoveryMutation(val email: String) :
    Mutation<UserPasswordRecoveryMutation.Data, UserPasswordRecoveryMutation.Data, Operation.Variables> {
    /**
     * The remaining overloads funnel here, turning a ByteString into an okio Buffer and filling in
     * ScalarTypeAdapters.DEFAULT when no adapters are given.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Without arguments, the body keeps the query text and does not ask for a persisted query.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * This field is JVM-transient, so Java serialization of the mutation leaves the object out; it
     * reads email from the instance each time it is asked.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        // valueMap and marshaller both use the key email, which must equal the $email variable of
        // QUERY_DOCUMENT and the variableName in Data.RESPONSE_FIELDS.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("email" to email)
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                writer.writeString("email", email)
            }
        }
    }

    override fun operationId(): String = OPERATION_ID
    override fun queryDocument(): String = QUERY_DOCUMENT
    override fun name(): OperationName = OPERATION_NAME
    override fun wrapData(data: Data?): Data? = data
    override fun variables(): Operation.Variables = variables
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        // When the server answers with userPasswordRecovery null, readObject returns null and Data
        // holds null; the result class itself has no optional fields.
        override fun map(responseReader: ResponseReader): Data =
            Data(responseReader.readObject(Data.RESPONSE_FIELDS[0]) { UserPasswordRecovery(it) })
    }

    data class Data(val userPasswordRecovery: UserPasswordRecovery?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "userPasswordRecovery", "userPasswordRecovery",
                    mapOf("email" to mapOf("kind" to "Variable", "variableName" to "email")),
                    true, emptyList()
                )
            )
        }
    }

    /**
     * Its array is named FIELDS, unlike Data's RESPONSE_FIELDS; ResponseDataMarshaller finds the
     * array by its type, so either name works for writing back.
     */
    data class UserPasswordRecovery(val __typename: String, val message: String) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString("message", "message", emptyMap(), false, emptyList())
            )

            /**
             * Both strings are forced with !!, so an answer object without message throws
             * NullPointerException instead of yielding an empty result.
             */
            operator fun invoke(reader: ResponseReader): UserPasswordRecovery =
                UserPasswordRecovery(reader.readString(FIELDS[0])!!, reader.readString(FIELDS[1])!!)
        }
    }

    companion object {
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "mutation UserPasswordRecoveryMutation(\$email: String!) {\n" +
                "  userPasswordRecovery(email: \$email) {\n" +
                "    __typename\n" +
                "    message\n" +
                "  }\n" +
                "}"
        )
        const val OPERATION_ID: String = "eb5692c7200205bf708deab8c172270f1166619a12b541c7b969c5a5458c27ca"
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UserPasswordRecoveryMutation"
        }
    }
}
