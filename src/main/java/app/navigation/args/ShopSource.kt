/*
 * Describes where a shop listing comes from as a sealed Parcelable type whose sort option is
 * exposed through source. CollectionShopSource identifies a collection by its slug, shop type and
 * optional deep-link query data, and overrides source to return its own collectionSource.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import com.dratero.shop.core.model.GenderType

sealed class ShopSource(type: GenderType, open val source: SortOption?) : Parcelable {

    class CollectionShopSource(
        val collectionSlug: String,
        val shopType: GenderType,
        val collection: DeepLinkQueryParamsData?,
        val collectionSource: SortOption?,
    ) : ShopSource(shopType, collectionSource) {
        /**
         * The override reads collectionSource directly, so source always matches the constructor
         * argument that is also passed up to the base class.
         */
        override val source: SortOption?
            get() = collectionSource

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            with(parcel) {
                writeString(collectionSlug)
                writeString(shopType.name)
                writeParcelable(collection, flags)
                // The sort option is written by its enum name behind a presence flag. On read,
                // SortOption.valueOf rebuilds it and throws if the stored name is not a current
                // constant.
                collectionSource?.let {
                    writeInt(1)
                    writeString(it.name)
                } ?: writeInt(0)
            }
        }

        companion object CREATOR : Parcelable.Creator<CollectionShopSource> {
            override fun createFromParcel(parcel: Parcel): CollectionShopSource {
                val collectionSlug = parcel.readString()!!
                val shopType = GenderType.valueOf(parcel.readString()!!)
                val collection =
                    parcel.readParcelable<DeepLinkQueryParamsData>(CollectionShopSource::class.java.classLoader)
                val collectionSource = if (parcel.readInt() == 0) null else SortOption.valueOf(
                    parcel.readString()!!
                )

                return CollectionShopSource(
                    collectionSlug,
                    shopType,
                    collection,
                    collectionSource,
                )
            }

            override fun newArray(size: Int): Array<CollectionShopSource?> = arrayOfNulls(size)
        }
    }
}
