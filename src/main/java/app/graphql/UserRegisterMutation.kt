/*
 * Defines a GraphQL mutation that registers a user from email, first name, optional last name,
 * password and optional birthdate, and parses the created account and its token from the reply.
 * The constructor values feed one RegisterVariables per instance, which variables() hands to the
 * library when the request body is composed. The userRegister field's argument map links each
 * GraphQL argument to the variable that supplies it; for example, given_name takes $first_name.
 * Replies pass through the parse overloads into SimpleOperationResponseParser and then DataMapper,
 * which reads UserRegister and User_token by index from their companion fields arrays. equals and
 * hashCode look only at the five constructor values.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import app.graphql.input.CustomType
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

class UserRegisterMutation(
    val email: String,
    val firstName: String,
    val lastName: Input<String>,
    val password: String,
    val birthdate: Input<String>
) : Mutation<UserRegisterMutation.Data, UserRegisterMutation.Data, RegisterVariables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Wraps the bytes in a fresh okio Buffer and delegates to the BufferedSource overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses the defaults autoPersistQueries false and withQueryDocument true, so the full mutation
     * text is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    val variables: RegisterVariables = RegisterVariables(this)

    override fun operationId(): String {
        return OPERATION_ID
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun variables(): RegisterVariables {
        // Returns the same RegisterVariables object on every call rather than building a new one.
        return variables
    }

    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * A new stateless mapper is returned per call.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return DataMapper()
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
     * Compares only the five constructor values. variables is built from them, so it is not
     * compared separately. lastName and birthdate are compared through the Input wrapper's own
     * equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserRegisterMutation) {
            return false
        }
        return email == other.email && firstName == other.firstName && lastName == other.lastName &&
                password == other.password && birthdate == other.birthdate
    }

    /**
     * Uses the usual multiply-by-31 mix with Int overflow wrapping. The trailing constants are the
     * same for every instance, so two mutations with equal inputs still hash equally, as equals
     * requires.
     */
    override fun hashCode(): Int {
        var result = email.hashCode()
        result = result * 31 + firstName.hashCode()
        result = result * 31 + lastName.hashCode()
        result = result * 31 + password.hashCode()
        result = result * 31 + birthdate.hashCode()
        // the fixed source and source_type values are part of the hash
        result = result * 31 + 803262031
        return result * 31 - 2122097034
    }

    override fun toString(): String {
        return "UserRegisterMutation(email=$email, first_name=$firstName, last_name=$lastName, password=$password, birthdate=$birthdate, source=Android, source_type=mobile-app)"
    }

    /**
     * Data returned by the mutation
     */
    data class Data(val userRegister: UserRegister?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        override fun toString(): String {
            return "Data(" +
                    "userRegister=" + userRegister +
                    ")"
        }

        companion object {
            /**
             * Marked optional (true), so Data.userRegister may be null. Each argument entry maps a
             * GraphQL argument name to a Variable reference, e.g. family_name to last_name, which
             * the library resolves against variables() when composing the body.
             */
            val fields = arrayOf<ResponseField>(
                ResponseField.forObject(
                    "userRegister",
                    "userRegister",
                    mapOf(
                        Pair(
                            "email", mapOf(
                                Pair(
                                    "kind",
                                    "Variable"
                                ), Pair("variableName", "email")
                            )
                        ),
                        Pair(
                            "given_name", mapOf(
                                Pair(
                                    "kind",
                                    "Variable"
                                ), Pair("variableName", "first_name")
                            )
                        ),
                        Pair(
                            "family_name", mapOf(
                                Pair(
                                    "kind",
                                    "Variable"
                                ), Pair("variableName", "last_name")
                            )
                        ),
                        Pair(
                            "password", mapOf(
                                Pair(
                                    "kind",
                                    "Variable"
                                ), Pair("variableName", "password")
                            )
                        ),
                        Pair(
                            "birthdate", mapOf(
                                Pair(
                                    "kind",
                                    "Variable"
                                ), Pair("variableName", "birthdate")
                            )
                        ),
                        Pair(
                            "source", mapOf(
                                Pair(
                                    "kind",
                                    "Variable"
                                ), Pair("variableName", "source")
                            )
                        ),
                        Pair(
                            "source_type", mapOf(
                                Pair(
                                    "kind",
                                    "Variable"
                                ), Pair("variableName", "source_type")
                            )
                        )
                    ),
                    true,
                    emptyList()
                )
            )
        }
    }

    /**
     * name is the only nullable property; it matches the optional flag on fields[2].
     */
    data class UserRegister(
        val __typename: String,
        val email: String,
        val name: String?,
        val gender: String,
        val opt_in: Boolean,
        val user_id: String,
        val member_id: String,
        val user_token: User_token
    ) {
        override fun toString(): String {
            return "UserRegister(__typename=$__typename, email=$email, name=$name, gender=$gender, opt_in=$opt_in, user_id=$user_id, member_id=$member_id, user_token=$user_token)"
        }

        companion object {
            /**
             * DataMapper reads these by index 0 to 7. user_id and member_id are custom ID scalars
             * and are read as String through readCustomType.
             */
            val fields = arrayOf<ResponseField>(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("email", "email", null, false, null), ResponseField.forString(
                    "name",
                    "name",
                    null,
                    true
                , null),
                ResponseField.forString("gender", "gender", null, false, null), ResponseField.forBoolean(
                    "opt_in",
                    "opt_in", null,
                    false
                , null),
                ResponseField.forCustomType(
                    "user_id",
                    "user_id",
                    emptyMap(),
                    false, CustomType.ID, emptyList()),
                ResponseField.forCustomType(
                    "member_id",
                    "member_id",
                    emptyMap(),
                    false, CustomType.ID, emptyList()),
                ResponseField.forObject("user_token", "user_token", null, false, null)
            )
        }
    }

    data class User_token(val __typename: String, val token: String) {
        override fun toString(): String {
            return "User_token(__typename=$__typename, token=$token)"
        }

        companion object {
            /**
             * Both token fields are required; the mapper forces each with !!.
             */
            val fields = arrayOf<ResponseField>(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString("token", "token", emptyMap(), false, emptyList())
            )
        }
    }

    class DataMapper : ResponseFieldMapper<Data> {
        /**
         * Reads the userRegister object and constructs UserRegister in fields-array order. A null
         * userRegister gives Data(null), while a missing required field inside it throws
         * NullPointerException.
         */
        override fun map(reader: ResponseReader): Data {
            return Data(
                reader.readObject<UserRegister>(
                    Data.fields[0]) {
                    val f = UserRegister.fields
                    // f[2] (name) is read without !! because it is optional; the other scalars are
                    // forced non-null.
                    UserRegister(it.readString(f[0])!!, it.readString(f[1])!!, it.readString(f[2]), it.readString(f[3])!!, it.readBoolean(f[4])!!,
                        it.readCustomType<String>(f[5] as ResponseField.CustomTypeField)!!, it.readCustomType<String>(f[6] as ResponseField.CustomTypeField)!!,
                        it.readObject<User_token>(f[7]) { t -> User_token(t.readString(User_token.fields[0])!!, t.readString(User_token.fields[1])!!) }!!)
                } as UserRegister?
            )
        }
    }

    companion object {
        /**
         * $last_name and $birthdate have no "!", so they are nullable, matching the Input<String>
         * constructor parameters. $source and $source_type are required but are not constructor
         * parameters.
         */
        const val OPERATION_DEFINITION: String = "mutation UserRegisterMutation(\$email: String!, \$first_name: String!, \$last_name: String, \$password: String!, \$birthdate: String, \$source: String!, \$source_type: String!) {\n" +
                "  userRegister(email: \$email, given_name: \$first_name, family_name: \$last_name, password: \$password, birthdate: \$birthdate, source: \$source, source_type: \$source_type) {\n" +
                "    __typename\n" +
                "    email\n" +
                "    name\n" +
                "    gender\n" +
                "    opt_in\n" +
                "    user_id\n" +
                "    member_id\n" +
                "    user_token {\n" +
                "      __typename\n" +
                "      token\n" +
                "    }\n" +
                "  }\n" +
                "}"

        /**
         * Minified once at companion initialization and returned by queryDocument() for every
         * request.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(OPERATION_DEFINITION)
        val OPERATION_ID: String =
            "bbe360c4f0e32e686cc29b63a142d5623cb6255ffe2ab275ead6c3b30dc1a6fc"
        /**
         * A single anonymous OperationName shared by all instances; it always reports the fixed
         * name.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "UserRegisterMutation"
            }
        }
    }
}
