/*
 * Product groups that can be written to a Parcel, each reporting whether it is selected.
 * Department and label groups write their data to the parcel. The designer group and the five
 * singleton objects write only a marker int, and their creators read that int back and return a
 * shared instance. Each creator must read exactly what writeToParcel wrote, in the same order.
 */
package app.dispatch3

import android.os.Parcel
import android.os.Parcelable
import com.dratero.shop.core.model.LabelType

/**
 * selected is fixed per subclass: department, designer, New, Default and Unselected groups pass
 * false, Selected and HotDeals pass true, and LabelGroup passes its own flag.
 */
sealed class ProductGroup(val selected: Boolean) : Parcelable {

    open fun isSelected() = selected

    open class DepartmentGroup(val department: String) : ProductGroup(false) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(department)
        }

        @Suppress("unused")
        companion object CREATOR : Parcelable.Creator<ProductGroup.DepartmentGroup> {
            /**
             * A null string in the parcel throws NullPointerException here.
             */
            override fun createFromParcel(parcel: Parcel): ProductGroup.DepartmentGroup =
                ProductGroup.DepartmentGroup(parcel.readString()!!)

            override fun newArray(size: Int): Array<ProductGroup.DepartmentGroup?> =
                arrayOfNulls(size)
        }
    }

    /**
     * Inherits department and a false selected flag from DepartmentGroup but replaces its parcel
     * format.
     */
    class DesignerGroup : ProductGroup.DepartmentGroup {
        constructor(department: String) : super(department)

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes only the marker and not department, so any DesignerGroup comes back as
            // DESIGNER, whose department is "designer".
            dest.writeInt(1)
        }

        @Suppress("unused")
        companion object CREATOR : Parcelable.Creator<ProductGroup.DesignerGroup> {
            override fun createFromParcel(parcel: Parcel): ProductGroup.DesignerGroup {
                parcel.readInt()
                return ProductGroup.DesignerGroup.DESIGNER
            }

            override fun newArray(size: Int): Array<ProductGroup.DesignerGroup?> =
                arrayOfNulls(size)

            val DESIGNER =
                ProductGroup.DesignerGroup("designer")
        }
    }

    open class LabelGroup(val labelType: LabelType, val labelSelected: Boolean) :
            ProductGroup(labelSelected) {

        /**
         * Final, so the HotDeals and New singletons report the label flag they were built with.
         */
        final override fun isSelected() = labelSelected

        override fun describeContents() = 0

        /**
         * Writes the enum name and then the flag; createFromParcel reads them back in that order.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(labelType.name)
            dest.writeInt(if (labelSelected) 1 else 0)
        }

        @Suppress("unused")
        companion object CREATOR : Parcelable.Creator<ProductGroup.LabelGroup> {
            /**
             * LabelType.valueOf throws IllegalArgumentException for a name it does not know.
             */
            override fun createFromParcel(parcel: Parcel): ProductGroup.LabelGroup =
                ProductGroup.LabelGroup(
                    LabelType.valueOf(parcel.readString()!!),
                    parcel.readInt() != 0
                )

            override fun newArray(size: Int): Array<ProductGroup.LabelGroup?> =
                arrayOfNulls(size)
        }
    }

    @Suppress("EqualsOrHashCode", "UNUSED_PARAMETER")
    object HotDealsGroup : ProductGroup.LabelGroup(LabelType.HotDeals, true) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductGroup.HotDealsGroup> {
            override fun createFromParcel(parcel: Parcel): ProductGroup.HotDealsGroup {
                // Reads the marker only to move past it; its value is ignored.
                parcel.readInt()
                return ProductGroup.HotDealsGroup.HOT_DEALS
            }

            override fun newArray(size: Int): Array<ProductGroup.HotDealsGroup?> =
                arrayOfNulls(size)
        }

        /**
         * Returns the object itself, giving the creator a named handle to the singleton.
         */
        val HOT_DEALS: ProductGroup.HotDealsGroup
            get() = this
    }

    @Suppress("EqualsOrHashCode", "UNUSED_PARAMETER")
    object NewGroup : ProductGroup.LabelGroup(LabelType.New, false) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductGroup.NewGroup> {
            override fun createFromParcel(parcel: Parcel): ProductGroup.NewGroup {
                parcel.readInt()
                return ProductGroup.NewGroup.NEW
            }

            override fun newArray(size: Int): Array<ProductGroup.NewGroup?> = arrayOfNulls(size)
        }

        val NEW: ProductGroup.NewGroup
            get() = this
    }

    @Suppress("EqualsOrHashCode", "UNUSED_PARAMETER")
    object DefaultGroup : ProductGroup(false) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductGroup.DefaultGroup> {
            override fun createFromParcel(parcel: Parcel): ProductGroup.DefaultGroup {
                parcel.readInt()
                return ProductGroup.DefaultGroup.DEFAULT
            }

            override fun newArray(size: Int): Array<ProductGroup.DefaultGroup?> = arrayOfNulls(size)
        }

        val DEFAULT: ProductGroup.DefaultGroup
            get() = this
    }

    @Suppress("EqualsOrHashCode", "UNUSED_PARAMETER")
    object SelectedGroup : ProductGroup(true) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductGroup.SelectedGroup> {
            override fun createFromParcel(parcel: Parcel): ProductGroup.SelectedGroup {
                parcel.readInt()
                return ProductGroup.SelectedGroup.SELECTED
            }

            override fun newArray(size: Int): Array<ProductGroup.SelectedGroup?> = arrayOfNulls(size)
        }

        val SELECTED: ProductGroup.SelectedGroup
            get() = this
    }

    @Suppress("EqualsOrHashCode", "UNUSED_PARAMETER")
    object UnselectedGroup : ProductGroup(false) {

        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @Suppress("unused")
        @JvmField
        val CREATOR = object : Parcelable.Creator<ProductGroup.UnselectedGroup> {
            override fun createFromParcel(parcel: Parcel): ProductGroup.UnselectedGroup {
                parcel.readInt()
                return ProductGroup.UnselectedGroup.UNSELECTED
            }

            override fun newArray(size: Int): Array<ProductGroup.UnselectedGroup?> =
                arrayOfNulls(size)
        }

        val UNSELECTED: ProductGroup.UnselectedGroup
            get() = this
    }
}
