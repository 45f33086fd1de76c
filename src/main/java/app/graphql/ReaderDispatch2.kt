/*
 * Maps an integer id, fixed at construction, to one of seven behaviours behind a single Function1.
 * Six branches build model objects from a ResponseReader; id 4 counts rows through a
 * SQLiteConnection. The caller must pass the argument type the chosen id expects, otherwise the
 * cast throws ClassCastException.
 */
package app.graphql

import app.brand.AuthResult
import app.brand.BrandDataResult
import app.brand.WishlistBrandResult
import app.cart2.Price
import com.apollographql.apollo.api.internal.ResponseReader
import androidx.sqlite.SQLiteConnection

class ReaderDispatch2(val id: Int) : Function1<Any, Any?> {
    override fun invoke(it: Any): Any? {
        // Any id outside 0 to 5, negatives included, falls through to the Price mapper in the else
        // branch.
        when (id) {
            0 -> return BrandDataResult(it as ResponseReader)
            1 -> return AuthResult.AuthResultParser.read(it as ResponseReader)
            2 -> {
                val reader = it as ResponseReader
                // Indexes 0 to 2 follow the order of PaymentAndShipping's fields array, matching
                // MiscellaneousQuery's own mapper.
                val l = MiscellaneousQuery.PaymentAndShipping.Companion.fields
                return MiscellaneousQuery.PaymentAndShipping(
                    reader.readString(l[0])!!,
                    reader.readString(l[1])!!,
                    reader.readString(l[2])!!
                )
            }
            3 -> return WishlistBrandResult.Mapper.fromReader(it as ResponseReader)
            4 -> {
                // Returns null when no row comes back or the count is SQL NULL; toInt keeps only
                // the low 32 bits of the Long.
                val select = (it as SQLiteConnection).prepare("SELECT COUNT(*) FROM FavouriteProduct")
                return try {
                    if (select.step() && !select.isNull(0)) select.getLong(0).toInt() else null
                } finally {
                    // Runs even if step or a getter throws, so the prepared statement is always
                    // released.
                    select.close()
                }
            }
            5 -> {
                val reader = it as ResponseReader
                val l = BrandDataResult.Label.Companion.RESPONSE_FIELDS
                // fields are read in declaration order
                val firstValue = reader.readString(l[0])!!
                val secondValue = reader.readString(l[1])!!
                // Indexes 3 and 6 are read without !! and may be null; any other missing field
                // throws NullPointerException.
                val intValue = reader.readInt(l[2])!!
                val fourthValue = reader.readString(l[3])
                val fifthValue = reader.readString(l[4])!!
                val sixthValue = reader.readString(l[5])!!
                val seventhValue = reader.readString(l[6])
                return BrandDataResult.Label(
                    firstValue,
                    secondValue,
                    intValue,
                    fourthValue,
                    fifthValue,
                    sixthValue,
                    seventhValue
                )
            }
            else -> {
                val reader = it as ResponseReader
                val l = Price.FIELDS
                return Price.Mapper.read(reader)
            }
        }
    }
}
