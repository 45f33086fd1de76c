/*
 * Builds a GraphQL query that sends a list of product label input groups and a page content type,
 * then parses the answer into a list of items, each with a slug and a list of display labels. The
 * query object gives the Apollo runtime everything it needs: the minified document, the operation
 * name, a fixed operation id and the variables. The runtime calls composeRequestBody to serialize
 * a request and parse to turn response bytes into Data. Parsing runs top down: responseFieldMapper
 * reads the root field, FilterProductLabels.read reads its item list, Item.read reads each item
 * and Label.read reads each label. At each level the FIELDS array fixes which field is read at
 * which position.
 */
package app.graphql

import com.apollographql.apollo.api.internal.SimpleOperationResponseParser
import okio.BufferedSource
import okio.Buffer
import app.graphql.input.FilterProductLabelInputGroup
import app.graphql.input.PageContentType
import com.apollographql.apollo.api.Input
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
import okio.ByteString

/**
 * Both arguments are Apollo Input wrappers. An input left undefined is left out of the request
 * entirely, while one defined as null is sent as an explicit null.
 */
class FilterProductLabelsQuery(
    val items: Input<List<FilterProductLabelInputGroup?>>,
    val pageContentType: Input<PageContentType>
) : Query<FilterProductLabelsQuery.Data, FilterProductLabelsQuery.Data, Operation.Variables> {
    /**
     * The other parse overloads all end here. A ByteString is first written into an okio Buffer,
     * and the forms without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    /**
     * Asks for the full query document to be included and no automatic persisted query, the same
     * flags the no-argument overload below uses.
     */
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Transient so Java serialization skips it. The anonymous object reads items and
     * pageContentType from this query each time it marshals.
     */
    @Transient
    val variables: Operation.Variables = object : Operation.Variables() {
        override fun marshaller(): InputFieldMarshaller {
            return object : InputFieldMarshaller {
                override fun marshal(writer: InputFieldWriter) {
                    // Only defined inputs are written. An undefined items is omitted, while a
                    // defined null makes the let below yield a null list writer, so null is
                    // written.
                    if (items.defined) {
                        writer.writeList("items", items.value?.let { groups ->
                            object : InputFieldWriter.ListWriter {
                                override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
                                    for (group in groups) {
                                        // Each group marshals itself, and a null group is written
                                        // as a null list element.
                                        listItemWriter.writeObject(group?.marshaller())
                                    }
                                }
                            }
                        })
                    }
                    if (pageContentType.defined) {
                        // Writes the enum's raw string value, not the Kotlin constant name.
                        writer.writeString("pageContentType", pageContentType.value?.value)
                    }
                }
            }
        }

        // Follows the same defined checks as the marshaller, so both views hold the same keys in
        // the same insertion order: items before pageContentType.
        override fun valueMap(): Map<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            if (items.defined) {
                map["items"] = items.value
            }
            if (pageContentType.defined) {
                map["pageContentType"] = pageContentType.value
            }
            return map
        }
    }

    override fun queryDocument(): String = QUERY_DOCUMENT

    override fun name(): OperationName = OPERATION_NAME

    /**
     * A fixed identifier handed to the runtime alongside the operation name and document.
     */
    override fun operationId(): String = "1acec921a898ffac6c0d57e19f6efc20b49e880d2350761706b73b51252b339d"

    /**
     * Data is also the wrapped result type, so it is returned unchanged.
     */
    override fun wrapData(data: Data?): Data? = data

    override fun variables(): Operation.Variables = variables

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = object : ResponseFieldMapper<Data> {
        override fun map(responseReader: ResponseReader): Data {
            // The root field is optional, so a response without it gives Data with a null
            // filterProductLabels.
            val filterProductLabels = responseReader.readObject(Data.FIELDS[0]) { FilterProductLabels.read(it) }
            return Data(filterProductLabels)
        }
    }

    override fun composeRequestBody(): ByteString =
        OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun composeRequestBody(
        autoPersistQueries: Boolean,
        withQueryDocument: Boolean,
        scalarTypeAdapters: ScalarTypeAdapters
    ): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun toString(): String = "FilterProductLabelsQuery(items=$items, pageContentType=$pageContentType)"

    /**
     * Combines the two inputs that equals compares. For example, hash codes 1 and 2 give 1 * 31 +
     * 2 = 33.
     */
    override fun hashCode(): Int = (items.hashCode() * 31 + pageContentType.hashCode())

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterProductLabelsQuery) return false
        if (items != other.items) return false
        if (pageContentType != other.pageContentType) return false
        return true
    }

    data class Data(val filterProductLabels: FilterProductLabels?) : Operation.Data {
        override fun marshaller() = ResponseDataMarshaller(this)

        companion object {
            // The argument map binds the server argument page_content_type to the pageContentType
            // variable and items to items, so the field's arguments come from this query's
            // variables. The trailing true lets the field be null.
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forObject(
                    "filterProductLabels",
                    "filterProductLabels",
                    mapOf(
                        "items" to mapOf("kind" to "Variable", "variableName" to "items"),
                        "page_content_type" to mapOf("kind" to "Variable", "variableName" to "pageContentType")
                    ),
                    true,
                    emptyList()
                )
            )
        }
    }

    /**
     * __typename is required and read with !!, so a missing value throws. An absent items list
     * stays null, but a null element inside it also throws.
     */
    data class FilterProductLabels(val __typename: String, val items: List<Item>?) {

        companion object {
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, emptyList()),
                ResponseField.forList("items", "items", null, true, emptyList())
            )

            /** Reads one filterProductLabels object (home's merged ItemMapper kind 2). */
            fun read(reader: ResponseReader): FilterProductLabels = FilterProductLabels(
                reader.readString(FIELDS[0])!!,
                reader.readList(FIELDS[1]) { it.readObject { r -> Item.read(r) } }?.map { it!! }
            )
        }
    }

    data class Item(
        val __typename: String,
        val slug: String,
        val labels: List<Label>?
    ) {

        companion object {
            /**
             * The order of this array must match the positional reads in read: 0 is typename, 1 is
             * slug, 2 is labels. A null typename or slug throws at the !! there.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forList("labels", "labels", null, true, null)
            )

            /** Reads one item; a missing labels list stays null. */
            fun read(reader: ResponseReader): Item = Item(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1])!!,
                reader.readList(FIELDS[2]) { it.readObject { r -> Label.read(r) } }?.map { it!! }
            )
        }

        override fun toString(): String =
            "Item(__typename=$__typename, slug=$slug, labels=$labels)"
    }

    /**
     * Five fields are required and four are optional. A null element in an item's labels list
     * fails the !! in Item.read.
     */
    data class Label(
        val __typename: String,
        val type: String,
        val color: String,
        val priority: Int,
        val value: String,
        val expiresAt: String?,
        val startsAt: String?,
        val textColor: String?,
        val backgroundColor: String?
    ) {

        companion object {
            /**
             * Positions 0 to 4 are required and read with !!, so any of them being missing throws.
             * Positions 5 to 8 use the server's snake_case names and may be null.
             */
            val FIELDS: Array<ResponseField> = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forString("type", "type", null, false, null),
                ResponseField.forString("color", "color", null, false, null),
                ResponseField.forInt("priority", "priority", null, false, null),
                ResponseField.forString("value", "value", null, false, null),
                ResponseField.forString("expires_at", "expires_at", null, true, null),
                ResponseField.forString("starts_at", "starts_at", null, true, null),
                ResponseField.forString("text_color", "text_color", null, true, null),
                ResponseField.forString("background_color", "background_color", null, true, null)
            )

            /**
             * The arguments are positional. Changing the order of FIELDS or of the constructor
             * without changing the other shifts values into the wrong properties.
             */
            fun read(reader: ResponseReader): Label = Label(
                reader.readString(FIELDS[0])!!,
                reader.readString(FIELDS[1])!!,
                reader.readString(FIELDS[2])!!,
                reader.readInt(FIELDS[3])!!,
                reader.readString(FIELDS[4])!!,
                reader.readString(FIELDS[5]),
                reader.readString(FIELDS[6]),
                reader.readString(FIELDS[7]),
                reader.readString(FIELDS[8])
            )
        }

        /**
         * The last four entries print under the server's snake_case names, not the Kotlin property
         * names.
         */
        override fun toString(): String =
            "Label(__typename=$__typename, type=$type, color=$color, priority=$priority, value=$value, expires_at=$expiresAt, starts_at=$startsAt, text_color=$textColor, background_color=$backgroundColor)"
    }

    companion object {
        /**
         * Minified once, when the companion object is initialized. The field and argument names in
         * this text must match the FIELDS arrays, because the response is read by those names.
         */
        val QUERY_DOCUMENT: String = QueryDocumentMinifier.minify(
            "query FilterProductLabelsQuery(\$items: [FilterProductLabelInputGroup], \$pageContentType : PageContentType) {\n  filterProductLabels(items: \$items, page_content_type: \$pageContentType) {\n    __typename\n    items {\n      __typename\n      slug\n      labels {\n        __typename\n        type\n        color\n        priority\n        value\n        expires_at\n        starts_at\n        text_color\n        background_color\n      }\n    }\n  }\n}"
        )

        /**
         * Returns the same name the document gives its operation.
         */
        val OPERATION_NAME: OperationName = object : OperationName {
            override fun name(): String = "FilterProductLabelsQuery"
        }
    }
}
