/*
 * Runs one of several kind-selected bodies, like MultiResponseParser. Most kinds cast the argument
 * to an Apollo ResponseReader or ListItemReader and build one model, either field by field or by
 * handing the reader to that model's own mapper. Kind 4 differs: it takes a SQLiteConnection,
 * deletes all rows of the Brand table and returns Unit. Every kind from 9 upward, and any negative
 * kind, runs the VariantDetail.CustomFieldsRaw body in the else branch.
 */
package app.graphql

import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.ResponseField
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.brand.AuthResult
import app.cart2.CartAddress
import app.cart2.CartResult
import app.cart2.CustomFieldItem
import app.cart2.VariantDetail
import app.util.JsonAdapterDispatcher

class ResponseParser(ringSize: Int) : Function1<Any, Any?> {
    // Selects which reader body this instance runs.
    val kind: Int

    init {
        kind = ringSize
    }

    override fun invoke(p1: Any): Any? {
        when (kind) {
            0 -> {
                val ringSize: ResponseReader.ListItemReader = p1 as ResponseReader.ListItemReader
                // The list element is read as an object via ResponseMapper3(0); kinds 2 and 8 do
                // the same with 2 and 9.
                return ringSize.readObject(ResponseMapper3(0))
            }

            1 -> {
                val ringSize2: ResponseReader = p1 as ResponseReader
                val fields: Array<ResponseField> = DesignerHomepageQuery.Card.FIELDS
                // Fields are read in FIELDS order: typename, priority, type, then the brand list
                // through JsonAdapterDispatcher(1).
                val __typename = ringSize2.readString(fields.get(0))!!
                val priority = ringSize2.readInt(fields.get(1))!!
                val type = ringSize2.readString(fields.get(2))!!
                val brands: List<DesignerHomepageQuery.BrandData?>? =
                    ringSize2.readList(fields.get(3), JsonAdapterDispatcher(1)) as List<DesignerHomepageQuery.BrandData?>?

                val inEnabled: MutableList<DesignerHomepageQuery.BrandData> =
                    ArrayList(brands!!.size)
                // The list and each element are required; e.g. a card whose brands array is null
                // throws at brands!! before Card is built.
                for (fittedSizeAdapter in brands) {
                    inEnabled.add(fittedSizeAdapter!!)
                }
                return DesignerHomepageQuery.Card(__typename, priority, type, inEnabled)
            }

            2 -> {
                val ringSize3: ResponseReader.ListItemReader = p1 as ResponseReader.ListItemReader
                return ringSize3.readObject(ResponseMapper3(2))
            }

            3 -> {
                val ringSize4: ResponseReader = p1 as ResponseReader
                val fields2: Array<ResponseField> = AuthResult.RESPONSE_FIELDS
                // Parsing of the whole object is left to AuthResult.AuthResultParser.
                return AuthResult.AuthResultParser.read(ringSize4)
            }

            4 -> {
                val ringSize5: SQLiteConnection = p1 as SQLiteConnection
                // A single step runs the unconditional DELETE, and the finally block closes the
                // statement even when step throws.
                val db: SQLiteStatement = ringSize5.prepare("DELETE FROM Brand")
                try {
                    db.step()
                } finally {
                    db.close()
                }
                return Unit
            }

            5 -> {
                val ringSize6: ResponseReader.ListItemReader = p1 as ResponseReader.ListItemReader
                // Returns the element as a nullable String, so null elements pass through
                // unchanged.
                return ringSize6.readString()
            }

            6 -> {
                val ringSize7: ResponseReader = p1 as ResponseReader
                val fields3: Array<ResponseField> = CartResult.FIELDS
                // Cart parsing is handed entirely to CartResult.CartResultMapper; kind 7 does the
                // same for CartAddress.
                return CartResult.CartResultMapper.fromReader(ringSize7)
            }

            7 -> {
                val ringSize8: ResponseReader = p1 as ResponseReader
                val fields4: Array<ResponseField> = CartAddress.FIELDS
                return CartAddress.Mapper.fromReader(ringSize8)
            }

            8 -> {
                val ringSize9: ResponseReader.ListItemReader = p1 as ResponseReader.ListItemReader
                return ringSize9.readObject(ResponseMapper3(9))
            }

            else -> {
                val ringSize10: ResponseReader = p1 as ResponseReader
                val fields5: Array<ResponseField> = VariantDetail.CustomFieldsRaw.FIELDS
                val __typename2 = ringSize10.readString(fields5.get(0))!!
                val fields6: Array<ResponseField> = VariantDetail.CustomFieldsRaw.Fragments.FIELDS
                // The fragment comes from ResponseMapper3(10): a null result throws at !!, and
                // anything other than a CustomFieldItem throws ClassCastException at the cast.
                val customFieldItem =
                    ringSize10.readFragment(fields6.get(0), ResponseMapper3(10))!! as CustomFieldItem
                return VariantDetail.CustomFieldsRaw(
                    __typename2,
                    VariantDetail.CustomFieldsRaw.Fragments(customFieldItem)
                )
            }
        }
    }
}
