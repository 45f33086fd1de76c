/*
 * Defines the Apollo mutation that changes a user's email and returns a typename plus an optional
 * token. The three constructor values flow into the variables object, which exposes them as a map
 * and through UpdateUserEmailVariableMarshaller for serialization. Responses go through
 * SimpleOperationResponseParser with UpdateUserEmailDataMapper, which reads the field arrays
 * declared below.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

/**
 * This mutation is used for email update,
 * parameters are:
 * email: current email.
 * new_email: value of new email id.
 * password: password of the user.
 */
class UpdateUserEmailMutation(val email: String, val newEmail: String, val password: String) :
    Mutation<UpdateUserEmailMutation.UpdateUserEmailData, UpdateUserEmailMutation.UpdateUserEmailData, Operation.Variables> {
    /**
     * The four parse overloads all end here: ByteStrings are wrapped in a Buffer and absent
     * adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * false and true are autoPersistQueries and withQueryDocument, so by default the query text
     * goes in the body and auto-persisting is off.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Not serialized with the mutation; the anonymous object reads the constructor values each
     * time valueMap runs. Keys use newEmail, the GraphQL variable name, not the new_email argument
     * name.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val valueMap = mutableMapOf<String, Any?>()
            valueMap["email"] = email
            valueMap["newEmail"] = newEmail
            valueMap["password"] = password
            return valueMap
        }

        override fun marshaller(): InputFieldMarshaller {
            return UpdateUserEmailVariableMarshaller(this@UpdateUserEmailMutation)
        }
    }

    /**
     * Returned as a fixed literal and not derived from QUERY_DOCUMENT in this class, so query
     * edits leave it unchanged.
     */
    override fun operationId(): String = "1d0b996e6e174626c7b56a58f6d247bf5e8f3c3bc3367da80a934170bca89e79"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Parsed data is passed through untouched, since the data and wrapped types are the same.
     */
    override fun wrapData(data: UpdateUserEmailData?): UpdateUserEmailData? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<UpdateUserEmailData> {
        return UpdateUserEmailDataMapper()
    }

    /**
     * Same as the adapter-taking overload, with ScalarTypeAdapters.DEFAULT.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    override fun name(): OperationName = OPERATION_NAME

    /**
     * All three inputs take part in equality and the hash, so mutations that differ only in
     * password are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateUserEmailMutation) return false
        if (email != other.email) return false
        if (newEmail != other.newEmail) return false
        if (password != other.password) return false

        return true
    }

    /**
     * Example: if the three hashes were 1, 2 and 3, result is 1, then 31+2=33, then 1023+3=1026.
     */
    override fun hashCode(): Int {
        var result = email.hashCode()
        result = 31 * result + newEmail.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    override fun toString(): String = "UpdateUserEmailMutation(email=$email, newEmail=$newEmail, password=$password)"

    /**
     * Wrapper for the single top-level field; the mapper builds it only after the inner object
     * reads successfully.
     */
    class UpdateUserEmailData(val updateUserEmail: UpdatedUserEmail) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateUserEmailData) return false
            if (updateUserEmail != other.updateUserEmail) return false

            return true
        }

        override fun hashCode(): Int {
            return updateUserEmail.hashCode()
        }

        override fun toString(): String = "Data(updateUserEmail=$updateUserEmail)"

        companion object {
            /**
             * The server argument new_email is bound to the newEmail variable, so the argument
             * name and the variable name differ only here.
             */
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "updateUserEmail",
                    "updateUserEmail",
                    mapOf("email" to mapOf(
                                "kind" to "Variable",
                                "variableName" to "email"
                            ),
                        "new_email" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "newEmail"
                        ),
                        "password" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "password"
                        )),
                    false,
                    emptyList()
                )
            )
        }
    }

    /**
     * Result of the email update, holding the returned JWT token.
     */
    class UpdatedUserEmail(
        val typename: String,
        val jwtToken: String?
    ) {
        override fun toString(): String = "UpdateUserEmail(__typename=$typename, jwtToken=$jwtToken)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdatedUserEmail) return false
            if (typename != other.typename) return false
            if (jwtToken != other.jwtToken) return false

            return true
        }

        /**
         * A null token contributes 0: with a typename hash of 5 and a null token, the result is
         * 155.
         */
        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + (jwtToken?.hashCode() ?: 0)
            return result
        }

        companion object {
            /**
             * Index 1 has response name jwtToken but server field token, the alias used in
             * QUERY_DOCUMENT; the mapper reads index 0 then index 1.
             */
            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "jwtToken",
                    "token",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
        }
    }

    companion object {
        /**
         * Declares all three variables as non-null String, so the marshaller's writeString calls
         * must supply each one.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("mutation UpdateUserEmailMutation(\$email: String!, \$newEmail: String!, \$password: String!) {\n" +
                "  updateUserEmail(email: \$email, new_email: \$newEmail, password: \$password) {\n" +
                "    __typename\n" +
                "    jwtToken: token\n" +
                "  }\n" +
                "}")

        /**
         * Name reported to Apollo, identical to the operation name inside QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "UpdateUserEmailMutation"
            }
        }
    }
}
