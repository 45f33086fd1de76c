package app.graphql

import app.di.providers2.ReferFriendFactory
import app.graphql.input.CustomType
import app.graphql.input.PopularCategoriesFilter
import app.marshalling.InputObjectMarshaller
import s4.m_2
import s4.n_2
import s4.o_2
import s4.q_2
import s4.s_2
import u4.c_2
import u4.d_2
import u4.h_2

data class PopularCategoriesQuery(val filter: PopularCategoriesFilter) : o_2 {

    /**
     * Kept out of serialization; it is rebuilt from filter, which is the only state the variables
     * carry.
     */
    @Transient
    val variables: m_2.b_2 = object : m_2.b_2() {
        override fun b(): c_2 = PopularCategoriesVariablesMarshaller(this@PopularCategoriesQuery)
        // Insertion-ordered map, so variables keep declaration order; filter is passed as the raw
        // object, not marshalled.
        override fun c(): Map<String, Any?> = linkedMapOf("filter" to filter)
    }

    override fun b(): h_2<Data> = PopularCategoriesParser()

    override fun c(): vo.g_2 = an.d_2.a(this, false, true, s_2.c_4)

    override fun d(): String = query

    override fun e(data: m_2.a_2): Any = data as Data

    override fun f(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): vo.g_2 = an.d_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun g(): m_2.b_2 = variables

    override fun name(): n_2 = operation

    /**
     * Fixed hash identifying this operation document; it has to change whenever the query text
     * changes, or persisted-query lookups will resolve to the wrong document.
     */
    override fun a(): String = "a80cd4f532f2ebc512e8eeca5c8bcb104e5381993371c19a86886e82026b353e"

    data class Data(val popularCategories: List<PopularCategory>?) : m_2.a_2 {
        companion object {
            val fields = arrayOf(
                q_2(
                    q_2.e_2.LIST,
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
                q_2.b_2.g("__typename", "__typename", null, false),
                q_2.d_2("id", "id", emptyMap(), false, emptyList(), CustomType.ID),
                q_2.b_2.g("slug", "slug", null, false),
                q_2.b_2.g("name", "name", null, false),
                q_2.b_2.g("thumbnail", "thumbnail", null, false),
                q_2.b_2.a("curated", "curated", false),
            )
        }
    }

    class PopularCategoriesParser : h_2<Data> {
        override fun a(reader: j5.a_2): Data {
            val f = Data.fields
            return Data(
                (reader.b(f[0], ItemListReader(2)) as List<PopularCategory?>?)
                        ?.map { it!! })
        }
    }

    class PopularCategoriesVariablesMarshaller(private val query: PopularCategoriesQuery) : c_2 {
        override fun h(writer: d_2) {
            writer.e("filter", InputObjectMarshaller(query.filter, 2))
        }
    }

    companion object {
        /**
         * Operation text sent to the server; the selection set must stay in step with
         * PopularCategory.fields and the parser, since the reader looks fields up by these
         * response names.
         */
        val query: String = sf.d_2.e("query PopularCategoriesQuery(\$filter: PopularCategoriesFilter!) {\n  popularCategories(filter: \$filter) {\n    __typename\n    id\n    slug\n    name\n    thumbnail\n    curated\n  }\n}")

        val operation: n_2 = object : n_2 {
            override fun name(): String {
                return "PopularCategoriesQuery"
            }
        }
    }
}
