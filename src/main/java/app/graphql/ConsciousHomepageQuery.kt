/*
 * Describes, for the Apollo runtime, one GraphQL query for the conscious page that takes a shop
 * type: it supplies the query text, operation name and id, variables, request bodies and a
 * response parser. Responses enter through the parse overloads, which all end in
 * SimpleOperationResponseParser with this operation, so the mapper from responseFieldMapper builds
 * the Data tree. The nested data classes mirror the selection sets of QUERY_DOCUMENT, and each
 * FIELDS array lists the response keys, kinds and optional flags for that level. Fragment spreads
 * are held in Fragments wrappers around types from app.brand, so adding a field to the query text
 * needs a matching property and FIELDS entry.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import com.apollographql.apollo.api.ScalarTypeAdapters
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import okio.ByteString
import app.brand.BlockDataResult
import app.brand.BrandDataResult
import app.brand.CatalogProductResult
import app.brand.PromotionBannerDataResult
import app.brand.SummaryBrandResult
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField

/**
 * Two instances are equal when their shopType strings match; the product limit is a private
 * constant, so it never makes two instances differ.
 */
class ConsciousHomepageQuery(val shopType: String) : Query<ConsciousHomepageQuery.Data, ConsciousHomepageQuery.Data, Operation.Variables> {
    /**
     * Every other parse overload ends here: ByteString input is first written into an okio Buffer,
     * and DEFAULT scalar adapters fill in when none are given.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * The fixed arguments mean the same as the three-argument overload below: automatic persisted
     * queries off and the query document included in the body.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)
    /**
     * Reported as newProductsLimit in toString and mixed into hashCode but not compared in equals,
     * which stays consistent because every instance holds the same 12.
     */
    private val NEW_PRODUCTS_LIMIT = 12

    @Transient
    private val variables = NewProductsVariables(this)

    /**
     * Returns the one variables object built at construction from this query, so every call sees
     * the same instance.
     */
    override fun variables(): Operation.Variables = variables

    /**
     * The same fixed identifier is returned for every instance, whatever the shopType.
     */
    override fun operationId(): String {
        return "92003c6e5c4e3f44a935c6804907a5a64f8a7a0867129bdab0c85754e74cbab0"
    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    /**
     * A new mapper is made on each call; the mapper class has no fields, so a fresh one behaves
     * the same as a shared one.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return ConsciousHomepageQueryParser()
    }

    /**
     * Same body as composeRequestBody(ScalarTypeAdapters.DEFAULT): persisted queries off, query
     * text included.
     */
    override fun composeRequestBody(): ByteString {
        return OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)
    }

