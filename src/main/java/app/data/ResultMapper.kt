/*
 * Maps one input to a result chosen by selector. Selector 0 collects the first column of every row
 * of a SQLite statement as Ints. Selectors 2, 8 and 9 read shop, address and tracking models from
 * a GraphQL reader, and 5 returns a size filter's name. Any other selector treats the input as a
 * Throwable, logs it and returns Unit.
 */
package app.data

import app.cart2.CartAddress
import app.cart2.ShippingDetail
import app.graphql.HomepageQuery
import com.apollographql.apollo.api.internal.ResponseReader
import logging.AppLogger
import androidx.sqlite.SQLiteStatement

class ResultMapper(val selector : Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(selector) {
        0 -> {
            val statement = p1 as SQLiteStatement
            buildList {
                while (statement.step()) {
                    // toInt keeps only the low 32 bits of each Long, so values outside the Int
                    // range wrap.
                    add(statement.getLong(0).toInt())
                }
            }
        }
        2 -> {
            val reader = p1 as ResponseReader
            HomepageQuery.Shop(reader)
        }
        5 -> {
            val filter = p1 as algolia.AlgoliaFilterSizeData
            filter.name
        }
        8 -> {
            val reader = p1 as ResponseReader
            CartAddress.Mapper.fromReader(reader)
        }
        9 -> {
            val reader = p1 as ResponseReader
            ShippingDetail.TrackingData(
                __typename = reader.readString(ShippingDetail.TrackingData.FIELDS[0])!!,
                trackingId = reader.readString(ShippingDetail.TrackingData.FIELDS[2]),
                carrier = reader.readString(ShippingDetail.TrackingData.FIELDS[1])
            )
        }
        else -> {
            val throwable = p1 as Throwable
            AppLogger.d(throwable)
            Unit
        }
    }
}
