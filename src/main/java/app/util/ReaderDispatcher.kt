/*
 * Maps an untyped argument to a result by a fixed code. Code 0 logs a Throwable, and code 5 reads
 * a list string. Every other code reads a Price through Price.Mapper.read.
 */
package app.util

import app.cart2.Price
import app.log.AppLogger
import com.apollographql.apollo.api.internal.ResponseReader
import com.apollographql.apollo.api.internal.ResponseReader.ListItemReader

// Shared callback; [type] selects error logging or one of the response readers.
class ReaderDispatcher(private val type: Int) : Function1<Any?, Any?> {
    override operator fun invoke(p1: Any?): Any? = when (type) {
        0 -> run {
            val e = p1 as Throwable
            AppLogger.d(e)
        }
        5 -> run {
            val listItemReader = p1 as ListItemReader
            listItemReader.readString()
        }
        6 -> run {
            val responseReader = p1 as ResponseReader
            val fields = Price.FIELDS
            Price.Mapper.read(responseReader)
        }
        else -> run {
            // Codes such as 1 or 7 land here and give the same Price as code 6.
            val responseReader = p1 as ResponseReader
            val fields = Price.FIELDS
            Price.Mapper.read(responseReader)
        }
    }
}
