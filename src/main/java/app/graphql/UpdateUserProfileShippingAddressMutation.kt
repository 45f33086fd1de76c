/*
 * Builds and decodes the GraphQL mutation that sends a shipping address to updateUserProfile and
 * reads back a type name and an optional token. The address comes wrapped in an Apollo Input. The
 * value map and the marshaller both check defined before adding it, so a caller can leave the
 * argument out. A response goes from parse to SimpleOperationResponseParser, then to
 * UpdateUserProfileResponseMapper. The mapper reads the required updateUserProfile object and then
 * its two string fields. The query text, id and name are shared through the companion and the
 * top-level UpdateUserProfileOperationName.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import java.util.Collections as ReferFriendFactory
import app.graphql.input.UpdateShippingAddressInput
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

/**
 * As a data class, equality and hashing cover only shippingAddress.
 */
data class UpdateUserProfileShippingAddressMutation(val shippingAddress: Input<UpdateShippingAddressInput>) :
    Mutation<UpdateUserProfileShippingAddressMutation.Data, UpdateUserProfileShippingAddressMutation.Data, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * This holder is kept out of Java serialization and out of data-class equality; one is made
     * per mutation.
     */
    @Transient
    private val variables: Operation.Variables = UpdateUserProfileVariables()

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * The parsed Data is already the result type, so it is returned as is.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    /**
     * Each call creates a new mapper, which holds no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = UpdateUserProfileResponseMapper()

    /**
     * As an inner class it reads shippingAddress from the enclosing mutation on each call.
     */
    private inner class UpdateUserProfileVariables : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = LinkedHashMap<String, Any?>()

            // An undefined Input leaves the key out entirely, while a defined Input holding null
            // puts a null value in the map, so the two cases stay distinct.
            if (shippingAddress.defined) {
                result["shippingAddress"] = shippingAddress.value
            }
            return result
        }

        override fun marshaller(): InputFieldMarshaller {
            return UpdateUserProfileVariablesMarshaller()
        }
    }

    private inner class UpdateUserProfileVariablesMarshaller : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            // Matches valueMap: an undefined Input writes nothing, and a defined null value passes
            // a null marshaller to writeObject.
            if (shippingAddress.defined) {
                writer.writeObject("shippingAddress", shippingAddress.value?.marshaller())
            }
        }
    }

    private class UpdateUserProfileResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // The field is not optional, so !! turns a null updateUserProfile into a
            // NullPointerException instead of an incomplete Data; reader1 is the nested reader for
            // that object.
            return Data(reader.readObject(Data.RESPONSE_FIELDS[0]) { reader1 ->
                UpdateUserProfile(
                    reader1
                )
            }!!)
        }
    }

    /**
     * updateUserProfile is non-null, in line with the false optional flag in RESPONSE_FIELDS.
     */
    data class Data(val updateUserProfile: UpdateUserProfile) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            // The map ties the GraphQL argument shipping_address to the variable shippingAddress,
            // which is also the key used in valueMap; renaming either means changing
            // QUERY_DOCUMENT too.
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "updateUserProfile",
                    "updateUserProfile",
                    ReferFriendFactory.singletonMap(
                        "shipping_address",
                        mapOf(
                            Pair("kind", "Variable"),
                            Pair("variableName", "shippingAddress")
                        )
                    ),
                    false,
                    emptyList()
                )
            )
        }
    }

    data class UpdateUserProfile(
        val __typename: String,
        val token: String?
    ) {

        companion object {
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "token", "token", emptyMap(), true, emptyList())
            )

            /**
             * Fields are read in RESPONSE_FIELDS order; a missing __typename throws through the
             * !!, while a null token is kept as null.
             */
            operator fun invoke(reader: ResponseReader): UpdateUserProfile {
                return UpdateUserProfile(
                    reader.readString(RESPONSE_FIELDS[0])!!,
                    reader.readString(RESPONSE_FIELDS[1])
                )
            }
        }
    }

    companion object {
        /**
         * The variable type UpdateShippingAddress has no !, so the argument may be left out, which
         * is what an undefined Input does.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation UpdateUserProfileShippingAddressMutation(${'$'}shippingAddress: UpdateShippingAddress) {\n" +
                    "  updateUserProfile(shipping_address: ${'$'}shippingAddress) {\n" +
                    "    __typename\n" +
                    "    token\n" +
                    "  }\n" +
                    "}"
        )
        /**
         * operationId() returns this same string for every instance.
         */
        private val OPERATION_ID = "41efc9dc7c42ee40e50802ba6b7f9d8894c65bdc5e90173732d1019aebd2322b"
        private val OPERATION_NAME: OperationName = UpdateUserProfileOperationName()
    }
}

/**
 * It is declared at top level; OPERATION_NAME holds its only instance, and the returned name
 * matches the mutation name in QUERY_DOCUMENT.
 */
internal class UpdateUserProfileOperationName : OperationName {
    override fun name(): String {
        return "UpdateUserProfileShippingAddressMutation"
    }
}
