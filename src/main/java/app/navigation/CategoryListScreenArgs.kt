/*
 * Parcelable screen arguments for a category list. writeToParcel writes the shop type (as its enum
 * name), slug, name and group in a fixed order, and the creator reads them back in that same
 * order, so both sides must change together.
 */
package app.navigation

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.ProductGroup
import com.dratero.shop.core.model.GenderType

data class CategoryListScreenArgs(
    val shopType: GenderType,
    val rootCategorySlug: String?,
    val rootCategoryName: String,
    val rootCategoryType: ProductGroup,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopType.name)
        dest.writeString(rootCategorySlug)
        dest.writeString(rootCategoryName)
        dest.writeParcelable(rootCategoryType, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryListScreenArgs> = CategoryListScreenArgsCreator()
    }

    class CategoryListScreenArgsCreator : Parcelable.Creator<CategoryListScreenArgs> {
        /**
         * Only the slug may be null; the non-null asserts throw if a missing shop type, name or
         * group comes back from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): CategoryListScreenArgs {
            return CategoryListScreenArgs(
                shopType = GenderType.valueOf(parcel.readString()!!),
                rootCategorySlug = parcel.readString(),
                rootCategoryName = parcel.readString()!!,
                rootCategoryType = parcel.readParcelable(CategoryListScreenArgs::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<CategoryListScreenArgs?> {
            return arrayOfNulls(size)
        }
    }
}
