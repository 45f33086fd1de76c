/*
 * Describes one GraphQL query that fetches cart carousels for a given CartCarouselInputs value,
 * together with the Kotlin types its response is read into. The Apollo runtime sends the minified
 * QUERY_DOCUMENT with the variables object, whose marshaller hands the inputs to
 * CartCarouselsVariablesWriter. On the way back, parse feeds the body through
 * SimpleOperationResponseParser, which calls responseFieldMapper to get a
 * CartCarouselsQueryMapper. That mapper walks Data, CartCarousels, Carousel and Product by
 * indexing their FIELDS arrays. The positions in each FIELDS array are therefore part of the
 * contract with the mapper and must not be reordered.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import okio.ByteString
import okio.BufferedSource
import okio.Buffer
import app.brand.ProductItem
import app.graphql.input.CartCarouselInputs
import app.graphql.input.TargetType
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseFieldMapper

data class CartCarouselsQuery(val inputs: CartCarouselInputs) :
    Query<CartCarouselsQuery.Data, CartCarouselsQuery.Data, Operation.Variables> {
    /**
     * The parse overloads funnel into this one. ByteString input is first copied into an okio
     * Buffer, and the overloads without adapters pass ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Composes a body without the operation id but with the full query document, using the
     * caller's scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Fixed identifier for this operation; it only reaches the request body when
     * composeRequestBody is called with withOperationId set to true.
     */
    override fun operationId(): String {
        return "868bbab7429e84991de8344928e30ecfc4bdfdd84ae87a2fd18b14d27ec9ad69"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * The query's data type and its wrapped type are both Data, so the parsed value is passed
     * through unchanged, including null.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    /**
     * A fresh mapper is returned on each call; the mapper holds no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return CartCarouselsQueryMapper()
    }

    /**
     * Same composition as the adapter overload above, with the default scalar adapters.
     */
    override fun composeRequestBody() =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT);

    override fun composeRequestBody(
        withOperationId: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) = OperationRequestBodyComposer.compose(
        this,
        withOperationId,
        withQueryDocument,
        scalarTypeAdapters
    );

    /**
     * Returns the shared variables object declared below, not a new one.
     */
    override fun variables(): Operation.Variables {
        return variables
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun toString(): String {
        return "CartCarouselsQuery(inputs=$inputs)"
    }

    companion object {
        /**
         * Aliases such as allowAddToCart: allow_add_to_cart make the response keys camelCase.
         * Those keys are the first name given to each ResponseField in Carousel.FIELDS, so
         * changing an alias here means changing the matching field entry too. The
         * ProductItemResult fragment supplies the product fields that ProductItem.map reads.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query CartCarouselsQuery(\$inputs: CartCarouselInputs!) {\n" +
                    "  cartCarousels(inputs: \$inputs) {\n" +
                    "    __typename\n" +
                    "    carousels {\n" +
                    "      __typename\n" +
                    "      id\n" +
                    "      title\n" +
                    "      allowAddToCart: allow_add_to_cart\n" +
                    "      targetType: target_type\n" +
                    "      targetLink: target_link\n" +
                    "      responseSourceType: response_source_type\n" +
                    "      products {\n" +
                    "        __typename\n" +
                    "        ...ProductItemResult\n" +
                    "      }\n" +
                    "    }\n" +
                    "  }\n" +
                    "}\n" +
                    "fragment ProductItemResult on CatalogProduct {\n" +
                    "  __typename\n" +
                    "  id\n" +
                    "  slug\n" +
                    "  name\n" +
                    "  thumbnail\n" +
                    "  price\n" +
                    "  regular_price\n" +
                    "  currency {\n" +
                    "    __typename\n" +
                    "    code\n" +
                    "    symbol\n" +
                    "    position\n" +
                    "  }\n" +
                    "  brand {\n" +
                    "    __typename\n" +
                    "    id\n" +
                    "    name\n" +
                    "    brand_sale_type\n" +
                    "  }\n" +
                    "  translated_category_ids\n" +
                    "  translated_category_names\n" +
                    "  labels {\n" +
                    "    __typename\n" +
                    "    color\n" +
                    "    type\n" +
                    "    value\n" +
                    "    priority\n" +
                    "    expires_at\n" +
                    "    starts_at\n" +
                    "    text_color\n" +
                    "    background_color\n" +
                    "  }\n" +
                    "  available_sizes_label\n" +
                    "  available_sizes\n" +
                    "}"
        )
        /**
         * Single shared instance returned by name().
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "CartCarouselsQuery"
            }
        }

    }

    @Transient
    private val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any> {
            var map = mutableMapOf<String, Any>()
            map["inputs"] = inputs
            return map
        }

        override fun marshaller(): InputFieldMarshaller {
            return CartCarouselsVariablesWriter(this@CartCarouselsQuery)
        }
    }


    /**
     * Index 0 is the type name and index 1 the nullable carousels list; the mapper reads them by
     * those positions.
     */
    data class CartCarousels(
        val __typename: String,
        val carousels: List<Carousel>?
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                ResponseField.forList(
                    "carousels",
                    "carousels",
                    emptyMap(),
                    true,
                    emptyList()
                )
            )
        }
    }

    /**
     * The single field passes its inputs argument as a reference to the operation variable named
     * inputs rather than as a literal. It is marked non-optional, so a missing cartCarousels
     * object makes the mapper throw.
     */
    data class Data(
        val cartCarousels: CartCarousels
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            val FIELDS =
                arrayOf(
                    ResponseField.forObject(
                        "cartCarousels",
                        "cartCarousels",
                        mapOf(
                            "inputs" to
                            mapOf(
                                Pair("kind", "Variable"),
                                Pair("variableName", "inputs"),
                            )
                        ),
                        false,
                        emptyList()
                    )
                )
        }
    }


    /**
     * The mapper reads FIELDS by position 0 to 7, in constructor order. The first four are
     * required and are asserted non-null while reading. target_type is declared as an enum field
     * but is read as a string and converted with TargetType.safeValueOf, so targetType is null
     * when the field is null.
     */
    data class Carousel(
        val __typename: String,
        val id: String,
        val title: String,
        val allowAddToCart: Boolean,
        val targetType: TargetType?,
        val targetLink: String?,
        val responseSourceType: String?,
        val products: List<Product>?
    ) {
        companion object {
            val FIELDS = arrayOf(
                ResponseField.forString(
                    "__typename",
                    "__typename",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "id",
                    "id",
                    null,
                    false,
                    null
                ),
                ResponseField.forString(
                    "title",
                    "title",
                    null,
                    false,
                    null
                ),
                ResponseField.forBoolean(
                    "allowAddToCart",
                    "allow_add_to_cart",
                    null,
                    false,
                    null
                ),
                ResponseField.forEnum(
                    "targetType",
                    "target_type",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "targetLink",
                    "target_link",
                    null,
                    true,
                    null
                ),
                ResponseField.forString(
                    "responseSourceType",
                    "response_source_type",
                    null,
                    true,
                    null
                ),
                ResponseField.forList(
                    "products",
                    "products",
                    null,
                    true,
                    null
                )
            )
        }
    }


    /**
     * Only FIELDS[0] is read, for the type name; the product data itself comes from the fragment
     * in Fragments.
     */
    data class Product(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS = arrayOf(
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

        /**
         * FIELDS[0] is a fragment field. CartCarouselsQueryMapper reads it with readFragment and
         * builds productItemResult through ProductItem.map, asserting a non-null result.
         */
        data class Fragments(
            val productItemResult: ProductItem,
        ) {
            companion object {
                val FIELDS = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        emptyList()
                    )
                )
            }
        }
    }
}
