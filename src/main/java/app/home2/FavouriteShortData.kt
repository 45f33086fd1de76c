/*
 * Short record of one favourite: its own id, the favourited item's id, the item's FavouriteType
 * and a creation time as a Long. It is parcelled field by field, and CREATOR reads the fields in
 * the exact order writeToParcel writes them.
 */
package app.home2

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.FavouriteType

data class FavouriteShortData(
    val id: String,
    val itemId: String,
    val itemType: FavouriteType,
    val createdAt: Long,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(itemId)
        // The enum is written by its name; createFromParcel maps it back with valueOf, which
        // throws if the name matches no FavouriteType constant.
        parcel.writeString(itemType.name)
        parcel.writeLong(createdAt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FavouriteShortData> {

        override fun createFromParcel(parcel: Parcel): FavouriteShortData {
            return FavouriteShortData(
                id = parcel.readString()!!,
                itemId = parcel.readString()!!,
                itemType = FavouriteType.valueOf(parcel.readString()!!),
                createdAt = parcel.readLong(),
            )
        }

        override fun newArray(size: Int): Array<out FavouriteShortData?> {
            return arrayOfNulls(size)
        }
    }
}
