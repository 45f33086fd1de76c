/*
 * Carries deep-link filter selections (page ids, sizes, colours, patterns, price bounds, label,
 * scores, discount) between Android components as a Parcelable. A Parcel stores values by
 * position, not by name, so writeToParcel and CREATOR.createFromParcel must handle the fields in
 * exactly the same order. Reordering either side shifts every later value.
 */
package app.home2

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkFiltersData(
    val brandCategoryPageIds: List<String>?,
    val categoryPageIds: List<String>?,
    val sizes: List<String>?,
    val colors: List<String>?,
    val patterns: List<String>?,
    val minPrice: Int?,
    val maxPrice: Int?,
    val label: String?,
    val goodOnYouScores: List<String>?,
    val discount: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            // A null list survives the round trip, because writeStringList records null and
            // createStringArrayList returns null for it.
            writeStringList(brandCategoryPageIds)
            writeStringList(categoryPageIds)
            writeStringList(sizes)
            writeStringList(colors)
            writeStringList(patterns)
            // A nullable Int is written as a presence flag followed by the value: a minPrice of
            // 500 gives 1 then 500, while null gives only 0. createFromParcel reads the flag first
            // and reads the value only when the flag is non-zero.
            if (minPrice == null) writeInt(0) else {
                writeInt(1)
                writeInt(minPrice)
            }
            if (maxPrice == null) writeInt(0) else {
                writeInt(1)
                writeInt(maxPrice)
            }
            writeString(label)
            writeStringList(goodOnYouScores)
            writeString(discount)
        }
    }

    companion object CREATOR: Parcelable.Creator<DeepLinkFiltersData> {
        override fun createFromParcel(parcel: Parcel): DeepLinkFiltersData {
            return with(parcel) {
                DeepLinkFiltersData(
                    createStringArrayList(),
                    createStringArrayList(),
                    createStringArrayList(),
                    createStringArrayList(),
                    createStringArrayList(),
                    if (readInt() == 0) null else readInt(),
                    if (readInt() == 0) null else readInt(),
                    readString(),
                    createStringArrayList(),
                    readString(),
                )
            }
        }

        override fun newArray(size: Int): Array<DeepLinkFiltersData?> {
            return arrayOfNulls(size)
        }
    }
}
