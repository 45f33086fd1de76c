/*
 * Parcelable holder of deep-link query values keyed by brand and category slugs, using the same
 * field order and encoding as DeepLinkFiltersData. Because the Parcel stores values by position,
 * the writer and CREATOR.createFromParcel must stay in step field by field.
 */
package app.home2

import android.os.Parcel
import android.os.Parcelable

data class DeepLinkQueryParamsData(
    val brandSlugs: List<String>?,
    val categorySlugs: List<String>?,
    val sizes: List<String>?,
    val colors: List<String>?,
    val patterns: ArrayList<String>?,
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
            writeStringList(brandSlugs)
            writeStringList(categorySlugs)
            writeStringList(sizes)
            writeStringList(colors)
            // patterns is an ArrayList here, but it is written and read back like the other string
            // lists, so a null list comes back null.
            writeStringList(patterns)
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

    companion object CREATOR: Parcelable.Creator<DeepLinkQueryParamsData> {
        override fun createFromParcel(parcel: Parcel): DeepLinkQueryParamsData {
            return with(parcel) {
                // Arguments are evaluated left to right, so each readInt pair consumes a price's
                // flag and then its value. A flag of 0 yields null without reading a value, so the
                // sequence 0, 1, 250 decodes to minPrice null and maxPrice 250.
                DeepLinkQueryParamsData(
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

        override fun newArray(size: Int): Array<DeepLinkQueryParamsData?> {
            return arrayOfNulls(size)
        }
    }
}
