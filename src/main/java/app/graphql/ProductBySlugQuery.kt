/*
 * Builds a GraphQL query that fetches one product by its slug and maps the reply into Data, whose
 * only field is an optional ProductBySlug that carries a ProductResult fragment. The slug string
 * is exposed through variables, both as a value map and through an InputFieldWriter.
 * OperationRequestBodyComposer combines it with QUERY_DOCUMENT to build the request body. Parsing
 * goes through SimpleOperationResponseParser into responseFieldMapper, which reads Data.FIELDS[0],
 * then ProductBySlug.FIELDS[0] and the fragment field, and hands the product's own fields to
 * ProductResult.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import com.apollographql.apollo.api.internal.ResponseReader
import app.brand.ProductResult
import okio.ByteString

/**
 * equals and hashCode depend only on slug, because variables lives in the class body.
 */
data class ProductBySlugQuery(
    val slug: String,
) : Query<ProductBySlugQuery.Data, ProductBySlugQuery.Data, Operation.Variables> {
    /**
     * Each of the four parse forms ends in this one: a ByteString is written into an okio Buffer,
     * and the one-argument forms supply ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * false and true are autoPersistQueries and withQueryDocument, in the order of the
     * three-argument overload, so the full document is sent.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun valueMap(): Map<String, Any?> {
            val result = mutableMapOf<String, Any?>()
            // The key must match the $slug variable in QUERY_DOCUMENT; the value is passed on
            // unchanged, with no trimming or checks.
            result["slug"] = this@ProductBySlugQuery.slug
            return result
        }

        override fun marshaller(): InputFieldMarshaller = object : InputFieldMarshaller {
            override fun marshal(writer: InputFieldWriter) {
                // Written as a plain string; unlike an enum variable, it needs no rawValue
                // conversion.
                writer.writeString("slug", this@ProductBySlugQuery.slug)
            }
        }
    }

    override fun operationId(): String =
        "ef5edb14367615e2890c5a108c4fa0f8e273b9cb3adb170e624e1943d28181ce"

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun variables(): Operation.Variables =
        variables

    /**
     * Returns the parsed value unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? = data

    // Reads the response tree into Data.
    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        // Each nested lambda receives its own reader, which shadows the outer one, so the FIELDS
        // indices inside it apply to the object being read at that depth.
        override fun map(responseReader: ResponseReader): Data = responseReader.run {
            // productBySlug is optional in Data.FIELDS, so a null object in the reply gives
            // Data(productBySlug = null) rather than an error.
            val productBySlugReader =
                readObject<ProductBySlug>(Data.FIELDS[0]) { reader ->
                    val __typenameReader = reader.readString(ProductBySlug.FIELDS[0])
                    // The fragment is built by ProductResult(reader) from the same object; if
                    // readFragment returns null, !! throws and the whole parse fails, even though
                    // __typename was already read.
                    val fragmentsReader = ProductBySlug.Fragments(
                        productResult = reader.readFragment<ProductResult>(
                            ProductBySlug.Fragments.FIELDS[0],
                        ) { reader ->
                            ProductResult(reader)
                        }!!,
                    )

                    // __typename is required; a missing value throws through !!.
                    ProductBySlug(
                        __typename = __typenameReader!!,
                        fragments = fragmentsReader,
                    )
                }

            return@run Data(
                productBySlug = productBySlugReader,
            )
        }
    }

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * This is the only overload that lets the caller choose both flags; the others fix them to
     * false and true.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters,
    ): ByteString =
        OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun name(): OperationName = OPERATION_NAME

    companion object {
        /**
         * Built once in the companion. The \$ escapes stop Kotlin from treating $slug as a
         * template, and the minifier compacts the text. The fields inside the ProductResult
         * fragment use snake_case schema names with no aliases, unlike the top-level productBySlug
         * field.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query ProductBySlugQuery(\$slug: String!) {\n" +
            "  productBySlug(slug: \$slug) {\n" +
            "    __typename\n" +
            "    ...ProductResult\n" +
            "  }\n" +
            "}\n" +
            "fragment ProductResult on SingleProduct {\n" +
            "  __typename\n" +
            "  id\n" +
            "  slug\n" +
            "  name\n" +
            "  description\n" +
            "  sku\n" +
            "  price\n" +
            "  regular_price\n" +
            "  lowest_price\n" +
            "  currency {\n" +
            "    __typename\n" +
            "    code\n" +
            "    symbol\n" +
            "    position\n" +
            "  }\n" +
            "  images\n" +
            "  shop_type\n" +
            "  top_category {\n" +
            "    __typename\n" +
            "    id\n" +
            "    slug\n" +
            "    name\n" +
            "  }\n" +
            "  translated_category_ids\n" +
            "  translated_category_names\n" +
            "  translated_category_slugs\n" +
            "  brand {\n" +
            "    __typename\n" +
            "    id\n" +
            "    name\n" +
            "    slug\n" +
            "    logo\n" +
            "    image\n" +
            "    cover_image\n" +
            "    genders\n" +
            "    designer_brand\n" +
            "    good_on_you_info {\n" +
            "      __typename\n" +
            "      scores {\n" +
            "        __typename\n" +
            "        animals\n" +
            "        people\n" +
            "        planet\n" +
            "        overall\n" +
            "      }\n" +
            "      certifications {\n" +
            "        __typename\n" +
            "        id\n" +
            "        name\n" +
            "      }\n" +
            "    }\n" +
            "    brand_sale_type\n" +
            "  }\n" +
            "  variations {\n" +
            "    __typename\n" +
            "    id\n" +
            "    stock_quantity\n" +
            "    size\n" +
            "    mapped_size {\n" +
            "      __typename\n" +
            "      unit\n" +
            "      mappings {\n" +
            "        __typename\n" +
            "        schema\n" +
            "        value\n" +
            "        unit\n" +
            "      }\n" +
            "    }\n" +
            "  }\n" +
            "  labels {\n" +
            "    __typename\n" +
            "    type\n" +
            "    value\n" +
            "    color\n" +
            "    priority\n" +
            "    expires_at\n" +
            "    starts_at\n" +
            "    text_color\n" +
            "    background_color\n" +
            "  }\n" +
            "  material\n" +
            "  fit_size\n" +
            "  care_instructions\n" +
            "  payment_types {\n" +
            "    __typename\n" +
            "    image\n" +
            "  }\n" +
            "  warnings {\n" +
            "    __typename\n" +
            "    code\n" +
            "    message\n" +
            "  }\n" +
            "  size_schema\n" +
            "  is_personalised\n" +
            "  product_discount\n" +
            "  product_shop_type\n" +
            "  product_kids_gender\n" +
            "  url\n" +
            "}"
        )

        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "ProductBySlugQuery"
        }
    }

    /**
     * The single field passes slug as a reference to the slug variable, so its value comes from
     * the variables map rather than from the document text.
     */
    data class Data(
        val productBySlug: ProductBySlug?,
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    responseName = "productBySlug",
                    fieldName = "productBySlug",
                    arguments = mapOf(
                        "slug" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "slug",
                        ),
                    ),
                    optional = true,
                    conditions = emptyList(),
                ),
            )
        }
    }

    /**
     * Only __typename is read directly; all other product data lives in Fragments.productResult.
     */
    data class ProductBySlug(
        val __typename: String,
        val fragments: Fragments,
    ) {
        data class Fragments(
            val productResult: ProductResult,
        ) {
            companion object {
                /**
                 * This entry is the one readFragment receives in map.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment(
                        responseName = "__typename",
                        fieldName = "__typename",
                        conditions = emptyList()),
                )
            }
        }

        companion object {
            /**
             * map reads only index 0 of this array.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList(),
                ),
                ResponseField.forString(
                    responseName = "__typename",
                    fieldName = "__typename",
                    arguments = emptyMap(),
                    optional = false,
                    conditions = emptyList(),
                ),
            )
        }
    }
}
