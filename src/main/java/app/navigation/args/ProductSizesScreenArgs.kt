/*
 * Carries the shop type, the product, its variant list, the optional selected variant and a label
 * flag for a size picker through a Parcel. The shop type is written as its enum name, and the
 * variants as a count followed by each element. The reader therefore sizes the list from that
 * count before reading any element.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import app.home2.ProductVariantData
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.ProductShortData

data class ProductSizesScreenArgs(
    val shopType: GenderType,
    val product: ProductShortData,
    val variants: List<ProductVariantData>,
    val selectedVariant: ProductVariantData?,
    val showSizeFitsSmallLabel: Boolean,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(shopType.name)
        dest.writeParcelable(product, flags)
        // An empty variant list is written as the count 0 and read back as an empty list, because
        // List(0) runs its initializer zero times.
        dest.writeInt(variants.size)
        variants.forEach { dest.writeParcelable(it, flags) }
        dest.writeParcelable(selectedVariant, flags)
        dest.writeInt(if (showSizeFitsSmallLabel) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ProductSizesScreenArgs> {
        override fun createFromParcel(parcel: Parcel): ProductSizesScreenArgs {
            return ProductSizesScreenArgs(
                shopType = GenderType.valueOf(parcel.readString()!!),
                product = parcel.readParcelable(ProductSizesScreenArgs::class.java.classLoader)!!,
                variants = List(parcel.readInt()) {
                    parcel.readParcelable<ProductVariantData>(ProductSizesScreenArgs::class.java.classLoader)!!
                },
                selectedVariant = parcel.readParcelable(ProductSizesScreenArgs::class.java.classLoader),
                showSizeFitsSmallLabel = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<ProductSizesScreenArgs?> {
            return arrayOfNulls(size)
        }
    }
}
