/*
 * Parcelable home page card with an image, texts, a link, an optional call to action, labels, a
 * display type and a flash sale end, also usable as HomePageCardContent. Serialisation is by
 * position, so writeToParcel and createFromParcel must list the fields in the same order.
 */
package app.home2

import app.home3.HomePageCardContent
import android.os.Parcel
import android.os.Parcelable
import com.dratero.shop.core.model.remote.LabelData

data class HomePageCardData(
    val imageUrl: String,
    val title: String,
    val subtitle: String,
    val link: String,
    val linkCta: String?,
    val labels: List<LabelData> = emptyList(),
    val cardDisplayType: String? = null,
    val flashSaleEndDate: String? = null
): Parcelable, HomePageCardContent {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(imageUrl)
            writeString(title)
            writeString(subtitle)
            writeString(link)
            writeString(linkCta)
            // Labels are written as a count followed by each LabelData's own parcel form. Two
            // labels give 2 and then both payloads, and the reader calls LabelData.CREATOR once
            // for each counted entry.
            writeInt(labels.size)
            labels.forEach { label ->
                label.writeToParcel(dest, flags)
            }
            writeString(cardDisplayType)
            writeString(flashSaleEndDate)
        }
    }

    companion object CREATOR: Parcelable.Creator<HomePageCardData> {
        override fun createFromParcel(source: Parcel): HomePageCardData {
            return with(source) {
                // The first four strings are asserted non-null with !!, so a parcel holding null
                // in any of those positions throws NullPointerException on read.
                HomePageCardData(
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString()!!,
                    readString(),
                    labels = (0 until readInt()).map { LabelData.CREATOR.createFromParcel(source) },
                    cardDisplayType = readString(),
                    flashSaleEndDate = readString()
                )
            }
        }

        override fun newArray(size: Int): Array<HomePageCardData?> {
            return arrayOfNulls(size)
        }
    }
}
