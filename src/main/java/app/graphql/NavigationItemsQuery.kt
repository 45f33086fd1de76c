/*
 * Describes one GraphQL query that fetches a shop's navigation links and top-level categories and
 * turns the reply into typed objects. The query object carries the shopType variable. It exposes
 * that variable both as a map and through VariablesMarshaller, and it supplies the minified query
 * text and a fixed operation id. On a reply, the parse overloads hand the JSON to Apollo's
 * SimpleOperationResponseParser, which calls NavigationItemsResponseMapper. The mapper reads Data,
 * then NavigationItems, then each link and category, using each class's RESPONSE_FIELDS array as
 * keys. Those arrays, the query text and the constructor argument orders must stay in step.
 */
package app.graphql

import com.apollographql.apollo.api.internal.QueryDocumentMinifier
import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import com.apollographql.apollo.api.Query
import okio.ByteString
import com.apollographql.apollo.api.ScalarTypeAdapters
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.internal.OperationRequestBodyComposer
import com.apollographql.apollo.api.internal.ResponseFieldMapper
import java.io.IOException

/**
 * shopType is non-null, matching the String! type that QUERY_DOCUMENT declares for its variable.
 */
class NavigationItemsQuery(val shopType: String) : Query<NavigationItemsQuery.Data, NavigationItemsQuery.Data, Operation.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    /**
     * The ByteString overloads copy the bytes into an okio Buffer and reuse the BufferedSource
     * path; the overloads without adapters pass ScalarTypeAdapters.DEFAULT, so all four end in
     * SimpleOperationResponseParser.
     */
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * persistQuery is false and sendDocument is true, so the body carries the full QUERY_DOCUMENT
     * text; the no-argument overload below makes the same choice with default adapters.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    override fun operationId(): String {
        return OPERATION_DEFINITION
    }

    override fun name(): OperationName {
        return OPERATION_NAME
    }

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    /**
     * A new mapper is created on each call; it holds no fields, so instances are interchangeable.
     */
    override fun responseFieldMapper(): ResponseFieldMapper<Data> {
        return NavigationItemsResponseMapper()
    }

    override fun variables(): Operation.Variables {
        return variables
    }

    override fun wrapData(dataResponse: Data?): Data? = dataResponse

    @Transient
    private val variables = object : Operation.Variables() {

        override fun marshaller(): InputFieldMarshaller {
            return VariablesMarshaller(this@NavigationItemsQuery)
        }

        // Builds a fresh one-entry map on every call; the key must match the $shopType name in
        // QUERY_DOCUMENT and the name VariablesMarshaller writes.
        override fun valueMap(): Map<String, Any?> {
            return mutableMapOf<String, Any?>().apply {
                put("shopType", shopType)
            }
        }

    }

    override fun queryDocument(): String {
        return QUERY_DOCUMENT
    }

    /**
     * shopType is the only state, so equality compares just that string, and hashCode uses the
     * same field so that equal queries hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || this::class != other::class) return false

        other as NavigationItemsQuery

        return shopType == other.shopType
    }

    override fun hashCode(): Int {
        return shopType.hashCode()
    }

    override fun toString() = "NavigationItemsQuery(shopType=$shopType)"

    override fun composeRequestBody(persistQuery: Boolean, sendDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters) =
            OperationRequestBodyComposer.compose(this, persistQuery, sendDocument, scalarTypeAdapters)

    companion object {
        const val OPERATION_DEFINITION = "4f3cbdc03be36180d13a04f6b578c2d38bcf34281332fbeb6dc03b01eb2c694c"
        // Minified once, when the companion is initialized; every selection set asks for
        // __typename, which the mapper reads as field 0 of each object.
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify("query NavigationItemsQuery(\$shopType: String!) {\n" +
                "  navigationItems(shop_type: \$shopType) {\n" +
                "    __typename\n" +
                "    navigation_links {\n" +
                "      __typename\n" +
                "      colour\n" +
                "      link\n" +
                "      title\n" +
                "    }\n" +
                "    top_level_categories {\n" +
                "      __typename\n" +
                "      slug\n" +
                "      name\n" +
                "      colour\n" +
                "      category_page_id\n" +
                "    }\n" +
                "  }\n" +
                "}")
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String {
                return "NavigationItemsQuery"
            }
        }
    }

    /**
     * Top-level result holding the single navigationItems object; the mapper builds it only after
     * the whole nested tree has been read.
     */
    class Data(
            val navigationItems: NavigationItems
    ) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other == null || this::class != other::class) return false

            other as Data

            return navigationItems == other.navigationItems
        }

        override fun hashCode(): Int {
            return navigationItems.hashCode()
        }

        override fun toString() = "Data(navigationItems=$navigationItems)"

        companion object {
            /**
             * The shop_type argument refers to the shopType variable rather than a literal, so its
             * value comes from the variables at request time; the false argument marks the field
             * as non-optional.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forObject( "navigationItems", "navigationItems", mapOf(
                            "shop_type" to mapOf(
                                    "kind" to "Variable",
                                    "variableName" to "shopType"
                            )), false, emptyList())
            )
        }
    }

    /**
     * The lists are ArrayList because the mapper wraps each read list in one; equality compares
     * the lists element by element, so order matters.
     */
    class NavigationItems(
            val typename: String,
            val navigationLinks: ArrayList<Navigation_link>,
            val topLevelCategories: ArrayList<TopLevelCategory>
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other == null || this::class != other::class) return false

            other as NavigationItems

            if (typename != other.typename) return false
            if (navigationLinks != other.navigationLinks) return false
            if (topLevelCategories != other.topLevelCategories) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            // With typename hash h, links hash l and categories hash c, the result is 31*(31*h +
            // l) + c, so swapping the two lists changes the hash.
            result = 31 * result + navigationLinks.hashCode()
            result = 31 * result + topLevelCategories.hashCode()
            return result
        }

        override fun toString() = "NavigationItems(__typename=$typename, navigation_links=$navigationLinks, top_level_categories=$topLevelCategories)"

        companion object {
            /**
             * The mapper reads index 0 as __typename, index 1 as links and index 2 as categories;
             * reordering this array changes which field each index reads.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forList("navigation_links", "navigation_links", null, false, null),
                    ResponseField.forList("top_level_categories", "top_level_categories", null, false, null)
            )
        }
    }

    /**
     * categoryPageIds comes from the category_page_id list field; the mapper reads each element as
     * a string and throws if any element is null.
     */
    class TopLevelCategory(
            val typename: String,
            val slug: String,
            val name: String,
            val colour: String,
            val categoryPageIds: List<String>
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other == null || this::class != other::class) return false

            other as TopLevelCategory

            if (typename != other.typename) return false
            if (slug != other.slug) return false
            if (name != other.name) return false
            if (colour != other.colour) return false
            if (categoryPageIds != other.categoryPageIds) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + slug.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + colour.hashCode()
            result = 31 * result + categoryPageIds.hashCode()
            return result
        }

        /**
         * The printed class and field names follow the GraphQL response names, not the Kotlin
         * property names.
         */
        override fun toString() = "Top_level_category(__typename=$typename, slug=$slug, name=$name, colour=$colour, category_page_id=$categoryPageIds)"

        companion object {
            /** The fields under the name that the merged readers read. */
            val FIELDS get() = RESPONSE_FIELDS

            /**
             * Index 4 is a list field, unlike the four string fields before it, so it must be read
             * with readList, not readString.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("slug", "slug", null, false, null),
                    ResponseField.forString("name", "name", null, false, null),
                    ResponseField.forString("colour", "colour", null, false, null),
                    ResponseField.forList("category_page_id", "category_page_id", null, false, null)
            )
        }
    }

    class Navigation_link(
            val typename: String,
            val colour: String,
            val link: String,
            val title: String
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true

            if (other == null || this::class != other::class) return false

            other as Navigation_link

            if (typename != other.typename) return false
            if (colour != other.colour) return false
            if (link != other.link) return false
            if (title != other.title) return false

            return true
        }

        override fun hashCode(): Int {
            var result = typename.hashCode()
            result = 31 * result + colour.hashCode()
            result = 31 * result + link.hashCode()
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString() = "Navigation_link(__typename=$typename, colour=$colour, link=$link, title=$title)"

        companion object {
            /**
             * The mapper passes f[0] through f[3] to the constructor in this order, so the array
             * and the parameter list must change together.
             */
            val RESPONSE_FIELDS: Array<ResponseField> = arrayOf(
                    ResponseField.forString("__typename", "__typename", null, false, null),
                    ResponseField.forString("colour", "colour", null, false, null),
                    ResponseField.forString("link", "link", null, false, null),
                    ResponseField.forString("title", "title", null, false, null)
            )
        }
    }

    /**
     * Writes the same single shopType value that valueMap() returns; the two must be kept in step.
     */
    class VariablesMarshaller(private val operation: NavigationItemsQuery) : InputFieldMarshaller {
        @Throws(IOException::class)
        override fun marshal(writer: InputFieldWriter) {
            operation.let {
                writer.writeString("shopType", it.shopType)
            }
        }
    }

    class NavigationItemsResponseMapper : ResponseFieldMapper<Data> {

        /**
         * Reads the whole tree in one pass. The outer readObject lambda gets a reader for
         * navigationItems and reads its __typename. It then reads each list with an item reader
         * that opens one object per element. Every !! turns a missing field or null element into a
         * NullPointerException, so a partial reply fails the whole parse instead of yielding empty
         * values.
         */
        override fun map(reader0: ResponseReader): Data {
            return Data(
                    reader0.readObject<NavigationItems>(
                            Data.RESPONSE_FIELDS[0]) { items ->
                        NavigationItems(items.readString(NavigationItems.RESPONSE_FIELDS[0])!!,
                            ArrayList(items.readList<Navigation_link>(NavigationItems.RESPONSE_FIELDS[1]) { item -> item.readObject<Navigation_link> {
                                val f = Navigation_link.RESPONSE_FIELDS
                                // map { it!! } drops the nullable element type the list reader
                                // returns and fails on any null entry; ArrayList(...) then copies
                                // the result into the type the constructor needs.
                                Navigation_link(it.readString(f[0])!!, it.readString(f[1])!!, it.readString(f[2])!!, it.readString(f[3])!!) } }!!.map { it!! }),
                            ArrayList(items.readList<TopLevelCategory>(NavigationItems.RESPONSE_FIELDS[2]) { item -> item.readObject<TopLevelCategory> {
                                val f = TopLevelCategory.RESPONSE_FIELDS
                                // The id list is read the same way as the outer lists, but each
                                // element is a bare string taken with readString() instead of an
                                // object.
                                TopLevelCategory(it.readString(f[0])!!, it.readString(f[1])!!, it.readString(f[2])!!, it.readString(f[3])!!,
                                    it.readList<String>(f[4]) { id -> id.readString() }!!.map { id -> id!! }) } }!!.map { it!! }))
                    }!! as NavigationItems
            )
        }
    }
}
