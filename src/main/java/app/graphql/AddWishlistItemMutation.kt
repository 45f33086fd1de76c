/*
 * Defines a GraphQL mutation that sends a WishlistItemCreateInput as the $input variable and reads
 * back the added item through the WishlitItemBasicResult fragment. OperationRequestBodyComposer
 * builds request bodies from the minified query text, the operation name and the variables object.
 * Responses go through SimpleOperationResponseParser into AddWishlistItemParser, which reads the
 * addToWishlist object using the field tables in the nested companions. The parser picks
 * ResponseField entries by array position, so the array order must stay in step with the reads.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.ResponseReader
import okio.ByteString
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import app.brand.WishlistItemBasic
import java.util.Collections as ReferFriendFactory
import app.graphql.input.WishlistItemCreateInput
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper

data class AddWishlistItemMutation constructor(val input: WishlistItemCreateInput) : Mutation<AddWishlistItemMutation.Data, AddWishlistItemMutation.Data, Operation.Variables> {
    /**
     * Every parse overload ends here: ByteString input is first written into an okio Buffer, and
     * missing adapters fall back to ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses no persisted-query mode and includes the query document, the same flags as the
     * no-argument overload below.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun queryDocument(): String = query

    override fun operationId(): String = "3c803aa8cf4ca2ee36585179859de6c7d8eacad6ceaebb56966f9c94feb1e62f"

    /**
     * Both flags go unchanged to the composer, so the caller decides whether to use automatic
     * persisted queries and whether to send the query text.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = AddWishlistItemParser()

    /**
     * No wrapping happens here, because the response data type and the wrapped data type are the
     * same Data class.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = operation

    /**
     * The backing field is marked transient for JVM serialization, and the marshaller reads input
     * from this instance each time it runs.
     */
    @Transient
    val variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Writes the input as a nested object named input, the name of the $input variable
                // declared in the query text.
                writer.writeObject("input", input.marshaller())
            }
        }

        // linkedMapOf keeps insertion order, and the value is the input object itself rather than
        // its marshalled form.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("input" to input)
    }

    /**
     * addToWishlist is nullable because its ResponseField is declared optional by the true
     * argument.
     */
    data class Data(val addToWishlist: AddToWishlist?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // The argument map tells the reader that the field's input argument comes from the
            // operation variable named input, and singletonMap gives a one-entry immutable map.
            val fields = arrayOf(
                ResponseField.forObject(
                    "addToWishlist",
                    "addToWishlist",
                    ReferFriendFactory.singletonMap(
                        "input",
                        mapOf(
                            "kind" to "Variable",
                            "variableName" to "input"
                        )
                    ),
                    true,
                    emptyList()
                )
            )
        }
    }

    data class AddToWishlist(val __typename: String, val fragments: Fragments) {

        /**
         * Holds the fragment data parsed from the same response object that carries __typename.
         */
        data class Fragments(val wishlitItemBasicResult: WishlistItemBasic) {
            companion object {

                /**
                 * This is the single fragment entry, and the parser reads it at index 0.
                 */
                val fields = arrayOf(
                    ResponseField.forFragment( "__typename", "__typename", emptyList())
                )

            }
        }

        companion object {
            /**
             * The parser reads only index 0 of this array, for the non-null __typename string.
             */
            val fields = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }
    }


    class AddWishlistItemParser : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {

            val f = Data.fields
            // readObject gives null when addToWishlist is null, which yields Data(null). Inside a
            // present object, __typename and the fragment are asserted with !!, so a missing value
            // throws a NullPointerException. The fragment is built by WishlistItemBasicMapper from
            // the same reader.
            return Data(
                reader.readObject<AddToWishlist>(
                    f[0]) { AddToWishlist(it.readString(AddToWishlist.fields[0])!!, AddToWishlist.Fragments(
                        it.readFragment<WishlistItemBasic>(AddToWishlist.Fragments.fields[0]) { r -> app.brand.WishlitItemBasicResult.WishlistItemBasicMapper.map(r) }!!)) }
            )
        }
    }

    companion object {
        /**
         * The query text is minified once when the companion loads, and the escaped \$ stops
         * Kotlin from treating $input as a string template.
         */
        val query: String =
            QueryDocumentMinifier.minify("mutation AddWishlistItemMutation(\$input: WishlistItemCreateInput!) {\n  addToWishlist(input: \$input) {\n    __typename\n    ...WishlitItemBasicResult\n  }\n}\nfragment WishlitItemBasicResult on WishlitItemBasicPayload {\n  __typename\n  id\n  item_id\n  item_type\n  created_at\n}")

        /**
         * Supplies the value returned by name(), which matches the operation name in the query
         * text.
         */
        val operation: OperationName = object : OperationName {
            override fun name(): String {
                return "AddWishlistItemMutation"
            }
        }
    }
}
