/*
 * Builds and decodes the GraphQL mutation that sends an email and password to userLogin and reads
 * back the AuthResult fragment. equals, hashCode and toString are written by hand. hashCode and
 * toString fold in the constant grant_type personal, which is not a constructor field. Variables
 * come from a holder built with this instance. A response goes from parse to
 * SimpleOperationResponseParser and UserLoginResponseMapper. It then reads the nullable userLogin
 * object, its __typename and the fragment, in that order. The query text, id and name are shared
 * through the companion.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import app.brand.AuthResult
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString

class UserLoginMutation(val email: String, val password: String) :
    Mutation<UserLoginMutation.Data, UserLoginMutation.Data, Operation.Variables> {
    /**
     * ByteString overloads copy into a new Buffer, and overloads without adapters use
     * ScalarTypeAdapters.DEFAULT, so all parsing ends in SimpleOperationResponseParser.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * By default there are no automatic persisted queries, and the full query text goes in the
     * body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = PersonalLoginVariables(this)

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
     * There is no wrapping step: the parsed Data is the result, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return UserLoginResponseMapper()
    }

    /**
     * The same reference is equal at once; otherwise the other object must be a UserLoginMutation
     * with the same email and password, and null or any other type gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is UserLoginMutation) {
                if (email == other.email && password == other.password) {
                    return true
                }
            }
            return false
        }
        return true
    }

    // grant_type is always "personal"
    override fun hashCode(): Int {
        // Only email and password vary, so mutations that are equal under equals always get the
        // same hash; Int arithmetic wraps on overflow without error.
        return (email.hashCode() * 31 + "personal".hashCode()) * 31 + password.hashCode()
    }

    /**
     * grant_type is printed as the constant personal, the same value hashCode uses.
     */
    override fun toString(): String {
        return "UserLoginMutation(email=$email, grant_type=personal, password=$password)"
    }

    /**
     * userLogin is nullable because RESPONSE_FIELDS marks the field optional.
     */
    data class Data(
        val userLogin: UserLogin?
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            // Each of the three arguments refers to the variable of the same name, so the
            // variables' value map needs email, grant_type and password keys to match
            // QUERY_DOCUMENT.
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "userLogin",
                    "userLogin",
                    mapOf(
                        Pair("email", mapOf(Pair("kind", "Variable"), Pair("variableName", "email"))),
                        Pair("grant_type", mapOf(Pair("kind", "Variable"), Pair("variableName", "grant_type"))),
                        Pair("password", mapOf(Pair("kind", "Variable"), Pair("variableName", "password")))
                    ),
                    true,
                    emptyList()
                )
            )
        }
    }

    data class UserLogin(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val authResult: AuthResult
        ) {
            companion object {
                /**
                 * The single entry stands for the ...AuthResult spread in QUERY_DOCUMENT.
                 */
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! makes parsing fail with a NullPointerException when no fragment comes
                    // back, so every UserLogin carries an AuthResult.
                    val authResult = reader.readFragment(RESPONSE_FIELDS[0]) { fragmentReader ->
                        AuthResult(fragmentReader)
                    }!!
                    return Fragments(authResult)
                }
            }
        }

        companion object {
            // The second entry carries the fragments
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()),
                ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList())
            )

            /**
             * __typename is read before the fragment, with the same reader passed on; a null
             * __typename throws through the !!.
             */
            operator fun invoke(reader: ResponseReader): UserLogin {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return UserLogin(__typename, fragments)
            }
        }
    }

    private class UserLoginResponseMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // readObject skips the lambda when userLogin is null, which gives Data(null);
            // otherwise UserLogin.invoke builds the object.
            return Data(responseReader.readObject(Data.RESPONSE_FIELDS[0]) { reader -> UserLogin(reader) })
        }
    }

    /**
     * The name matches the mutation name in QUERY_DOCUMENT; OPERATION_NAME holds the single
     * instance.
     */
    internal class UserLoginOperationName : OperationName {
        override fun name(): String {
            return "UserLoginMutation"
        }
    }

    companion object {
        /**
         * The query declares three non-null String variables, so all three must be supplied; it is
         * minified once, when the companion is initialised.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation UserLoginMutation(${'$'}email: String!, ${'$'}grant_type: String!, ${'$'}password: String!) {\n" +
                "  userLogin(email: ${'$'}email, grant_type: ${'$'}grant_type, password: ${'$'}password) {\n" +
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
         * operationId() returns this same string for every instance.
         */
        private val OPERATION_ID = "fc8332680ff9da749c4d32fb375923737db442d63c58022a8920f2ed08858890"
        private val OPERATION_NAME: OperationName = UserLoginOperationName()
    }
}
