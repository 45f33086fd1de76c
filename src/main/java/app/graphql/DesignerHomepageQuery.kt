/*
 * Defines a GraphQL query that fetches one designer homepage for a given shop type and turns the
 * JSON response into a tree of Kotlin data classes. The query text and its four fragments are in
 * QUERY_DOCUMENT. Variables supplies shop_type from the constructor and a fixed product limit of
 * 15, and the argument map in Data.FIELDS ties those variables to the designerHomepage field.
 * Every parse overload ends in SimpleOperationResponseParser, which uses DataMapper to build the
 * tree. DataMapper reads each type's FIELDS array by index, so every array's order must match the
 * indices read there. The fields inside banners, brands and products are handed to the fragment
 * result types' invoke functions.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.ByteString
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import app.brand.BrandDataResult
import app.brand.CatalogProductResult
import app.brand.PromotionBannerDataResult
import app.brand.SummaryBrandResult
import app.graphql.input.CustomType
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import java.util.Collections.singletonMap

/**
 * Each instance carries one shop_type. The product limit is not a constructor argument, so every
 * instance asks for the same limit. The type arguments make the parsed data and the wrapped data
 * the same Data type, which is why wrapData can return its input as is.
 */
class DesignerHomepageQuery(val shop_type: String) : Query<DesignerHomepageQuery.Data, DesignerHomepageQuery.Data, Operation.Variables> {
    /**
     * All parse paths end here. The library parser reads the JSON from source and builds Data
     * through the mapper from responseFieldMapper(). scalarTypeAdapters are used for custom
     * scalars such as the category ID.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * Writes the bytes into a new okio Buffer, which is a BufferedSource, so the overload above
     * can read them.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    /**
     * Uses the default scalar adapters and forwards to the two-argument source overload.
     */
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    /**
     * Chains through the default adapters and then the buffer overload, so parse(bytes) goes from
     * ByteString to Buffer to BufferedSource to the parser.
     */
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Uses the same flags as the no-argument overload below: persisted-query mode off and the
     * query document included. The difference is that the caller supplies the scalar adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Returns the fixed companion id, which is the same for every instance whatever shop_type
     * holds.
     */
    override fun operationId() = OPERATION_ID
    /**
     * Returns the text minified once in the companion, so all instances share one string.
     */
    override fun queryDocument() = QUERY_DOCUMENT
    /**
     * Data and its wrapped form are the same type here, so this cast returns its argument
     * unchanged, and null input gives null.
     */
    override fun wrapData(data: Data?): Data? = data as Data?
    override fun responseFieldMapper() = DataMapper()

    /**
     * Marked transient so Java serialization of the query skips this field. The object is created
     * once per query and holds no values of its own: valueMap reads shop_type and
     * new_products_limit from the enclosing query on each call.
     */
    @Transient
    private val variables = Variables()
    /**
     * Returns the same Variables object on every call rather than a new one.
     */
    override fun variables() = variables


    /**
     * Returns the companion's OPERATION_NAME, whose name() matches the name written after "query"
     * in QUERY_DOCUMENT.
     */
    override fun name() = OPERATION_NAME

    /**
     * Defaults to persisted-query mode off, query text included and the default scalar adapters,
     * through the four-way overload below.
     */
    override fun composeRequestBody() = composeRequestBody(false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * This overload passes all three flags and this query straight to
     * OperationRequestBodyComposer. The overload that takes only adapters calls the composer
     * directly with the same fixed flags as the no-argument one.
     */
    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ) = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    /**
     * Fixed at 15 for every instance and sent as the new_products_limit variable. Because it is a
     * val set here and not a constructor argument, equals can compare shop_type alone, while
     * hashCode still includes this value.
     */
    val new_products_limit = 15
    /**
     * Camel-case accessor that returns the same value as shop_type.
     */
    val shopType: String get() = shop_type

    /**
     * An inner class rather than a nested one, because valueMap reads shop_type and
     * new_products_limit from the enclosing query instead of keeping copies.
     */
    inner class Variables : Operation.Variables() {

        /**
         * Builds a new map on each call, so a caller that changes the result does not affect the
         * query or later calls. For DesignerHomepageQuery("men") the map is {shop_type=men,
         * new_products_limit=15}. The keys must match the variable names declared in
         * QUERY_DOCUMENT and the variableName entries in Data.FIELDS.
         */
        override fun valueMap(): MutableMap<String, Any?> {
            // A mutable map is filled through also and then returned, keeping insertion order:
            // shop_type first, then the limit.
            return mutableMapOf<String, Any?>().also {
                // Key spelled as the GraphQL variable without its dollar sign, which is how the
                // query document and the argument map name it.
                it.put("shop_type", shop_type)
                // Sent as an Int to match the Int! type declared for $new_products_limit in the
                // query text.
                it.put("new_products_limit", new_products_limit)
            }
        }
        /**
         * Passes the enclosing query, not this Variables object, to the marshaller the library
         * uses for variables. A new marshaller is created on each call.
         */
        override fun marshaller() = NewProductsVariableMarshaller(this@DesignerHomepageQuery)

    }

