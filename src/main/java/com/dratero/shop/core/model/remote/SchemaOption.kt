/*
 * Carries a nullable schema and unit pair that can be both serialized and passed through an
 * Android Parcel.
 */
package com.dratero.shop.core.model.remote

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import kotlinx.serialization.Serializable

@Serializable
data class SchemaOption(
    val schema: String?,
    val unit: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Writes schema before unit, and createFromParcel reads them back in that same order, so the
     * two must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(schema)
            writeString(unit)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Creator<SchemaOption> = SchemaOptionCreator()
    }

    class SchemaOptionCreator : Creator<SchemaOption> {
        override fun createFromParcel(parcel: Parcel): SchemaOption =
            SchemaOption(parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<SchemaOption?> = arrayOfNulls(size)
    }
}
