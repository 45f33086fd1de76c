/*
 * Carries a size string with an optional unit and is made Parcelable by hand. writeToParcel writes
 * the size and then the unit, and the creator reads them back in that same order.
 */
package app.home2

import android.os.Parcel
import android.os.Parcelable

data class SizeValue(
    val size: String,
    val unit: String?
) : Parcelable {
    class SizeValueCreator : Parcelable.Creator<SizeValue> {
        /**
         * The size is asserted non-null here, so a parcel whose first string is null throws.
         */
        override fun createFromParcel(parcel: Parcel): SizeValue = SizeValue(
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int): Array<SizeValue?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(size)
        dest.writeString(unit)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's parcel machinery looks up by
         * that name.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SizeValue> = SizeValueCreator()
    }
}
