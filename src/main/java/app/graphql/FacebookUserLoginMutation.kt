/*
 * Builds and decodes the GraphQL mutation that sends one token to the facebookUserLogin field and
 * reads back the AuthResult fragment. The constructor's fb_token reaches the request two ways:
 * through a value map and through an input marshaller, both inner classes that read it when asked.
 * composeRequestBody hands the whole operation to OperationRequestBodyComposer. A response goes
 * through parse to SimpleOperationResponseParser. That parser uses the mapper from
 * responseFieldMapper to read the nullable facebookUserLogin object, then its __typename, then the
 * fragment, from the same reader. The query text, id and name live in the companion and are shared
 * by every instance.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import app.brand.AuthResult
import java.util.Collections as ReferFriendFactory
import com.apollographql.apollo.api.internal.ResponseReader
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
 * As a data class, equality and hashing cover only fb_token; the variables property is declared in
 * the body, so it is left out.
 */
data class FacebookUserLoginMutation(val fb_token: String) :
    Mutation<FacebookUserLoginMutation.Data, FacebookUserLoginMutation.Data, Operation.Variables> {
    /**
     * Every parse overload ends here: ByteString input is first copied into a new Buffer, and
     * overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses the same defaults as the no-argument composeRequestBody below: no automatic persisted
     * queries, and the full query text in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    @Transient
    private val variables: Operation.Variables = FacebookUserLoginVariables()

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
     * The parsed Data is already the result type, so it is returned unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return FacebookUserLoginResponseMapper()
    }

    /**
     * As an inner class it reads fb_token from the enclosing mutation on each call.
     */
    private inner class FacebookUserLoginVariables : Operation.Variables() {
        /**
         * A new LinkedHashMap is built on each call; the key fb_token must match the variable name
         * in QUERY_DOCUMENT and in the argument map of Data.RESPONSE_FIELDS.
         */
        override fun valueMap(): MutableMap<String, Any> {
            return LinkedHashMap<String , Any>().apply {
                put("fb_token", fb_token)
            }
        }
        override fun marshaller(): InputFieldMarshaller {
            return FacebookUserLoginVariablesMarshaller()
        }
    }

    private inner class FacebookUserLoginVariablesMarshaller : InputFieldMarshaller {
        /**
         * The query declares the variable String!, which matches the non-null Kotlin type written
         * here.
         */
        override fun marshal(writer: InputFieldWriter) {
            return writer.writeString("fb_token", fb_token)
        }
    }

    data class Data(
        val facebookUserLogin: FacebookUserLogin?
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            // The one field takes one argument, fb_token, bound to the variable of the same name
            // through a one-entry ReferFriendFactory.singletonMap; true marks the field optional,
            // and emptyList attaches no conditions.
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "facebookUserLogin",
                    "facebookUserLogin",
                    ReferFriendFactory.singletonMap(
                        "fb_token",
                        mapOf(
                            Pair("kind", "Variable"),
                            Pair("variableName", "fb_token")
                        )
                    ),
                    true,
                    emptyList()
                )
            )
        }
    }

    data class FacebookUserLogin(
        val __typename: String,
        val fragments: Fragments
    ) {
        data class Fragments(
            val authResult: AuthResult
        ) {
            companion object {
                val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )

                operator fun invoke(reader: ResponseReader): Fragments {
                    // The !! throws a NullPointerException when no fragment comes back, so parsing
                    // fails rather than building a FacebookUserLogin without an AuthResult.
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
             * __typename is read first, and the same reader then goes to Fragments, so both come
             * from one JSON object; a null __typename fails through the !!.
             */
            operator fun invoke(reader: ResponseReader): FacebookUserLogin {
                val __typename = reader.readString(RESPONSE_FIELDS[0])!!
                val fragments = Fragments(reader)
                return FacebookUserLogin(__typename, fragments)
            }
        }
    }

    private class FacebookUserLoginResponseMapper : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            val firstField = Data.RESPONSE_FIELDS[0]
            // readObject skips the lambda when the field is null, so a null facebookUserLogin
            // gives Data(null) rather than an exception.
            return Data(responseReader.readObject(firstField) { reader -> FacebookUserLogin(reader) })
        }
    }

    /**
     * The name matches the one after mutation in QUERY_DOCUMENT; OPERATION_NAME holds the single
     * shared instance.
     */
    internal class FacebookUserLoginOperationName : OperationName {
        override fun name(): String {
            return "FacebookUserLoginMutation"
        }
    }

    companion object {
        /**
         * QueryDocumentMinifier runs once, when the companion is initialised; the variable
         * fb_token and the fragment AuthResult named here must stay in step with the variables and
         * with Fragments.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "mutation FacebookUserLoginMutation(${'$'}fb_token: String!) {\n" +
                "  facebookUserLogin(fb_token: ${'$'}fb_token) {\n" +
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
        private val OPERATION_ID = "18e92bb8567b38744b45eff3d6d900a06aa3c8b51439ed5f0b82386eae74f3a2"
        private val OPERATION_NAME: OperationName = FacebookUserLoginOperationName()
    }
}