    /**
     * Data is both the operation data type and the wrapped type, so the value is passed back
     * unchanged, null included.
     */
    override fun wrapData(data: Data?): Data? {
        return data
    }

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString {
        return OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)
    }

    /**
     * Only shopType is compared; the product limit is the same for all instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConsciousHomepageQuery) {
            return false
        }
        return shopType == other.shopType
    }

    /**
     * Worked example: if shopType.hashCode() is 100, the result is 100 * 31 + 12 = 3112; large
     * hashes wrap around in Int arithmetic, and equal queries always get equal hashes.
     */
    override fun hashCode(): Int {
        return shopType.hashCode() * 31 + NEW_PRODUCTS_LIMIT.hashCode()
    }

    override fun toString(): String {
        return "ConsciousHomepageQuery(shopType=$shopType, newProductsLimit=$NEW_PRODUCTS_LIMIT)"
    }

    /**
     * Root of the parsed response; consciousPage is non-null here, matches the false optional flag
     * in FIELDS and is forced non-null by the parser.
     */
    data class Data(val consciousPage: ConsciousPage) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // The arguments bind shop_type to the shopType variable and filter.product_limit to
            // newProductsLimit, mirroring the consciousPage call in QUERY_DOCUMENT; these variable
            // names have to match the names the variables object supplies.
            val FIELDS: Array<ResponseField> = arrayOf<ResponseField>(ResponseField.forObject( "consciousPage", "consciousPage", mapOf<String, Any>(Pair<String, Map<String, String>>(
                "shop_type", mapOf<String, String>(Pair<String, String>("kind", "Variable"), Pair<String, String>("variableName", "shopType"))),
                Pair<String, Map<String, *>>("filter", mapOf<String, Map<String, String>>(Pair<String, Map<String, String>>("product_limit", mapOf<String, String>(Pair<String, String>("kind", "Variable"), Pair<String, String>("variableName", "newProductsLimit")))))), false, emptyList()))
        }
    }

    /**
     * Every section is nullable, as are the list entries, so a page can come back with any subset
     * of sections filled in.
     */
    data class ConsciousPage(val __typename: String, val promotionBanners: PromotionBanners?, val newProductBlocks: List<NewProductBlock?>?, val cards: List<Card?>?, val meetBrand: MeetBrand?, val brands: Brands?) {
        companion object {
            /**
             * productBlocks is read under the response key NewProductBlocks, the alias the query
             * document gives it, so the alias in FIELDS and in the query text must stay the same.
             */
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forObject("promotionBanners", "promotionBanners", null, true, null), ResponseField.forList("NewProductBlocks", "productBlocks", null, true, null), ResponseField.forList("cards", "cards", null, true, null), ResponseField.forObject("meetBrand", "meetBrand", null, true, null), ResponseField.forObject("brands", "brands", null, true, null))
        }
    }

    /**
     * Unlike the sections of ConsciousPage, all four fields here are required in FIELDS and
     * non-null in Kotlin; only entries of the data list may be null.
     */
    data class PromotionBanners(val __typename: String, val type: String, val position: Int, val data: List<Data1?>) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("type", "type", null, false, null), ResponseField.forInt("position", "position", null, false, null), ResponseField.forList("data", "data", null, false, null))
        }
    }

    /**
     * One banner data entry: besides __typename its content is the PromotionBannerDataResult
     * fragment held in Fragments.
     */
    data class Data1(val __typename: String, val fragments: Fragments) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()))
        }

        /**
         * The fragment field is keyed on __typename and has an empty condition list.
         */
        data class Fragments(val promotionBannerDataResult: PromotionBannerDataResult) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment( "__typename", "__typename", emptyList()))
            }
        }
    }

    /**
     * One block from the aliased productBlocks list; header is a required single object and
     * products a required list whose entries may be null.
     */
    data class NewProductBlock(val __typename: String, val type: String, val position: Int, val header: Header, val products: List<Product?>) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("type", "type", null, false, null), ResponseField.forInt("position", "position", null, false, null), ResponseField.forObject("header", "header", null, false, null), ResponseField.forList("products", "products", null, false, null))
        }
    }

    /**
     * All four strings are required and non-null, matching the header selection in QUERY_DOCUMENT.
     */
    data class Header(val __typename: String, val title: String, val subtitle: String, val link: String) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forString("title", "title", null, false, null), ResponseField.forString("subtitle", "subtitle", null, false, null), ResponseField.forString("link", "link", null, false, null))
        }
    }

    /**
     * Catalog product inside a new product block; Product1 has the same shape but is used for the
     * products of meetBrand.
     */
    data class Product(val __typename: String, val fragments: Fragments) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()))
        }

        data class Fragments(val catalogProductResult: CatalogProductResult) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment( "__typename", "__typename", emptyList()))
            }
        }
    }

    /**
     * FIELDS follows the order of the cards selection in QUERY_DOCUMENT, with position before
     * type, unlike the banner and block classes.
     */
    data class Card(val __typename: String, val position: Int, val type: String, val data: List<Data2?>) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("position", "position", null, false, null), ResponseField.forString("type", "type", null, false, null), ResponseField.forList("data", "data", null, false, null))
        }
    }

    /**
     * One card data entry, carried as the BlockDataResult fragment for GenericBlockData.
     */
    data class Data2(val __typename: String, val fragments: Fragments) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()))
        }

        data class Fragments(val blockDataResult: BlockDataResult) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment( "__typename", "__typename", emptyList()))
            }
        }
    }

    /**
     * data is a single required Data3 (declared further down) carrying the BrandDataResult
     * fragment, while products reuses CatalogProductResult through Product1.
     */
    data class MeetBrand(val __typename: String, val position: Int, val data: Data3, val products: List<Product1?>) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("position", "position", null, false, null), ResponseField.forObject("data", "data", null, false, null), ResponseField.forList("products", "products", null, false, null))
        }
    }

    /**
     * Entry of the brands list, not of meetBrand: it carries the SummaryBrandResult fragment,
     * while Data3 carries BrandDataResult.
     */
    data class Data4(val __typename: String, val fragments: Fragments) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()))
        }

        data class Fragments(val summaryBrandResult: SummaryBrandResult) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment( "__typename", "__typename", emptyList()))
            }
        }
    }

    /**
     * Product entry of meetBrand with the same CatalogProductResult content as Product.
     */
    data class Product1(val __typename: String, val fragments: Fragments) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()))
        }

        data class Fragments(val catalogProductResult: CatalogProductResult) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment( "__typename", "__typename", emptyList()))
            }
        }
    }

    /**
     * Brand section with a required link and a list of Data4 summaries whose entries may be null.
     */
    data class Brands(val __typename: String, val position: Int, val link: String, val data: List<Data4?>) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString("__typename", "__typename", null, false, null), ResponseField.forInt("position", "position", null, false, null), ResponseField.forString("link", "link", null, false, null), ResponseField.forList("data", "data", null, false, null))
        }
    }

    companion object {
        /**
         * Name given to Apollo; it matches the operation name written in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "ConsciousHomepageQuery"
            }
        }

        /**
         * The minifier collapses the layout whitespace before the text is used. The document
         * defines every fragment it spreads, PromotionBannerDataResult, CatalogProductResult,
         * BlockDataResult, BrandDataResult and SummaryBrandResult, with CatalogProductResult
         * defined once though spread under both productBlocks and meetBrand.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query ConsciousHomepageQuery(\$shopType: String!, \$newProductsLimit: Int!) {\n" +
                "  consciousPage(shop_type: \$shopType, filter: {product_limit: \$newProductsLimit}) {\n" +
                "    __typename\n" +
                "    promotionBanners {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        ...PromotionBannerDataResult\n" +
                "      }\n" +
                "    }\n" +
                "    NewProductBlocks: productBlocks {\n" +
                "      __typename\n" +
                "      type\n" +
                "      position\n" +
                "      header {\n" +
                "        __typename\n" +
                "        title\n" +
                "        subtitle\n" +
                "        link\n" +
                "      }\n" +
                "      products {\n" +
                "        __typename\n" +
                "        ...CatalogProductResult\n" +
                "      }\n" +
                "    }\n" +
                "    cards {\n" +
                "      __typename\n" +
                "      position\n" +
                "      type\n" +
                "      data {\n" +
                "        __typename\n" +
                "        ...BlockDataResult\n" +
                "      }\n" +
                "    }\n" +
                "    meetBrand {\n" +
                "      __typename\n" +
                "      position\n" +
                "      data {\n" +
                "        __typename\n" +
                "        ...BrandDataResult\n" +
                "      }\n" +
                "      products {\n" +
                "        __typename\n" +
                "        ...CatalogProductResult\n" +
                "      }\n" +
                "    }\n" +
                "    brands {\n" +
                "      __typename\n" +
                "      position\n" +
                "      link\n" +
                "      data {\n" +
                "        __typename\n" +
                "        ...SummaryBrandResult\n" +
                "      }\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "fragment PromotionBannerDataResult on PromotionBannerData {\n" +
                "  __typename\n" +
                "  title\n" +
                "  title_color\n" +
                "  description\n" +
                "  button_title\n" +
                "  button_text_colour\n" +
                "  button_colour\n" +
                "  condition_text\n" +
                "  banner_link\n" +
                "  mobile_image\n" +
                "  mobile_image_width\n" +
                "  mobile_image_height\n" +
                "  background_colour\n" +
                "  type\n" +
                "  promo_code\n" +
                "  promo_code_colour\n" +
                "  text_colour\n" +
                "  start_date\n" +
                "  end_date\n" +
                "  hide_cta_button\n" +
                "  disable_promo_code_component\n" +
                "}\n" +
                "fragment CatalogProductResult on CatalogProduct {\n" +
                "  __typename\n" +
                "  id\n" +
                "  slug\n" +
                "  name\n" +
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
                "  thumbnail\n" +
                "  labels {\n" +
                "    __typename\n" +
                "    type\n" +
                "    value\n" +
                "    color\n" +
                "    priority\n" +
                "    expires_at\n" +
                "    starts_at\n" +
                "    background_color\n" +
                "  }\n" +
                "  is_personalised\n" +
                "}\n" +
                "fragment BlockDataResult on GenericBlockData {\n" +
                "  __typename\n" +
                "  image\n" +
                "  link\n" +
                "  linkCTA\n" +
                "  subtitle\n" +
                "  title\n" +
                "}\n" +
                "fragment BrandDataResult on BrandData {\n" +
                "  __typename\n" +
                "  image\n" +
                "  labels {\n" +
                "    __typename\n" +
                "    color\n" +
                "    priority\n" +
                "    text_color\n" +
                "    type\n" +
                "    value\n" +
                "    background_color\n" +
                "  }\n" +
                "  link\n" +
                "  linkCTA\n" +
                "  subtitle\n" +
                "  title\n" +
                "  cardDisplayType\n" +
                "  timerEndDate\n" +
                "}\n" +
                "fragment SummaryBrandResult on SummaryBrand {\n" +
                "  __typename\n" +
                "  cover_image\n" +
                "  discount\n" +
                "  genders\n" +
                "  id\n" +
                "  image\n" +
                "  labels {\n" +
                "    __typename\n" +
                "    color\n" +
                "    priority\n" +
                "    text_color\n" +
                "    type\n" +
                "    value\n" +
                "    background_color\n" +
                "  }\n" +
                "  overlay_logo\n" +
                "  name\n" +
                "  slug\n" +
                "  designer_brand\n" +
                "}")
    }

    /**
     * Object under meetBrand.data; its Fragments holds the BrandDataResult fragment for the
     * BrandData type.
     */
    data class Data3(val __typename: String, val fragments: Fragments) {
        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()), ResponseField.forString( "__typename", "__typename", emptyMap(), false, emptyList()))
        }

        data class Fragments(val brandDataResult: BrandDataResult) {
            companion object {
                val FIELDS: Array<ResponseField> = arrayOf(ResponseField.forFragment( "__typename", "__typename", emptyList()))
            }
        }
    }
}