    /**
     * Wraps one item of promotionBanners.data: its typename plus the PromotionBannerDataResult
     * fragment read from the same JSON object.
     */
    data class PromotionBannerData(
        val __typename: String,
        val fragments: PromotionBannerFragments
    ) {

        companion object {
            /**
             * DataMapper reads only index 0 of this array, for the typename. The fragment is read
             * through PromotionBannerFragments.FIELDS.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, emptyList())
            )
        }

        /**
         * Replaces the generated toString. The generated equals, hashCode and copy still cover
         * both properties.
         */
        override fun toString(): String {
            return "Data1(__typename=" + __typename + ", fragments=" + fragments + ")"
        }

        /**
         * DataMapper builds this from the value readFragment returns. The !! applied there means a
         * null fragment result throws before this holder is made.
         */
        data class PromotionBannerFragments(
            val promotionBannerDataResult: PromotionBannerDataResult
        ) {

            companion object {
                /**
                 * A single fragment entry with an empty condition list. DataMapper passes this
                 * entry to readFragment when it reads each banner item.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }

            /**
             * Only the text form changes here. Equality still compares promotionBannerDataResult.
             */
            override fun toString(): String {
                return "Fragments(promotionBannerDataResult=" + promotionBannerDataResult + ")"
            }

        }

    }

    /**
     * Wraps one element of a card's data list with the BrandDataResult fragment read from the same
     * JSON object.
     */
    data class BrandData(
        val __typename: String,
        val fragments: BrandFragments
    ) {

        companion object {
            /**
             * As with the other fragment wrappers, DataMapper reads only index 0 here, for the
             * typename.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, emptyList())
            )
        }

        /**
         * Custom text form. The generated equals and hashCode still use both properties.
         */
        override fun toString(): String {
            return "Data2(__typename=" + __typename + ", fragments=" + fragments + ")"
        }

        /**
         * Constructed only from a non-null BrandDataResult, because DataMapper applies !! to the
         * readFragment result first.
         */
        data class BrandFragments(
            val brandDataResult: BrandDataResult
        ) {
            companion object {
                /**
                 * The entry DataMapper passes to readFragment for each card brand.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }

            /**
             * Overrides the generated toString. Equality still compares brandDataResult.
             */
            override fun toString(): String {
                return "Fragments(brandDataResult=" + brandDataResult + ")"
            }
        }

    }

    /**
     * Same shape as BrandData, but used for the single data object of meetBrand rather than for
     * lists inside cards. Both are parsed through BrandDataResult.invoke.
     */
    data class MeetBrandData(
        val __typename: String,
        val fragments: MeetBrandFragments
    ) {

        companion object {
            /**
             * DataMapper reads only index 0 here. The fragment comes through
             * MeetBrandFragments.FIELDS.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, emptyList())
            )
        }

        /**
         * Custom text form. The generated equality still covers both properties.
         */
        override fun toString(): String {
            return "Data3(__typename=" + __typename + ", fragments=" + fragments + ")"
        }

        /**
         * Built only from a non-null fragment result. A missing fragment throws in DataMapper
         * before this is constructed.
         */
        data class MeetBrandFragments(
            val brandDataResult: BrandDataResult
        ) {
            companion object {
                /**
                 * The entry passed to readFragment for meetBrand's data object.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }

            /**
             * Overrides the generated toString while keeping the generated equality on
             * brandDataResult.
             */
            override fun toString(): String {
                return "Fragments(brandDataResult=" + brandDataResult + ")"
            }
        }

    }

    /**
     * Wraps one entry of brands.data with the SummaryBrandResult fragment read from the same JSON
     * object.
     */
    data class SummaryBrandData(
        val __typename: String,
        val fragments: SummaryBrandFragments
    ) {

        companion object {
            /**
             * DataMapper reads index 0 for the typename of each brands entry.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, emptyList())
            )
        }

        /**
         * Custom text form. equals and hashCode stay generated from both properties.
         */
        override fun toString(): String {
            return "Data4(__typename=" + __typename + ", fragments=" + fragments + ")"
        }

        /**
         * Holds a non-null SummaryBrandResult, which DataMapper forces with !! before building
         * this holder.
         */
        data class SummaryBrandFragments(
            val summaryBrandResult: SummaryBrandResult
        ) {
            companion object {
                /**
                 * The entry readFragment receives for each brands item.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }

            /**
             * Overrides the generated toString. Equality on summaryBrandResult is unchanged.
             */
            override fun toString(): String {
                return "Fragments(summaryBrandResult=" + summaryBrandResult + ")"
            }
        }

    }

    /**
     * One entry of categories.data, read field by field rather than through a fragment. All six
     * values are non-null, so a missing id, slug, title, thumbnail or url throws during mapping.
     */
    data class Category(
        val __typename: String,
        val id: String,
        val slug: String,
        val title: String,
        val thumbnail: String,
        val url: String
    ) {

        companion object {
            /**
             * Index 1 is built with forCustomType and CustomType.ID, so it is a CustomTypeField.
             * DataMapper relies on this when it casts the entry before calling readCustomType. The
             * order here, typename, id, slug, title, thumbnail, url, is the order DataMapper
             * reads.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forCustomType(
                    "id",
                    "id",
                    emptyMap(),
                    false, CustomType.ID, emptyList()),
                ResponseField.forString("slug", "slug", null, false, emptyList()),
                ResponseField.forString("title", "title", null, false, emptyList()),
                ResponseField.forString("thumbnail", "thumbnail", null, false, emptyList()),
                ResponseField.forString("url", "url", null, false, emptyList())
            )
        }

        /**
         * Replaces the generated toString. Equality still compares all six properties.
         */
        override fun toString(): String {
            return "Data5(__typename=" + __typename + ", id=" + id + ", slug=" + slug + ", title=" + title +
                    ", thumbnail=" + thumbnail + ", url=" + url + ")"
        }

    }

    /**
     * Root of the parsed tree. designerHomepage is non-null, so a response without it fails at the
     * outer !! in DataMapper instead of producing Data.
     */
    data class Data(
        val designerHomepage: DesignerHomepage
    ) : Operation.Data {
        /**
         * Creates a new ResponseDataMarshaller on each call and passes it this whole Data tree.
         */
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            // The argument map mirrors designerHomepage(shop_type: $shop_type, filter:
            // {product_limit: $new_products_limit}) in QUERY_DOCUMENT. Each Variable entry names a
            // key of Variables.valueMap. filter is a one-entry map because the filter object holds
            // only product_limit. Renaming a variable in any one of these three places without the
            // others breaks the match between them.
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "designerHomepage",
                    "designerHomepage",
                    mapOf<String, Any?>(
                        "shop_type" to mapOf(
                            "kind" to "Variable",
                            "variableName" to "shop_type"
                        ),
                        "filter" to singletonMap(
                            "product_limit",
                            mapOf(
                                "kind" to "Variable",
                                "variableName" to "new_products_limit"
                            )
                        )
                    ),
                    false,
                    emptyList()
                )
            )
        }
    }


    /**
     * Heading of one product block. All four strings are required and are read by DataMapper in
     * the order of FIELDS.
     */
    data class Header(
        val __typename: String,
        val title: String,
        val subtitle: String,
        val link: String
    ) {

        companion object {
            /**
             * Indices 0 to 3 are typename, title, subtitle and link, and DataMapper reads them in
             * that order.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("title", "title", null, false, emptyList()),
                ResponseField.forString("subtitle", "subtitle", null, false, emptyList()),
                ResponseField.forString("link", "link", null, false, emptyList())
            )
        }
    }

    /**
     * The single featured-brand section: a position, one data object parsed as BrandDataResult,
     * and a product list whose items are parsed through CatalogProductResult.
     */
    data class MeetBrand(
        val __typename: String,
        val position: Int,
        val data: MeetBrandData,
        val products: List<ProductEntry>
    ) {

        companion object {
            /**
             * data is read as an object and products as a list. Both are non-optional, which
             * matches the !! DataMapper applies to them.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("position", "position", null, false, emptyList()),
                ResponseField.forObject("data", "data", null, false, emptyList()),
                ResponseField.forList("products", "products", null, false, emptyList())
            )
        }
    }

    /**
     * Brand list section. data holds SummaryBrandData items, and an empty JSON list gives an empty
     * Kotlin list rather than null.
     */
    data class Brands(
        val __typename: String,
        val position: Int,
        val link: String,
        val data: List<SummaryBrandData>
    ) {

        companion object {
            /**
             * Order is typename, position, link, data. Categories uses the same order, and
             * DataMapper reads both by these indices.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("position", "position", null, false, emptyList()),
                ResponseField.forString("link", "link", null, false, emptyList()),
                ResponseField.forList("data", "data", null, false, emptyList())
            )
        }
    }

    /**
     * One card section. data is a list of BrandData, so one card can carry several brands, each
     * parsed through BrandDataResult.
     */
    data class Card(
        val __typename: String,
        val position: Int,
        val type: String,
        val data: List<BrandData>
    ) {

        companion object {
            /**
             * Here position comes before type, the reverse of NewProductBlock and
             * PromotionBanners. DataMapper reads Card index 1 as an Int and index 2 as a String to
             * match.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("position", "position", null, false, emptyList()),
                ResponseField.forString("type", "type", null, false, emptyList()),
                ResponseField.forList("data", "data", null, false, emptyList())
            )
        }
    }

    /**
     * Every section except __typename is nullable and its FIELDS entry is optional. A homepage can
     * therefore lack any mix of promotion banners, product blocks, cards, the featured brand,
     * brands or categories.
     */
    data class DesignerHomepage(
        val __typename: String,
        val promotionBanners: PromotionBanners?,
        val newProductBlocks: List<NewProductBlock>?,
        val cards: List<Card>?,
        val meetBrand: MeetBrand?,
        val brands: Brands?,
        val categories: Categories?
    ) {

        companion object {
            /**
             * Order matters: DataMapper reads index 0 as the typename and indices 1 to 6 as the
             * six sections in constructor order. Index 2 has response name NewProductBlocks and
             * field name productBlocks, matching the alias NewProductBlocks: productBlocks in the
             * query, so the JSON key read is the alias.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forObject("promotionBanners", "promotionBanners", null, true, emptyList()),
                ResponseField.forList(
                    "NewProductBlocks",
                    "productBlocks",
                    null,
                    true, emptyList()
                ),
                ResponseField.forList("cards", "cards", null, true, emptyList()),
                ResponseField.forObject("meetBrand", "meetBrand", null, true, emptyList()),
                ResponseField.forObject("brands", "brands", null, true, emptyList()),
                ResponseField.forObject("categories", "categories", null, true, emptyList())
            )
        }
    }

    /**
     * A product inside a NewProductBlock. ProductEntry has the same shape but is used under
     * meetBrand.
     */
    data class Product(
        val __typename: String,
        val fragments: ProductFragments
    ) {

        companion object {
            /**
             * DataMapper reads only index 0 for the typename. The product fields come from
             * ProductFragments.FIELDS.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, emptyList())
            )
        }

        /**
         * Holds a non-null CatalogProductResult, forced with !! in DataMapper.
         */
        data class ProductFragments(
            val catalogProductResult: CatalogProductResult
        ) {
            companion object {
                /**
                 * The entry passed to readFragment for each block product.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }

            /**
             * Custom text form. Equality on catalogProductResult is unchanged.
             */
            override fun toString(): String {
                return "Fragments(catalogProductResult=" + catalogProductResult + ")"
            }
        }
    }

    /**
     * A block of products under a header. header and products are required, so a block missing
     * either throws, even though the list of blocks may itself be null.
     */
    data class NewProductBlock(
        val __typename: String,
        val type: String,
        val position: Int,
        val header: Header,
        val products: List<Product>
    ) {

        companion object {
            /**
             * Order is typename, type, position, header, products. DataMapper passes these indices
             * to the matching reader calls, so reordering the array without updating DataMapper
             * would send a field to the wrong reader.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("type", "type", null, false, emptyList()),
                ResponseField.forInt("position", "position", null, false, emptyList()),
                ResponseField.forObject("header", "header", null, false, emptyList()),
                ResponseField.forList("products", "products", null, false, emptyList())
            )
        }
    }

    /**
     * Category section. Its data entries are Category objects with plain scalar fields.
     */
    data class Categories(
        val __typename: String,
        val position: Int,
        val link: String,
        val data: List<Category>
    ) {

        companion object {
            /**
             * The same four-index layout as Brands. DataMapper reads index 3 as the required
             * category list.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forInt("position", "position", null, false, emptyList()),
                ResponseField.forString("link", "link", null, false, emptyList()),
                ResponseField.forList("data", "data", null, false, emptyList())
            )
        }
    }

    /**
     * A product item under meetBrand. It is parsed the same way as Product, through
     * CatalogProductResult.
     */
    data class ProductEntry(
        val __typename: String,
        val fragments: ProductEntryFragments
    ) {

        companion object {
            /**
             * DataMapper reads only index 0 for the typename of each meetBrand product.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("__typename", "__typename", null, false, emptyList())
            )
        }

        /**
         * Replaces the generated toString. Equality still covers both properties.
         */
        override fun toString(): String {
            return "Product1(__typename=" + __typename + ", fragments=" + fragments + ")"
        }

        /**
         * Built only after readFragment returns a non-null CatalogProductResult.
         */
        data class ProductEntryFragments(
            val catalogProductResult: CatalogProductResult
        ) {
            companion object {
                /**
                 * The entry readFragment receives for meetBrand products.
                 */
                val FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forFragment("__typename", "__typename", emptyList())
                )
            }

            /**
             * Custom text form. The generated equality on catalogProductResult remains.
             */
            override fun toString(): String {
                return "Fragments(catalogProductResult=" + catalogProductResult + ")"
            }
        }
    }

    /**
     * Banner section. Its required data list holds PromotionBannerData wrappers.
     */
    data class PromotionBanners(
        val __typename: String,
        val type: String,
        val position: Int,
        val data: List<PromotionBannerData>
    ) {

        companion object {
            /**
             * Order is typename, type, position, data, matching the indices DataMapper reads when
             * building PromotionBanners.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forString("type", "type", null, false, emptyList()),
                ResponseField.forInt("position", "position", null, false, emptyList()),
                ResponseField.forList("data", "data", null, false, emptyList())
            )
        }
    }

    /**
     * Turns a ResponseReader positioned on the response data into Data by nesting one anonymous
     * reader for each object and list. Each reader calls the read method matching its type's
     * FIELDS entries, in index order. Required values end in !!, so a null there throws. Optional
     * sections are passed on as null.
     */
    class DataMapper : ResponseFieldMapper<Data> {

        /**
         * Example: for {"designerHomepage":{"__typename":"DesignerHomepage","cards":[]}} with
         * every other section null, the result is a DesignerHomepage whose cards is an empty list
         * and whose other five sections are null.
         */
        override fun map(reader: ResponseReader): Data {
            // The outer readObject uses Data.FIELDS[0], which carries the variable-bound argument
            // map. The trailing !! makes a null designerHomepage throw instead of yielding Data.
            return Data(
                reader.readObject(
                    Data.FIELDS.get(0),
                    object : ResponseReader.ObjectReader<DesignerHomepage> {
                        // Arguments are passed by position in DesignerHomepage's constructor
                        // order, which is also its FIELDS order, from the typename at index 0 to
                        // categories at index 6.
                        override fun read(reader: ResponseReader): DesignerHomepage {
                            // The typename is the only value here forced with !!. The six sections
                            // that follow keep whatever nullability the reader gives them.
                            return DesignerHomepage(
                                reader.readString(
                                    DesignerHomepage.FIELDS.get(0)
                                )!!,
                                reader.readObject(
                                    DesignerHomepage.FIELDS.get(1),
                                    object : ResponseReader.ObjectReader<DesignerHomepageQuery.PromotionBanners> {
                                        // Runs only when promotionBanners is a non-null object.
                                        // Otherwise readObject returns null and this section stays
                                        // null.
                                        override fun read(
                                            reader: ResponseReader
                                        ): DesignerHomepageQuery.PromotionBanners {
                                            // Reads typename, type, position and data at indices 0
                                            // to 3. The data list is required, and map turns its
                                            // items into non-null values, so a null item throws.
                                            return DesignerHomepageQuery.PromotionBanners(
                                                reader.readString(
                                                    DesignerHomepageQuery.PromotionBanners.FIELDS.get(
                                                        0
                                                    )
                                                )!!,
                                                reader.readString(
                                                    DesignerHomepageQuery.PromotionBanners.FIELDS.get(
                                                        1
                                                    )
                                                )!!,
                                                reader.readInt(
                                                    DesignerHomepageQuery.PromotionBanners.FIELDS.get(
                                                        2
                                                    )
                                                )!!,
                                                reader.readList(
                                                    DesignerHomepageQuery.PromotionBanners.FIELDS.get(
                                                        3
                                                    ),
                                                    object : ResponseReader.ListReader<PromotionBannerData> {
                                                        // Called once for each element of the banner data
                                                        // list. It delegates to readObject because each
                                                        // element is a JSON object.
                                                        override fun read(
                                                            reader: ResponseReader.ListItemReader
                                                        ): PromotionBannerData {
                                                            return reader.readObject(object :
                                                                ResponseReader.ObjectReader<PromotionBannerData> {
                                                                // Reads the typename and then the fragment from the
                                                                // same object. No nested key is opened for the
                                                                // fragment.
                                                                override fun read(
                                                                    reader: ResponseReader
                                                                ): PromotionBannerData {
                                                                    return PromotionBannerData(
                                                                        reader.readString(
                                                                            PromotionBannerData.FIELDS.get(
                                                                                0
                                                                            )
                                                                        )!!,
                                                                        PromotionBannerData.PromotionBannerFragments(
                                                                            reader.readFragment(
                                                                                (
                                                                                    PromotionBannerData.PromotionBannerFragments.FIELDS.get(
                                                                                        0
                                                                                    )
                                                                                ),
                                                                                object :
                                                                                    ResponseReader.ObjectReader<PromotionBannerDataResult> {
                                                                                    // Every list item is parsed as PromotionBannerDataResult
                                                                                    // whatever its concrete type.
                                                                                    override fun read(
                                                                                        reader: ResponseReader
                                                                                    ): PromotionBannerDataResult {
                                                                                        // The fragment's own fields are parsed by
                                                                                        // PromotionBannerDataResult.invoke, which receives
                                                                                        // this reader.
                                                                                        return PromotionBannerDataResult.invoke(
                                                                                            reader
                                                                                        )
                                                                                    }
                                                                                }
                                                                            )!!
                                                                        )
                                                                    )
                                                                }
                                                            })
                                                        }
                                                    }
                                                )!!.map { it!! }
                                            )
                                        }
                                    }
                                ),
                                reader.readList(
                                    DesignerHomepage.FIELDS.get(2),
                                    object : ResponseReader.ListReader<NewProductBlock> {
                                        // Reader for each item of the optional NewProductBlocks
                                        // list. ?.map leaves newProductBlocks null when the list
                                        // is null, but a null item inside a present list throws in
                                        // the map.
                                        override fun read(
                                            reader: ResponseReader.ListItemReader
                                        ): NewProductBlock {
                                            return reader.readObject(
                                                object : ResponseReader.ObjectReader<NewProductBlock> {
                                                    override fun read(
                                                        reader: ResponseReader
                                                    ): NewProductBlock {
                                                        // Constructor order matches NewProductBlock.FIELDS
                                                        // indices 0 to 4: typename, type, position, header,
                                                        // products.
                                                        return NewProductBlock(
                                                            reader.readString(
                                                                NewProductBlock.FIELDS.get(0)
                                                            )!!,
                                                            reader.readString(
                                                                NewProductBlock.FIELDS.get(1)
                                                            )!!,
                                                            reader.readInt(
                                                                NewProductBlock.FIELDS.get(2)
                                                            )!!,
                                                            reader.readObject(
                                                                NewProductBlock.FIELDS.get(3),
                                                                object : ResponseReader.ObjectReader<Header> {
                                                                    // The header must be present: its readObject result
                                                                    // is followed by !!, so a block with a null header
                                                                    // throws.
                                                                    override fun read(
                                                                        reader: ResponseReader
                                                                    ): DesignerHomepageQuery.Header {
                                                                        // All four Header strings are required and read by
                                                                        // index 0 to 3 in constructor order.
                                                                        return DesignerHomepageQuery.Header(
                                                                            reader.readString(
                                                                                DesignerHomepageQuery.Header.FIELDS.get(
                                                                                    0
                                                                                )
                                                                            )!!,
                                                                            reader.readString(
                                                                                DesignerHomepageQuery.Header.FIELDS.get(
                                                                                    1
                                                                                )
                                                                            )!!,
                                                                            reader.readString(
                                                                                DesignerHomepageQuery.Header.FIELDS.get(
                                                                                    2
                                                                                )
                                                                            )!!,
                                                                            reader.readString(
                                                                                DesignerHomepageQuery.Header.FIELDS.get(
                                                                                    3
                                                                                )
                                                                            )!!
                                                                        )
                                                                    }
                                                                }
                                                            )!!,
                                                            reader.readList(
                                                                NewProductBlock.FIELDS.get(4),
                                                                object :
                                                                    ResponseReader.ListReader<Product> {
                                                                    // Reads each product of one block. The products list
                                                                    // is required, and the map after it makes every item
                                                                    // non-null.
                                                                    override fun read(
                                                                        reader: ResponseReader.ListItemReader
                                                                    ): Product {
                                                                        return reader.readObject(object :
                                                                            ResponseReader.ObjectReader<Product> {
                                                                            override fun read(
                                                                                reader: ResponseReader
                                                                            ): Product {
                                                                                // A product keeps only its typename and the
                                                                                // CatalogProductResult fragment read from the same
                                                                                // JSON object.
                                                                                return Product(
                                                                                    reader.readString(
                                                                                        Product.FIELDS.get(
                                                                                            0
                                                                                        )
                                                                                    )!!,
                                                                                    Product.ProductFragments(
                                                                                        reader.readFragment(
                                                                                            (
                                                                                                Product.ProductFragments.FIELDS.get(
                                                                                                    0
                                                                                                )
                                                                                            ),
                                                                                            object :
                                                                                                ResponseReader.ObjectReader<CatalogProductResult> {
                                                                                                override fun read(
                                                                                                    reader: ResponseReader
                                                                                                ): CatalogProductResult {
                                                                                                    // CatalogProductResult.invoke parses the fragment's
                                                                                                    // fields. The same call is used for ProductEntry
                                                                                                    // under meetBrand.
                                                                                                    return CatalogProductResult.invoke(
                                                                                                        reader
                                                                                                    )
                                                                                                }
                                                                                            }
                                                                                        )!!
                                                                                    )
                                                                                )
                                                                            }
                                                                        })
                                                                    }
                                                                }
                                                            )!!.map { it!! }
                                                        )
                                                    }
                                                }
                                            )
                                        }
                                    }
                                )?.map { it!! },
                                reader.readList(
                                    DesignerHomepage.FIELDS.get(3),
                                    object : ResponseReader.ListReader<Card> {
                                        // Reader for each item of the optional cards list. As with
                                        // NewProductBlocks, the list becomes null when absent, but
                                        // every card inside a present list must be non-null.
                                        override fun read(
                                            reader: ResponseReader.ListItemReader
                                        ): Card {
                                            return reader.readObject(
                                                object : ResponseReader.ObjectReader<Card> {
                                                    override fun read(
                                                        reader: ResponseReader
                                                    ): DesignerHomepageQuery.Card {
                                                        // Card reads use index syntax FIELDS[i], which on an
                                                        // array is the same as FIELDS.get(i). Index 1 is
                                                        // read as the Int position and index 2 as the String
                                                        // type.
                                                        return DesignerHomepageQuery.Card(
                                                            reader.readString(
                                                                DesignerHomepageQuery.Card.FIELDS[0]
                                                            )!!,
                                                            reader.readInt(
                                                                DesignerHomepageQuery.Card.FIELDS[1]
                                                            )!!,
                                                            reader.readString(
                                                                DesignerHomepageQuery.Card.FIELDS[2]
                                                            )!!,
                                                            reader.readList(
                                                                DesignerHomepageQuery.Card.FIELDS[3],
                                                                object : ResponseReader.ListReader<BrandData> {
                                                                    // Reads each brand in one card's data list. The list
                                                                    // is required and its items are made non-null after
                                                                    // reading.
                                                                    override fun read(
                                                                        reader: ResponseReader.ListItemReader
                                                                    ): BrandData {
                                                                        return reader.readObject(object :
                                                                            ResponseReader.ObjectReader<BrandData> {
                                                                            override fun read(
                                                                                reader: ResponseReader
                                                                            ): BrandData {
                                                                                // Only the typename and the BrandDataResult fragment
                                                                                // are kept for each card brand.
                                                                                return BrandData(
                                                                                    reader.readString(
                                                                                        BrandData.FIELDS.get(
                                                                                            0
                                                                                        )
                                                                                    )!!,
                                                                                    BrandData.BrandFragments(
                                                                                        reader.readFragment(
                                                                                            (
                                                                                                BrandData.BrandFragments.FIELDS.get(
                                                                                                    0
                                                                                                )
                                                                                            ),
                                                                                            object :
                                                                                                ResponseReader.ObjectReader<BrandDataResult> {
                                                                                                override fun read(
                                                                                                    reader: ResponseReader
                                                                                                ): BrandDataResult {
                                                                                                    // BrandDataResult.invoke parses the brand fragment.
                                                                                                    // meetBrand's data object uses the same call.
                                                                                                    return BrandDataResult.invoke(
                                                                                                        reader
                                                                                                    )
                                                                                                }
                                                                                            }
                                                                                        )!!
                                                                                    )
                                                                                )
                                                                            }
                                                                        })
                                                                    }
                                                                }
                                                            )!!.map { it!! }
                                                        )
                                                    }
                                                }
                                            )
                                        }
                                    }
                                )?.map { it!! },
                                reader.readObject(
                                    DesignerHomepage.FIELDS.get(4),
                                    object : ResponseReader.ObjectReader<MeetBrand> {
                                        // Runs only when meetBrand is a non-null object. Otherwise
                                        // the section is null.
                                        override fun read(
                                            reader: ResponseReader
                                        ): MeetBrand {
                                            // position, data and products are all required here,
                                            // so a missing data object or products list throws
                                            // through !!.
                                            return MeetBrand(
                                                reader.readString(
                                                    MeetBrand.FIELDS.get(0)
                                                )!!,
                                                reader.readInt(
                                                    MeetBrand.FIELDS.get(1)
                                                )!!,
                                                reader.readObject(
                                                    MeetBrand.FIELDS.get(2),
                                                    object : ResponseReader.ObjectReader<MeetBrandData> {
                                                        override fun read(
                                                            reader: ResponseReader
                                                        ): MeetBrandData {
                                                            // Reads the typename and then the BrandDataResult
                                                            // fragment from the same object, the same way
                                                            // BrandData does for cards.
                                                            return MeetBrandData(
                                                                reader.readString(
                                                                    MeetBrandData.FIELDS.get(0)
                                                                )!!,
                                                                MeetBrandData.MeetBrandFragments(
                                                                    reader.readFragment(
                                                                        (
                                                                            MeetBrandData.MeetBrandFragments.FIELDS.get(0)
                                                                        ),
                                                                        object :
                                                                            ResponseReader.ObjectReader<BrandDataResult> {
                                                                            override fun read(
                                                                                reader: ResponseReader
                                                                            ): BrandDataResult {
                                                                                // The same fragment parser as the card brands, so a
                                                                                // change to BrandDataResult affects both sections.
                                                                                return BrandDataResult.invoke(
                                                                                    reader
                                                                                )
                                                                            }
                                                                        }
                                                                    )!!
                                                                )
                                                            )
                                                        }
                                                    }
                                                )!!,
                                                reader.readList(
                                                    MeetBrand.FIELDS.get(3),
                                                    object :
                                                        ResponseReader.ListReader<ProductEntry> {
                                                        // Reader for each item of meetBrand.products. Items
                                                        // become ProductEntry rather than Product, though
                                                        // both hold a CatalogProductResult.
                                                        override fun read(
                                                            reader: ResponseReader.ListItemReader
                                                        ): ProductEntry {
                                                            return reader.readObject(object :
                                                                ResponseReader.ObjectReader<ProductEntry> {
                                                                override fun read(
                                                                    reader: ResponseReader
                                                                ): ProductEntry {
                                                                    // Builds the entry from the typename at index 0 and
                                                                    // the fragment read through
                                                                    // ProductEntryFragments.FIELDS.
                                                                    return ProductEntry(
                                                                        reader.readString(
                                                                            ProductEntry.FIELDS.get(
                                                                                0
                                                                            )
                                                                        )!!,
                                                                        ProductEntry.ProductEntryFragments(
                                                                            reader.readFragment(
                                                                                (
                                                                                    ProductEntry.ProductEntryFragments.FIELDS.get(
                                                                                        0
                                                                                    )
                                                                                ),
                                                                                object :
                                                                                    ResponseReader.ObjectReader<CatalogProductResult> {
                                                                                    override fun read(
                                                                                        reader: ResponseReader
                                                                                    ): CatalogProductResult {
                                                                                        // CatalogProductResult.invoke reads the product
                                                                                        // fragment fields for meetBrand items.
                                                                                        return CatalogProductResult.invoke(
                                                                                            reader
                                                                                        )
                                                                                    }
                                                                                }
                                                                            )!!
                                                                        )
                                                                    )
                                                                }
                                                            })
                                                        }
                                                    }
                                                )!!.map { it!! }
                                            )
                                        }
                                    }
                                ),
                                reader.readObject(
                                    DesignerHomepage.FIELDS.get(5),
                                    object : ResponseReader.ObjectReader<Brands> {
                                        // Runs only when brands is a non-null object. Inside it,
                                        // position, link and data are all required.
                                        override fun read(
                                            reader: ResponseReader
                                        ): Brands {
                                            // Reads typename, position, link and data by index 0
                                            // to 3, matching Brands.FIELDS.
                                            return Brands(
                                                reader.readString(
                                                    Brands.FIELDS.get(0)
                                                )!!,
                                                reader.readInt(
                                                    Brands.FIELDS.get(1)
                                                )!!,
                                                reader.readString(
                                                    Brands.FIELDS.get(2)
                                                )!!,
                                                reader.readList(Brands.FIELDS.get(3),
                                                    object :
                                                        ResponseReader.ListReader<SummaryBrandData> {
                                                        // Each brands.data item is read as an object and
                                                        // wrapped as SummaryBrandData.
                                                        override fun read(
                                                            reader: ResponseReader.ListItemReader
                                                        ): SummaryBrandData {
                                                            return reader.readObject(object :
                                                                ResponseReader.ObjectReader<SummaryBrandData> {
                                                                override fun read(
                                                                    reader: ResponseReader
                                                                ): SummaryBrandData {
                                                                    return SummaryBrandData(
                                                                        reader.readString(
                                                                            SummaryBrandData.FIELDS.get(
                                                                                0
                                                                            )
                                                                        )!!,
                                                                        SummaryBrandData.SummaryBrandFragments(
                                                                            reader.readFragment(
                                                                                (
                                                                                    SummaryBrandData.SummaryBrandFragments.FIELDS.get(
                                                                                        0
                                                                                    )
                                                                                ),
                                                                                object :
                                                                                    ResponseReader.ObjectReader<SummaryBrandResult> {
                                                                                    override fun read(
                                                                                        reader: ResponseReader
                                                                                    ): SummaryBrandResult {
                                                                                        // SummaryBrandResult.invoke parses the fragment's
                                                                                        // fields for each brand entry.
                                                                                        return SummaryBrandResult.invoke(
                                                                                            reader
                                                                                        )
                                                                                    }
                                                                                }
                                                                            )!!
                                                                        )
                                                                    )
                                                                }
                                                            })
                                                        }
                                                    }
                                                )!!.map { it!! }
                                            )
                                        }
                                    }
                                ),
                                reader.readObject(
                                    DesignerHomepage.FIELDS.get(6),
                                    object : ResponseReader.ObjectReader<Categories> {
                                        // Runs only when categories is a non-null object.
                                        // position, link and data are required inside it.
                                        override fun read(
                                            reader: ResponseReader
                                        ): Categories {
                                            // Uses the same index layout as Brands, but the list
                                            // items are plain Category objects with no fragment.
                                            return Categories(
                                                reader.readString(
                                                    Categories.FIELDS.get(0)
                                                )!!,
                                                reader.readInt(
                                                    Categories.FIELDS.get(1)
                                                )!!,
                                                reader.readString(
                                                    Categories.FIELDS.get(2)
                                                )!!,
                                                reader.readList(
                                                    Categories.FIELDS.get(3),
                                                    object : ResponseReader.ListReader<Category> {
                                                        // Reads each category. The list is required, and the
                                                        // map after it rejects null items.
                                                        override fun read(
                                                            reader: ResponseReader.ListItemReader
                                                        ): Category {
                                                            return reader.readObject(object :
                                                                ResponseReader.ObjectReader<Category> {
                                                                override fun read(
                                                                    reader: ResponseReader
                                                                ): Category {
                                                                    // Reads the six Category values by index. Index 1 is
                                                                    // the only custom scalar; it is read with
                                                                    // readCustomType through the CustomType.ID field and
                                                                    // kept as a String.
                                                                    return Category(
                                                                        reader.readString(
                                                                            Category.FIELDS.get(0)
                                                                        )!!,
                                                                        reader.readCustomType<String>(
                                                                            Category.FIELDS.get(1) as ResponseField.CustomTypeField
                                                                        )!!,
                                                                        reader.readString(
                                                                            Category.FIELDS.get(2)
                                                                        )!!,
                                                                        reader.readString(
                                                                            Category.FIELDS.get(3)
                                                                        )!!,
                                                                        reader.readString(
                                                                            Category.FIELDS.get(4)
                                                                        )!!,
                                                                        reader.readString(
                                                                            Category.FIELDS.get(5)
                                                                        )!!
                                                                    )
                                                                }
                                                            })
                                                        }
                                                    }
                                                )!!.map { it!! }
                                            )
                                        }
                                    }
                                )
                            )
                        }
                    }
                )!!
            )
        }
    }

    companion object {
        /**
         * Minified once, when the companion is initialised. Each backslash-dollar keeps a literal
         * $ for the GraphQL variables instead of starting a Kotlin string template. The operation
         * selects designerHomepage and then declares the four fragments its spreads name. The
         * fields of those fragments are read by the Result types' invoke calls, not by DataMapper.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query DesignerHomepageQuery(\$shop_type: String!, \$new_products_limit: Int!) {\n" +
                    "  designerHomepage(shop_type: \$shop_type, filter: {product_limit: \$new_products_limit}) {\n" +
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
                    "        ...BrandDataResult\n" +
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
                    "    categories {\n" +
                    "      __typename\n" +
                    "      position\n" +
                    "      link\n" +
                    "      data {\n" +
                    "        __typename\n" +
                    "        id\n" +
                    "        slug\n" +
                    "        title\n" +
                    "        thumbnail\n" +
                    "        url\n" +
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
                    "}"
        )

        /**
         * Constant string returned by operationId(). It is not computed from QUERY_DOCUMENT at run
         * time, so the two do not update together.
         */
        val OPERATION_ID: String =
            "38155d47afa5f53756e295e72d4e0bf0aeee34238acbbefee0e9bcf89b7df78b"

        /**
         * An anonymous OperationName that the query's name() returns. Its text matches the
         * operation name in QUERY_DOCUMENT.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "DesignerHomepageQuery"
            }
        }
    }

    /**
     * Example: DesignerHomepageQuery("men") prints DesignerHomepageQuery(shop_type=men,
     * new_products_limit=15).
     */
    override fun toString(): String {
        return "DesignerHomepageQuery(shop_type=" + shop_type + ", new_products_limit=" + this.new_products_limit.toString() + ")"
    }

    /**
     * Two queries are equal when they are the same object, or when both are DesignerHomepageQuery
     * with equal shop_type. new_products_limit is always 15, so it needs no comparison. Any other
     * type, including null, gives false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other is DesignerHomepageQuery) {
            // Any difference in shop_type falls through to false below.
            if (shop_type == other.shop_type) return true
        }
        return false
    }

    /**
     * Starts from shop_type's hash and adds in the limit with the factor 31. For a shop_type hash
     * h the result is h * 31 + 15, so queries that are equal get equal hashes.
     */
    override fun hashCode(): Int {
        var result = shop_type.hashCode()
        // Int multiplication wraps on overflow without error, so a large h still gives a valid Int
        // hash.
        result = result * 31 + this.new_products_limit.hashCode()
        return result
    }
}
