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
import com.apollographql.apollo.api.OperationName as n_2
import com.apollographql.apollo.api.Query as o_2
import com.apollographql.apollo.api.ResponseField as q_2
import com.apollographql.apollo.api.ScalarTypeAdapters as s_2
import com.apollographql.apollo.api.internal.InputFieldMarshaller as c_2
import com.apollographql.apollo.api.internal.InputFieldWriter as d_2
import com.apollographql.apollo.api.internal.ResponseFieldMapper as h_2

data class PopularCategoriesQuery(val filter: PopularCategoriesFilter) : o_2<PopularCategoriesQuery.Data, PopularCategoriesQuery.Data, m_2.Variables> {
    override fun parse(source: BufferedSource, scalarTypeAdapters: ScalarTypeAdapters) = SimpleOperationResponseParser.parse(source, this, scalarTypeAdapters)
    override fun parse(byteString: ByteString, scalarTypeAdapters: ScalarTypeAdapters) = parse(Buffer().write(byteString), scalarTypeAdapters)
    override fun parse(source: BufferedSource) = parse(source, ScalarTypeAdapters.DEFAULT)
    override fun parse(byteString: ByteString) = parse(byteString, ScalarTypeAdapters.DEFAULT)
    override fun composeRequestBody(scalarTypeAdapters: ScalarTypeAdapters) = OperationRequestBodyComposer.compose(this, false, true, scalarTypeAdapters)

    /**
     * Kept out of serialization; it is rebuilt from filter, which is the only state the variables
     * carry.
     */
    @Transient
    val variables: m_2.Variables = object : m_2.Variables() {
        override fun marshaller(): c_2 = PopularCategoriesVariablesMarshaller(this@PopularCategoriesQuery)
        // Insertion-ordered map, so variables keep declaration order; filter is passed as the raw
        // object, not marshalled.
        override fun valueMap(): Map<String, Any?> = linkedMapOf("filter" to filter)
    }

    override fun responseFieldMapper(): h_2<Data> = PopularCategoriesParser()

    override fun composeRequestBody(): ByteString = OperationRequestBodyComposer.compose(this, false, true, s_2.DEFAULT)

    override fun queryDocument(): String = query

    override fun wrapData(data: Data?): Data? = data

    override fun composeRequestBody(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): ByteString = OperationRequestBodyComposer.compose(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun variables(): m_2.Variables = variables

    override fun name(): n_2 = operation

    /**
     * Fixed hash identifying this operation document; it has to change whenever the query text
     * changes, or persisted-query lookups will resolve to the wrong document.
     */
    override fun operationId(): String = "a80cd4f532f2ebc512e8eeca5c8bcb104e5381993371c19a86886e82026b353e"

    data class Data(val popularCategories: List<PopularCategory>?) : m_2.Data {
        override fun marshaller() = ResponseDataMarshaller(this)
        companion object {
            val fields = arrayOf(
                q_2.forList(
                    "popularCategories",
                    "popularCategories",
                    ReferFriendFactory.singletonMap("filter", mapOf("kind" to "Variable", "variableName" to "filter")),
                    true,
                    emptyList()
                )
            )
        }
    }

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
             * Field order matters only by name here; id is read through the ID custom scalar
             * rather than as a plain string.
             */
            val fields = arrayOf(
                q_2.forString("__typename", "__typename", null, false, null),
                q_2.forCustomType("id", "id", emptyMap(), false, CustomType.ID, emptyList()),
                q_2.forString("slug", "slug", null, false, null),
                q_2.forString("name", "name", null, false, null),
                q_2.forString("thumbnail", "thumbnail", null, false, null),
                q_2.forBoolean("curated", "curated", null, false, null),
            )
        }
    }

    class PopularCategoriesParser : h_2<Data> {
        override fun map(reader: ResponseReader): Data {
            val f = Data.fields
            return Data(
                (reader.readList<PopularCategory>(f[0]) { item -> item.readObject<PopularCategory> {
                    val c = PopularCategory.fields
                    PopularCategory(it.readString(c[0])!!, it.readCustomType<String>(c[1] as q_2.CustomTypeField)!!, it.readString(c[2])!!,
                        it.readString(c[3])!!, it.readString(c[4])!!, it.readBoolean(c[5])!!) } } as List<PopularCategory?>?)
                        ?.map { it!! })
        }
    }

    class PopularCategoriesVariablesMarshaller(private val query: PopularCategoriesQuery) : c_2 {
        override fun marshal(writer: d_2) {
            writer.writeObject("filter", query.filter.marshaller())
        }
    }

    companion object {
        /**
         * Operation text sent to the server; the selection set must stay in step with
         * PopularCategory.fields and the parser, since the reader looks fields up by these
         * response names.
         */
        val query: String = QueryDocumentMinifier.minify("query PopularCategoriesQuery(\$filter: PopularCategoriesFilter!) {\n  popularCategories(filter: \$filter) {\n    __typename\n    id\n    slug\n    name\n    thumbnail\n    curated\n  }\n}")

        val operation: n_2 = object : n_2 {
            override fun name(): String {
                return "PopularCategoriesQuery"
            }
        }
    }
}
