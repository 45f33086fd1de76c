/*
 * Defines the GraphQL mutation that sends one Boolean opt-in flag and turns the reply into a typed
 * user record. The Apollo runtime reads the minified document, operation name and variables from
 * an instance to compose the request, then passes the reply to parse, which builds Data and
 * UpdateUser through UpdateUserMapper. The key opt_in must match across the document, valueMap,
 * OptInMarshaller and the argument map in Data.fields, and UpdateUser.fields must stay in the
 * order the mapper reads it.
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
import app.graphql.input.CustomType
import java.io.IOException

/**
 * Data serves as both raw and wrapped result, so wrapData is the identity.
 */
data class UpdateUserMutation(val optIn: Boolean) : Mutation<UpdateUserMutation.Data, UpdateUserMutation.Data, Operation.Variables> {
    /**
     * Byte input is copied into a new Buffer, and calls without adapters fall back to
     * ScalarTypeAdapters.DEFAULT before the shared parser runs.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Composes with autoPersistQueries=false and withQueryDocument=true, the same as the
     * no-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    companion object {
        @JvmField
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "UpdateUserMutation"
        }

        // The \$ escape keeps $opt_in literal. The selection order __typename, email, gender,
        // opt_in, user_id is the order that UpdateUser.fields and the mapper follow.
        @JvmField
        val document: String =
            QueryDocumentMinifier.minify("mutation UpdateUserMutation(\$opt_in: Boolean!) {\n" + "  updateUser(opt_in: \$opt_in) {\n" + "    __typename\n" + "    email\n" + "    gender\n" + "    opt_in\n" + "    user_id\n" + "  }\n" + "}")
    }

    /**
     * A fixed string returned as is; it is not derived from the document in this code.
     */
    override fun operationId(): String =
        "b69facf4474b6cae1e3bcc46afc872e59e2d01aaa7e21777eb8b4d8fe32d1d68"

    override fun queryDocument(): String = document
    override fun name(): OperationName = OPERATION_NAME
    override fun wrapData(data: Data?): Data? = data
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = UpdateUserMapper()

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    @Transient
    @JvmField
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = OptInMarshaller(this@UpdateUserMutation)

        override fun valueMap(): Map<String, Any> {
            val errors = mutableMapOf<String, Any>()
            errors["opt_in"] = optIn
            return errors
        }
    }

    override fun variables(): Operation.Variables = variables

    override fun toString(): String = "UpdateUserMutation(opt_in=$optIn)"

    /**
     * Data from the response after executing this mutation
     */
    data class Data(
        val updateUser: UpdateUser
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        override fun toString(): String = "Data(updateUser=$updateUser)"

        companion object {
            /**
             * Here updateUser is non-optional, and Data takes a non-null UpdateUser to match.
             */
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "updateUser",
                    "updateUser",
                    mapOf("opt_in" to mapOf<String, Any>("kind" to "Variable", "variableName" to "opt_in")),
                    false,
                    emptyList()
                )
            )
        }
    }

    class UpdateUserMapper : ResponseFieldMapper<Data> {
        /**
         * Every field is asserted with !!, so any null in the reply throws NullPointerException.
         * f[3] is read as a Boolean, f[4] as the custom ID scalar through readCustomType, and the
         * rest as strings, for example a reply with opt_in true gives optIn = true.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                updateUser = reader.readObject<UpdateUser>(Data.fields[0]) {
                    val f = UpdateUser.fields
                    UpdateUser(it.readString(f[0])!!, it.readString(f[1])!!, it.readString(f[2])!!, it.readBoolean(f[3])!!,
                        it.readCustomType<String>(f[4] as ResponseField.CustomTypeField)!!)
                }!! as UpdateUser
            )
        }
    }

    class OptInMarshaller(@JvmField val mutation: UpdateUserMutation) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            // Writes the Boolean under the same key that valueMap uses.
            writer.writeBoolean("opt_in", mutation.optIn)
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
            /**
             * The first four entries pass null for arguments and conditions, whereas user_id
             * passes empty collections. The mapper indexes this array 0 to 4 in this order.
             */
            @JvmField
            val fields: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("email", "email", null, false, null),
                ResponseField.forString("gender", "gender", null, false, null),
                ResponseField.forBoolean("opt_in", "opt_in", null, false, null),
                ResponseField.forCustomType("user_id", "user_id", emptyMap(), false, CustomType.ID, emptyList())
            )
        }
    }
}
