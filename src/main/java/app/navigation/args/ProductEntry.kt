/*
 * Models two ways of pointing at a product as a sealed Parcelable hierarchy: by slug with an
 * optional size slug, or by a short product record with listing state. Each subclass has its own
 * writeToParcel and CREATOR, and each pair must keep the same field order. The subclasses write no
 * type tag themselves. When an entry is written with writeParcelable, the stored class name
 * selects the matching subclass CREATOR on read.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import com.dratero.shop.core.model.remote.ProductShortData

sealed class ProductEntry : Parcelable {
    class ProductSlugEntry(
        val productSlug: String,
        val sizeSlug: String?,
    ) : ProductEntry() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(productSlug)
            // writeString accepts null, so a missing size slug round-trips as null without a flag,
            // while productSlug is asserted non-null when read.
            dest.writeString(sizeSlug)
        }

        companion object CREATOR : Parcelable.Creator<ProductSlugEntry> {
            override fun createFromParcel(parcel: Parcel): ProductSlugEntry {
                return ProductSlugEntry(
                    productSlug = parcel.readString()!!,
                    sizeSlug = parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<ProductSlugEntry?> = arrayOfNulls(size)
        }
    }

    class ProductShortEntry(
        val product: ProductShortData,
        val quantity: Int?,
        val queryId: String? = null,
        val index: String? = null,
        val sku: String? = null,
        val isSelected: Boolean = false,
        val isAvailable: Boolean = false,
        val isFavorite: Boolean = false,
        val isPriority: Boolean = true,
    ) : ProductEntry() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeParcelable(product, flags)
                // quantity needs a flag because writeInt has no null. For example, quantity 3 is
                // written as 1 then 3, and null is written as a lone 0.
                quantity?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
                writeString(queryId)
                writeString(index)
                writeString(sku)
                // Every boolean is written explicitly, so constructor defaults such as isPriority
                // being true apply only to entries built in code, never to entries read from a
                // parcel.
                writeInt(if (isSelected) 1 else 0)
                writeInt(if (isAvailable) 1 else 0)
                writeInt(if (isFavorite) 1 else 0)
                writeInt(if (isPriority) 1 else 0)
            }
        }

        companion object CREATOR : Parcelable.Creator<ProductShortEntry> {
            override fun createFromParcel(parcel: Parcel): ProductShortEntry {
                return ProductShortEntry(
                    product = parcel.readParcelable(ProductShortEntry::class.java.classLoader)!!,
                    quantity = if (parcel.readInt() == 0) null else parcel.readInt(),
                    queryId = parcel.readString(),
                    index = parcel.readString(),
                    sku = parcel.readString(),
                    isSelected = parcel.readInt() != 0,
                    isAvailable = parcel.readInt() != 0,
                    isFavorite = parcel.readInt() != 0,
                    isPriority = parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<ProductShortEntry?> = arrayOfNulls(size)
        }
    }
}
