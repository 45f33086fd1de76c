/*
 * Mapper selected by kind. Kind 0 returns a search brand's id, and kind 4 deletes every row of the
 * Cart table on an SQLite connection. Kind 6 reads a discount target from a GraphQL response
 * reader, and any other kind hands the reader to the discount detail mapper.
 */
package ui.listeners

import app.cart2.CartDiscountDetail
import app.cart2.DiscountDetail
import androidx.sqlite.SQLiteConnection
import com.apollographql.apollo.api.internal.ResponseReader
import app.search.model.SearchBrand

class GraphqlResponseMapper constructor(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> return (input as SearchBrand).id
            4 -> {
                val connection = input as SQLiteConnection
                val preparedStatement = connection.prepare("DELETE FROM Cart")
                try {
                    preparedStatement.step()
                    return Unit
                } finally {
                    preparedStatement.close()
                }
            }
            6 -> {
                val reader = input as ResponseReader
                val fieldArray = CartDiscountDetail.Target.FIELDS
                // Both fields are required, because !! throws if the reader returns null for
                // either one.
                return CartDiscountDetail.Target(
                    reader.readString(fieldArray[0])!!,
                    reader.readString(fieldArray[1])!!
                )
            }
            else -> return DiscountDetail.DiscountDetailMapper.map(input as ResponseReader)
        }
    }
}
