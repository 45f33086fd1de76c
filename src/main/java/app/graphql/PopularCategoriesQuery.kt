/*
 * Defines a GraphQL query that fetches popular categories matching a PopularCategoriesFilter and
 * parses them into PopularCategory values. PopularCategoriesVariablesMarshaller sends the filter
 * as the $filter variable. OperationRequestBodyComposer assembles the request body from the
 * minified query text, the name and the variables. PopularCategoriesParser reads the response by
 * walking the list field described in Data.fields. It fills each element by position from
 * PopularCategory.fields, so the array order must match the constructor argument order.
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
import java.util.Collections as ReferFriendFactory
import app.graphql.input.CustomType
import app.graphql.input.PopularCategoriesFilter
import com.apollographql.apollo.api.Operation as m_2
import com.apollographql.apollo.api.OperationName
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter
import com.apollographql.apollo.api.internal.ResponseFieldMapper

data class PopularCategoriesQuery(val filter: PopularCategoriesFilter) : Query<PopularCategoriesQuery.Data, PopularCategoriesQuery.Data, m_2.Variables> {
    /**
     * The ByteString overloads wrap the bytes in a Buffer and delegate here, and the overloads
     * without adapters use ScalarTypeAdapters.DEFAULT.
     */
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * The backing field is transient, and the marshaller reads filter through the enclosing query
     * each time it is called.
     */
    @Transient
    val variables: m_2.Variables = object : m_2.Variables() {
        override fun marshaller(): InputFieldMarshaller = PopularCategoriesVariablesMarshaller(this@PopularCategoriesQuery)
        // Holds the filter object itself under the same key that the marshaller writes.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("filter" to filter)
    }

    override fun responseFieldMapper(): ResponseFieldMapper<Data> = PopularCategoriesParser()

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, ScalarTypeAdapters.DEFAULT)

    override fun queryDocument(): String = query

    override fun wrapData(data: Data?): Data? = data

    /**
     * Passes the persisted-query and include-document flags straight to the composer, while the
     * other overloads fix them to false and true.
     */
    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: ScalarTypeAdapters): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): m_2.Variables = variables

    override fun name(): OperationName = operation

    override fun operationId(): String = "a80cd4f532f2ebc512e8eeca5c8bcb104e5381993371c19a86886e82026b353e"

    /**
     * Null when the popularCategories field is null in the response, while an empty list stays
     * empty.
     */
    data class Data(val popularCategories: List<PopularCategory>?) : m_2.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            // The argument map binds the field's filter argument to the operation variable named
            // filter, and the true flag marks the list as nullable.
            val fields = arrayOf(
                ResponseField.forList(
                    "popularCategories",
                    "popularCategories",
                    ReferFriendFactory.singletonMap("filter", mapOf("kind" to "Variable", "variableName" to "filter")),
                    true,
                    emptyList()
                )
            )
        }
    }

    /**
     * All six properties are non-null, and the parser asserts each with !!, so a category with any
     * of them null throws a NullPointerException.
     */
    data class PopularCategory(
        val __typename: String,
        val id: String,
        val slug: String,
        val name: String,
        val thumbnail: String,
        val curated: Boolean,
    ) {
        companion object {
            /**
             * id is read through the CustomType.ID scalar adapter and taken as a String, while the
             * other entries are plain strings and a boolean.
             */
            val fields = arrayOf(
                ResponseField.forString("__typename", "__typename", null, false, null),
                ResponseField.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
                ResponseField.forString("slug", "slug", null, false, null),
                ResponseField.forString("name", "name", null, false, null),
                ResponseField.forString("thumbnail", "thumbnail", null, false, null),
                ResponseField.forBoolean("curated", "curated", null, false, null),
            )
        }
    }

    class PopularCategoriesParser : ResponseFieldMapper<Data> {
        override fun map(reader: ResponseReader): Data {
            val f = Data.fields
            // readList calls the lambda once per element and reads each element as an object. The
            // result is cast to a nullable list of nullable items, and each item is then asserted
            // non-null. A null list therefore gives Data(null), while a null element throws. For
            // example, a response list of two categories gives two PopularCategory values in
            // response order.
            return Data(
                (reader.readList<PopularCategory>(f[0]) { item -> item.readObject<PopularCategory> {
                    val c = PopularCategory.fields
                    // c[1] is cast to CustomTypeField because readCustomType takes that subtype.
                    // Indexes 0 to 5 line up with __typename, id, slug, name, thumbnail and
                    // curated in the constructor.
                    PopularCategory(it.readString(c[0])!!, it.readCustomType<String>(c[1] as ResponseField.CustomTypeField)!!, it.readString(c[2])!!,
                        it.readString(c[3])!!, it.readString(c[4])!!, it.readBoolean(c[5])!!) } } as List<PopularCategory?>?)
                        ?.map { it!! })
        }
    }

    /**
     * Writes the filter as a nested object named filter, the name of the $filter variable in the
     * query text.
     */
    class PopularCategoriesVariablesMarshaller(private val query: PopularCategoriesQuery) : InputFieldMarshaller {
        override fun marshal(writer: InputFieldWriter) {
            writer.writeObject("filter", query.filter.marshaller())
        }
    }

    companion object {
        /**
         * Minified once when the companion loads, and the escaped \$ keeps $filter literal instead
         * of making it a Kotlin template.
         */
        val query: String = QueryDocumentMinifier.minify("query PopularCategoriesQuery(\$filter: PopularCategoriesFilter!) {\n  popularCategories(filter: \$filter) {\n    __typename\n    id\n    slug\n    name\n    thumbnail\n    curated\n  }\n}")

        /**
         * Supplies the value returned by name(), which matches the operation name in the query
         * text.
         */
        val operation: OperationName = object : OperationName {
            override fun name(): String {
                return "PopularCategoriesQuery"
            }
        }
    }
}
