/*
 * Makes each label kind Parcelable by hand, and each kind's CREATOR must read exactly what its
 * writeToParcel wrote so the parcel position stays aligned. TextLabel is a singleton: it writes a
 * placeholder int, and reading discards that int and returns the same object. TypedLabel writes
 * its LabelType by enum name and reads it back with valueOf. IconsLabel extends TypedLabel but
 * replaces the name with a placeholder int, and reading returns the shared ICONS instance.
 */
package app.dispatch3

import android.os.Parcel
import android.os.Parcelable
import com.dratero.shop.core.model.LabelType

sealed class Label : Parcelable {

    object TextLabel : Label() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The int carries no data; createFromParcel reads and discards it only to consume the
            // same four bytes.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TextLabel> = object : Parcelable.Creator<TextLabel> {
            override fun createFromParcel(source: Parcel): TextLabel {
                source.readInt()
                return TextLabel
            }

            override fun newArray(size: Int): Array<TextLabel?> {
                return arrayOfNulls(size)
            }
        }
    }

    open class TypedLabel(val type: LabelType) : Label() {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(type.name)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TypedLabel> = object : Parcelable.Creator<TypedLabel> {
                override fun createFromParcel(source: Parcel): TypedLabel {
                    // valueOf throws IllegalArgumentException if the stored name matches no
                    // LabelType constant, and the !! throws if the string is null.
                    return TypedLabel(LabelType.valueOf(source.readString()!!))
                }

                override fun newArray(size: Int): Array<TypedLabel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    class IconsLabel(type: LabelType) : TypedLabel(type) {
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Overrides the inherited type-name write, so the parcel holds no type; reading restores
         * ICONS whatever type this instance was built with.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        companion object {
            /**
             * Shared instance returned by every IconsLabel read, so unparcelled IconsLabels are
             * this one object with type Icons.
             */
            val ICONS = IconsLabel(LabelType.Icons)

            @JvmField
            val CREATOR: Parcelable.Creator<IconsLabel> = object : Parcelable.Creator<IconsLabel> {
                override fun createFromParcel(source: Parcel): IconsLabel {
                    source.readInt()
                    return ICONS
                }

                override fun newArray(size: Int): Array<IconsLabel?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
