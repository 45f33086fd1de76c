/*
 * Brand certification with an id and a name that travels through an Android Parcel; CREATOR
 * rebuilds it by reading fields back in the order writeToParcel wrote them.
 */
package app.home2

import android.os.Parcel
import android.os.Parcelable

data class BrandCertificationData(
    val id: Int,
    val name: String,
) : Parcelable {

    /**
     * Write order, id then name, must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BrandCertificationData> {

        /**
         * Throws if the parcel holds a null name, because name is non-null.
         */
        override fun createFromParcel(parcel: Parcel): BrandCertificationData {
            return BrandCertificationData(
                id = parcel.readInt(),
                name = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<out BrandCertificationData?> {
            return arrayOfNulls(size)
        }
    }
}
