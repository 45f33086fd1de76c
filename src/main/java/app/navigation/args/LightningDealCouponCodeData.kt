/*
 * Holds a coupon code and an optional end time, and flattens them into a Parcel with the string
 * first and the time second, then reads them back in the same order.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.ZonedDateTime

/**
 * endDateTime travels through Java serialization, not Parcelable. ZonedDateTime therefore has to stay
 * Serializable for this to work.
 */
data class LightningDealCouponCodeData(
    val couponCode: String,
    val endDateTime: ZonedDateTime?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(couponCode)
        dest.writeSerializable(endDateTime)
    }

    companion object CREATOR : Parcelable.Creator<LightningDealCouponCodeData> {
        override fun createFromParcel(parcel: Parcel): LightningDealCouponCodeData {
            // readSerializable yields null when null was written, so the cast to the nullable
            // ZonedDateTime type keeps an absent end time absent.
            return LightningDealCouponCodeData(
                couponCode = parcel.readString()!!,
                endDateTime = parcel.readSerializable() as ZonedDateTime?,
            )
        }

        override fun newArray(size: Int): Array<LightningDealCouponCodeData?> =
            arrayOfNulls(size)
    }
}
