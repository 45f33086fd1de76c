/*
 * Serves two callers under one type. As a function, kind 5 deletes every Category row on the
 * SQLite connection it is given, and any other kind parses one order payment. As an Apollo list
 * reader, it always parses the payment, building it from a string field and two nested objects:
 * the payment status and the payment method info.
 */
package app.di

import androidx.sqlite.SQLiteConnection
import app.cart2.OrderDetail
import com.apollographql.apollo.api.internal.ResponseReader

/**
 * Dispatches on [kind]: 5 clears the Category table (CategoryDaoImpl.clear's transaction body);
 * any other kind reads one payment of an order's payment info list (as a list reader).
 */
class ParserLambda(val kind: Int) : (Any?) -> Any?, ResponseReader.ListReader<OrderDetail.Payment> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        5 -> {
            val connection = p1 as SQLiteConnection
            // use closes the prepared statement even when step() throws; a single step runs the
            // whole DELETE.
            connection.prepare("DELETE FROM Category").use { it.step() }
            Unit
        }
        else -> read(p1 as ResponseReader.ListItemReader)
    }

    override fun read(reader: ResponseReader.ListItemReader): OrderDetail.Payment =
        reader.readObject { pay ->
            OrderDetail.Payment(
                pay.readString(OrderDetail.Payment.FIELDS[0])!!,
                pay.readObject(OrderDetail.Payment.FIELDS[1]) {
                    // Only the first field of the status is required here and in the method info
                    // below; the other two fields may be null.
                    OrderDetail.PaymentStatus(
                        it.readString(OrderDetail.PaymentStatus.FIELDS[0])!!,
                        it.readString(OrderDetail.PaymentStatus.FIELDS[1]),
                        it.readString(OrderDetail.PaymentStatus.FIELDS[2]),
                    )
                }!!,
                pay.readObject(OrderDetail.Payment.FIELDS[2]) {
                    OrderDetail.PaymentMethodInfo(
                        it.readString(OrderDetail.PaymentMethodInfo.FIELDS[0])!!,
                        it.readString(OrderDetail.PaymentMethodInfo.FIELDS[1]),
                        it.readString(OrderDetail.PaymentMethodInfo.FIELDS[2]),
                    )
                }!!,
            )
        }
}
