/*
 * Describes a query that fetches one page of wishlisted products and one page of wishlisted brands
 * in a single request. Only the two sort orders vary per instance. Limits and offsets are fixed,
 * and the variables object is a CatalogVariables built from this query. WishlistAllQueryMapper
 * reads the response and hands each root object to WishlistProducts.read or WishlistBrands.read.
 * Those functions map each list item through the WishlistProductResult or WishlistBrandResult
 * fragment mapper. Variable names in QUERY_DOCUMENT, the FIELDS argument maps and the variables
 * object are matched by string, so a rename must be made in all of them.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.brand.WishlistBrandResult
import app.brand.WishlistProduct
import app.graphql.input.WishlistSort
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import java.util.Collections
import okio.ByteString

class WishlistAllQuery(
    val products_sort: WishlistSort,
    val brands_sort: WishlistSort
) : Query<WishlistAllQuery.Data, WishlistAllQuery.Data, Operation.Variables> {
    /**
     * Every parse overload ends here. Byte strings are first written into a Buffer, and overloads
     * without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses no automatic persisted query and includes the query document, like the no-argument
     * composeRequestBody.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    private val variables: Operation.Variables = CatalogVariables(this)

    /** The two sort orders under the names that CatalogVariables reads. */
    val productsSort: WishlistSort get() = products_sort
    val brandsSort: WishlistSort get() = brands_sort

    /**
     * Fixed identifier string for this operation; it is not computed from the query text at
     * runtime.
     */
    override fun operationId(): String = "121e1afe3d81a0c084d4efc594ea8aa4e89d529e59078260406b12be4b1a38d1"

    override fun queryDocument(): String = QUERY_DOCUMENT

    /**
     * Data and wrapped data share one type, so parsed data passes through unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    /**
     * Returns a new mapper on each call; the mapper holds no state.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = WishlistAllQueryMapper()

    override fun variables(): Operation.Variables = variables

    override fun name(): OperationName = OPERATION_NAME

    // Limits and offsets are fixed: products 100 from 0, brands 10 from 0
    override fun toString(): String {
        return "WishlistAllQuery(products_limit=100, products_offset=0, products_sort=$products_sort, brands_limit=10, brands_offset=0, brands_sort=$brands_sort)"
    }

    override fun hashCode(): Int {
        // The fixed limits and offsets are mixed in as constants, so only the two sort values make
        // hashes differ between instances. Int.hashCode() is the value itself, so the expression
        // starts as ((100 * 31 + 0) * 31 + products_sort.hashCode()) * 31 + 10 and continues the
        // same way.
        return ((((100.hashCode() * 31 + 0.hashCode()) * 31 + products_sort.hashCode()) * 31 + 10.hashCode()) * 31 + 0.hashCode()) * 31 + brands_sort.hashCode()
    }

    /**
     * Compares only the two sort orders, which is enough because every instance uses the same
     * limits and offsets. This stays consistent with hashCode.
     */
    override fun equals(other: Any?) = this === other || other is WishlistAllQuery &&
            this.products_sort == other.products_sort &&
            this.brands_sort == other.brands_sort

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Both roots are nullable because their FIELDS entries are declared optional by the true flag.
     */
    data class Data(
        val wishlistProducts: WishlistProducts?,
        val wishlistBrands: WishlistBrands?
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // Each argument map ties limit, offset and sort to variables named products_* or
            // brands_*, which must match the declarations in QUERY_DOCUMENT. The mapper reads
            // index 0 as products and index 1 as brands, so the order must stay.
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "wishlistProducts",
                    "wishlistProducts",
                    mapOf<String, Any>(
                        "limit" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "products_limit"
                        ),
                        "offset" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "products_offset"
                        ),
                        "sort" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "products_sort"
                        )
                    ),
                    true,
                    Collections.emptyList()
                ),
                ResponseField.forObject(
                    "wishlistBrands",
                    "wishlistBrands",
                    mapOf<String, Any>(
                        "limit" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "brands_limit"
                        ),
                        "offset" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "brands_offset"
                        ),
                        "sort" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "brands_sort"
                        )
                    ),
                    true,
                    Collections.emptyList()
                )
            )
        }
    }

    /**
     * One brand entry: its __typename plus the brand data read through the WishlistBrandResult
     * fragment. Item is the product counterpart.
     */
    data class Item1(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * Holds the mapped brand fragment. WishlistBrands.read fills it using
         * WishlistBrandResult.Mapper.fromReader on the single fragment field.
         */
        data class Fragments(val wishlistBrandResult: WishlistBrandResult) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
            }
        }
    }

    /**
     * One product entry: its __typename plus the product read through the WishlistProductResult
     * fragment.
     */
    data class Item(
        val __typename: String,
        val fragments: Fragments
    ) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("__typename", "__typename", null, false, null)
            )
        }

        /**
         * The property is named after the fragment but holds a WishlistProduct.
         * WishlistProducts.read builds it with WishlistProductResult.WishlistProductMapper.map.
         */
        data class Fragments(val wishlistProductResult: WishlistProduct) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        "__typename",
                        "__typename",
                        null
                    )
                )
            }
        }
    }

    /**
     * A page of brands with its total count. items and total are declared non-optional, and read
     * asserts them non-null.
     */
    data class WishlistBrands(
        val __typename: String,
        val items: List<Item1>,
        val total: Int
    ) {
        companion object {
            /**
             * read takes fields by index (0 __typename, 1 items, 2 total), so reordering this
             * array changes what is read. Each `!!` there throws a NullPointerException for a null
             * value, null item or null fragment. map { it!! } turns the list of nullable items
             * into List<Item1>.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, false, Collections.emptyList()),
                ResponseField.forInt("total", "total", null, false, null)
            )

            /** Reads the brands page; each item carries the WishlistBrandResult fragment. */
            fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): WishlistBrands = WishlistBrands(
                reader.readString(FIELDS[0])!!,
                reader.readList(FIELDS[1]) { listItem ->
                    listItem.readObject { item ->
                        Item1(item.readString(Item1.FIELDS[0])!!, Item1.Fragments(item.readFragment(Item1.Fragments.FIELDS[0]) { WishlistBrandResult.Mapper.fromReader(it) }!!))
                    }!!
                }!!.map { it!! },
                reader.readInt(FIELDS[2])!!
            )
        }
    }

    /**
     * A page of products with its total count, shaped like WishlistBrands.
     */
    data class WishlistProducts(
        val __typename: String,
        val items: List<Item>,
        val total: Int
    ) {
        companion object {
            /**
             * Uses the same index order as WishlistBrands, and read here handles nulls in the same
             * way. Each item's fragment is mapped by WishlistProductResult.WishlistProductMapper.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forList("items", "items", null, false, Collections.emptyList()),
                ResponseField.forInt("total", "total", null, false, null)
            )

            /** Reads the products page; each item carries the WishlistProductResult fragment. */
            fun read(reader: com.apollographql.apollo.api.internal.ResponseReader): WishlistProducts = WishlistProducts(
                reader.readString(FIELDS[0])!!,
                reader.readList(FIELDS[1]) { listItem ->
                    listItem.readObject { item ->
                        Item(item.readString(Item.FIELDS[0])!!, Item.Fragments(item.readFragment(Item.Fragments.FIELDS[0]) { app.brand.WishlistProductResult.WishlistProductMapper.map(it) }!!))
                    }!!
                }!!.map { it!! },
                reader.readInt(FIELDS[2])!!
            )
        }
    }

    companion object {
        /**
         * Built once when the companion object is initialised. The text is the query followed by
         * the two fragment definitions named by its ...WishlistProductResult and
         * ...WishlistBrandResult spreads, and it is minified into the text that queryDocument()
         * returns.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query WishlistAllQuery(\$products_limit: Int!, \$products_offset: Int!, \$products_sort: WishlistSort!, \$brands_limit: Int!, \$brands_offset: Int!, \$brands_sort: WishlistSort!) {\n" +
                "  wishlistProducts(limit: \$products_limit, offset: \$products_offset, sort: \$products_sort) {\n" +
                "    __typename\n" +
                "    items {\n" +
                "      __typename\n" +
                "      ...WishlistProductResult\n" +
                "    }\n" +
                "    total\n" +
                "  }\n" +
                "  wishlistBrands(limit: \$brands_limit, offset: \$brands_offset, sort: \$brands_sort) {\n" +
                "    __typename\n" +
                "    items {\n" +
                "      __typename\n" +
                "      ...WishlistBrandResult\n" +
                "    }\n" +
                "    total\n" +
                "  }\n" +
                "}\n" +
                "fragment WishlistProductResult on WishlistProduct {\n" +
                "  __typename\n" +
                "  id\n" +
                "  slug\n" +
                "  created_at\n" +
                "  name\n" +
                "  price\n" +
                "  regular_price\n" +
                "  thumbnail\n" +
                "  available_sizes_label\n" +
                "  user_wishlist_item_id\n" +
                "  brand {\n" +
                "    __typename\n" +
                "    id\n" +
                "    name\n" +
                "  }\n" +
                "  currency {\n" +
                "    __typename\n" +
                "    code\n" +
                "    position\n" +
                "    symbol\n" +
                "  }\n" +
                "  labels {\n" +
                "    __typename\n" +
                "    color\n" +
                "    priority\n" +
                "    type\n" +
                "    value\n" +
                "    expires_at\n" +
                "    starts_at\n" +
                "    text_color\n" +
                "    background_color\n" +
                "  }\n" +
                "  sku\n" +
                "  is_personalised\n" +
                "  product_discount\n" +
                "  product_shop_type\n" +
                "  product_kids_gender\n" +
                "  url\n" +
                "  availability\n" +
                "}\n" +
                "" + "fragment WishlistBrandResult on WishlistBrand {\n" +
                "  __typename\n" +
                "  id\n" +
                "  slug\n" +
                "  name\n" +
                "  created_at\n" +
                "  overlay_logo\n" +
                "  sales_landing\n" +
                "  subtitle\n" +
                "  user_wishlist_item_id\n" +
                "  cover_image\n" +
                "  designer_brand\n" +
                "  genders\n" +
                "  image\n" +
                "}"
        )

        /**
         * Must match the operation name declared at the start of QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "WishlistAllQuery"
        }
    }
}
