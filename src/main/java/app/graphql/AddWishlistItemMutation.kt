package app.graphql

import app.brand.WishlistItemBasic
import app.di.providers2.ReferFriendFactory
import app.graphql.input.WishlistItemCreateInput
import app.inputs.InputValueMarshaller
import s4.l_2
import s4.m_2
import s4.n_2
import s4.q_2
import s4.s_2
import u4.c_2
import u4.d_2
import u4.h_2

data class AddWishlistItemMutation constructor(val input: WishlistItemCreateInput) : l_2 {

    override fun d(): String = query

    override fun a(): String = "3c803aa8cf4ca2ee36585179859de6c7d8eacad6ceaebb56966f9c94feb1e62f"

    override fun f(autoPersistQueries: Boolean, withQueryDocument: Boolean, scalarTypeAdapters: s_2): vo.g_2 =
        an.d_2.a(this, autoPersistQueries, withQueryDocument, scalarTypeAdapters)

    override fun c(): vo.g_2 = an.d_2.a(this, false, true, s_2.c_4)

    override fun b(): h_2<Data> = AddWishlistItemParser()

    override fun e(data: m_2.a_2): Data = data as Data

    override fun g(): m_2.b_2 = variables

    override fun name(): n_2 = operation

    @Transient
    val variables = object : m_2.b_2() {
        override fun b(): c_2 = object : c_2 {
            override fun h(writer: d_2) {
                // The input object is written through InputValueMarshaller at depth 1, whereas
                // filter in the categories query uses depth 2.
                writer.e("input", InputValueMarshaller(input, 1))
            }
        }

        override fun c(): Map<String, Any?> = linkedMapOf("input" to input)
    }

    data class Data(val addToWishlist: AddToWishlist?) : m_2.a_2 {
        companion object {
            val fields = arrayOf(
                q_2(
                    q_2.e_2.OBJECT,
                    "addToWishlist",
                    "addToWishlist",
                    ReferFriendFactory.singletonMap(
                        "input",
                        mapOf(
                            "kind" to "Variable",
                            "variableName" to "input"
                        )
                    ),
                    true,
                    emptyList()
                )
            )
        }
    }

    data class AddToWishlist(val __typename: String, val fragments: Fragments) {

        /**
         * Holds the fragment result as WishlistItemBasic; its only field is the __typename
         * condition that picks the fragment.
         */
        data class Fragments(val wishlitItemBasicResult: WishlistItemBasic) {
            companion object {

                val fields = arrayOf(
                    q_2(q_2.e_2.FRAGMENT, "__typename", "__typename", emptyMap(), false, emptyList())
                )

            }
        }

        companion object {
            /**
             * Both entries describe __typename; the second is the slot the fragment data is
             * resolved against, so removing it would shift indexes used by readers.
             */
            val fields = arrayOf(
                q_2(
                    q_2.e_2.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                ),
                q_2(
                    q_2.e_2.STRING,
                    "__typename",
                    "__typename",
                    emptyMap(),
                    false,
                    emptyList()
                )
            )
        }
    }


    class AddWishlistItemParser : h_2<Data> {
        override fun a(reader: j5.a_2): Data {

            val f = Data.fields
            return Data(
                reader.f<AddToWishlist>(
                    f[0],
                    cj.p_2(1)
                )
            )
        }
    }

    companion object {
        /**
         * The fragment is spread on the mutation payload; the query hash must change together with
         * any edit to this text, including the fragment body.
         */
        val query: String =
            sf.d_2.e("mutation AddWishlistItemMutation(\$input: WishlistItemCreateInput!) {\n  addToWishlist(input: \$input) {\n    __typename\n    ...WishlitItemBasicResult\n  }\n}\nfragment WishlitItemBasicResult on WishlitItemBasicPayload {\n  __typename\n  id\n  item_id\n  item_type\n  created_at\n}")

        val operation: n_2 = object : n_2 {
            override fun name(): String {
                return "AddWishlistItemMutation"
            }
        }
    }
}
