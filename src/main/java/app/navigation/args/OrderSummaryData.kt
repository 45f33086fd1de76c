/*
 * Holds the gap to the minimum order, whether that minimum is reached, an optional currency and
 * the total, and writes them to a Parcel in declaration order, which CREATOR reads back in the
 * same order. CheckoutDialogArgs also writes this type inline, so changing this layout changes
 * that one too.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import com.dratero.shop.core.model.remote.CurrencyData

data class OrderSummaryData(
    val differenceToMinimumOrder: Float,
    val isAboveMinimumAmount: Boolean,
    val currency: CurrencyData?,
    val totalAmount: Float,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeFloat(differenceToMinimumOrder)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isAboveMinimumAmount) 1 else 0)
        dest.writeParcelable(currency, flags)
        dest.writeFloat(totalAmount)
    }

    companion object CREATOR : Parcelable.Creator<OrderSummaryData> {
        override fun createFromParcel(parcel: Parcel): OrderSummaryData {
            return OrderSummaryData(
                differenceToMinimumOrder = parcel.readFloat(),
                isAboveMinimumAmount = parcel.readInt() != 0,
                currency = parcel.readParcelable(OrderSummaryData::class.java.classLoader),
                totalAmount = parcel.readFloat(),
            )
        }

        override fun newArray(size: Int): Array<OrderSummaryData?> = arrayOfNulls(size)
    }
}
