/*
 * Holds one label as received from a remote JSON source, mapping the keys "type" and "value" onto
 * id and name, and also lets the label cross an Android Parcel through a hand-written creator and
 * writer.
 */
package com.dratero.shop.core.model.remote

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class LabelData(
    @SerialName("type")
    val id: String,
    @SerialName("value")
    val name: String,
    val color: String,
    @SerialName("text_color")
    val textColor: String? = null,
    val priority: Int,
    val startsAt: String? = null,
    val expiresAt: String? = null,
    @SerialName("background_color")
    val backgroundColor: String? = null
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LabelData> = object : Parcelable.Creator<LabelData> {
            // Reads fields in the same order writeToParcel writes them, so adding or reordering a
            // field means changing both; the non-null assertions on id, name and color throw if
            // those slots hold null.
            override fun createFromParcel(parcel: Parcel): LabelData {
                return LabelData(
                    id = parcel.readString()!!,
                    name = parcel.readString()!!,
                    color = parcel.readString()!!,
                    textColor = parcel.readString(),
                    priority = parcel.readInt(),
                    startsAt = parcel.readString(),
                    expiresAt = parcel.readString(),
                    backgroundColor = parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<LabelData?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(color)
        dest.writeString(textColor)
        // priority is an Int and goes through writeInt, unlike the string fields around it.
        dest.writeInt(priority)
        dest.writeString(startsAt)
        dest.writeString(expiresAt)
        dest.writeString(backgroundColor)
    }
}
