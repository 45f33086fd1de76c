/*
 * Carries one selectable form choice and makes it Parcelable by hand: writeToParcel writes id,
 * title and subtitle as strings in that order, and CREATOR reads them back in the same order to
 * rebuild the option.
 */
package app.dispatch3

import android.os.Parcel
import android.os.Parcelable

data class FormOption(val id: String, val title: String, val subtitle: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormOption> = object : Parcelable.Creator<FormOption> {
            override fun createFromParcel(source: Parcel): FormOption {
                // The read order must match writeToParcel; id and title are non-null, so the !!
                // throws if the parcel holds null in either slot.
                return FormOption(
                    id = source.readString()!!,
                    title = source.readString()!!,
                    subtitle = source.readString(),
                )
            }

            override fun newArray(size: Int): Array<FormOption?> {
                return arrayOfNulls(size)
            }
        }
    }
}
