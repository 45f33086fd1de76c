/*
 * Defines the Apollo query that fetches one storefront collection by slug. It supplies the
 * minified query text, the operation name and id, the slug variable, and the mapper that turns a
 * response into Data. The constructor's slug is written into the request by the variables
 * marshaller and is also listed in valueMap, and Data.FIELDS binds the storefrontCollection
 * argument to that variable by name. Parsing goes through SimpleOperationResponseParser, which
 * uses responseFieldMapper() to read fields in the order of StorefrontCollection.FIELDS. Overloads
 * that take no adapters fall back to ScalarTypeAdapters.DEFAULT.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import app.graphql.input.CustomType as InputType
import okio.ByteString

data class StorefrontCollectionQuery(val slug: String) : Query<StorefrontCollectionQuery.Data, StorefrontCollectionQuery.Data, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString is copied into a fresh Buffer so that it can go through the BufferedSource
     * overload.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The two flags turn automatic persisted queries off and include the query document, which is
     * the same pair the no-argument overload uses.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * The variables object is excluded from Java serialization. It is built from slug when the
     * query is constructed.
     */
    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            // The key "slug" must match $slug in QUERY_DOCUMENT, or the variable is sent unbound.
            return InputFieldMarshaller { writer ->
                writer.writeString("slug", slug)
            }
        }
        override fun valueMap(): Map<String, Any> {
            // This holds the same single entry the marshaller writes, keyed by the variable name.
            val result = mutableMapOf<String, Any>()
            result["slug"] = slug
            return result
        }
    }

    override fun operationId(): String {
        // This id is fixed and does not vary with slug.
        return "2cb5ca81add5373170ca16d2889ef9487e8ac95e03d5ff1393f5fcef48f164b6"
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * storefrontCollection is nullable because its field is declared optional, so a null in the
     * response yields Data(null) and does not throw.
     */
    data class Data(val storefrontCollection: StorefrontCollection?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // The field takes its slug argument from the operation variable named "slug". It is
            // optional and has no conditions.
            val FIELDS = arrayOf(
                ResponseField.forObject(
                    "storefrontCollection",
                    "storefrontCollection",
                    mapOf("slug" to mapOf("kind" to "Variable", "variableName" to "slug")),
                    true,
                    emptyList()
                )
            )
        }
    }

    data class StorefrontCollection(
        val __typename: String,
        val id: String,
        val name: String,
        val slug: String,
        val title: String,
        val subtitle: String?,
        val url: String?,
        val mobileImage: String?
    ) {
        companion object {
            /**
             * The order here is the order ResponseMapper reads by index. id is read through the ID
             * custom-type adapter, and only subtitle, url and mobileImage are optional.
             */
            val FIELDS = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", emptyMap(), false, InputType.ID, emptyList()),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forString("title", "title", null, false, null),
                ResponseField.forString("subtitle", "subtitle", null, true, null),
                ResponseField.forString("url", "url", null, true, null),
                ResponseField.forString("mobileImage", "mobileImage", null, true, null)
            )
        }
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        // A new mapper is returned on each call; it holds no state.
        return ResponseMapper()
    }

    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun wrapData(data: Data?): Data? {
        // Data serves as both the raw and the wrapped type, so it is returned unchanged.
        return data
    }

    override fun composeRequestBody(z: Boolean, z2: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        // Both flags are passed through unchanged to the composer.
        return OperationRequestBodyComposer.compose(this, z, z2, scalarTypeAdapters)
    }

    companion object {
        /**
         * The text is minified once, when the companion object is initialized.
         */
        val QUERY_DOCUMENT = QueryDocumentMinifier.minify(
            "query StorefrontCollection(\$slug: String!) {\n" +
                "  storefrontCollection(slug: \$slug) {\n" +
                "    __typename\n" +
                "    id\n" +
                "    name\n" +
                "    slug\n" +
                "    title\n" +
                "    subtitle\n" +
                "    url\n" +
                "    mobileImage\n" +
                "  }\n" +
                "}"
        )
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                // This matches the operation name declared in QUERY_DOCUMENT.
                return "StorefrontCollection"
            }
        }
    }

    class ResponseMapper : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            // The lambda runs only when the field is present; a null field gives null, which the
            // cast keeps as StorefrontCollection?.
            val storefrontCollection = reader.readObject<StorefrontCollection>(Data.FIELDS[0]) {
                val f = StorefrontCollection.FIELDS
                // The first five values are asserted with !!, so a response whose title is null
                // throws NullPointerException, while a null subtitle, url or mobileImage passes
                // through.
                StorefrontCollection(it.readString(f[0])!!, it.readCustomType<String>(f[1] as ResponseField.CustomTypeField)!!, it.readString(f[2])!!,
                    it.readString(f[3])!!, it.readString(f[4])!!, it.readString(f[5]), it.readString(f[6]), it.readString(f[7]))
            } as StorefrontCollection?
            return Data(storefrontCollection)
        }
    }

}
