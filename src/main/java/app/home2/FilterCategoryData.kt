/*
 * Holds one filter category and makes it Parcelable so it can be passed in a Bundle or Intent.
 * writeToParcel writes the fields in a fixed order and FilterCategoryCreator reads them back in
 * that same order, so a new field must go into both at the same position.
 */
package app.home2

import android.os.Parcel
import android.os.Parcelable

data class FilterCategoryData(
    val slug: String,
    val name: String,
    val parentSlug: String?,
    val color: Int?,
    val categoryPageId: String?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(slug)
        dest.writeString(name)
        dest.writeString(parentSlug)
        val color = this.color
        // A null color is written as a single 0 marker; otherwise marker 1 followed by the value
        if (color == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(color)
        }
        dest.writeString(categoryPageId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterCategoryData> = FilterCategoryCreator()
    }
}

class FilterCategoryCreator : Parcelable.Creator<FilterCategoryData> {
    /**
     * A null slug or name read from the parcel throws here, and the colour marker int decides
     * whether a second int holds the colour.
     */
    override fun createFromParcel(parcel: Parcel) = FilterCategoryData(
        slug = parcel.readString()!!,
        name = parcel.readString()!!,
        parentSlug = parcel.readString(),
        color = if (parcel.readInt() == 0) null else parcel.readInt(),
        categoryPageId = parcel.readString()
    )

    override fun newArray(size: Int): Array<FilterCategoryData?> {
        return arrayOfNulls(size)
    }
}
