/*
 * Describes parcelable navigation arguments for brand screens as a sealed family. Each variant
 * exposes its brand slug through the shared slug property, along with a shop type, a brand label
 * and an optional sort order. The deep link variant relies on generated Parcelize code. The filter
 * variant writes its own parcel layout, which its create method must read back field by field in
 * the same order.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.Label
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import app.home2.FilterCategoryData
import com.dratero.shop.core.model.GenderType
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

sealed class ScreenArgs : Parcelable {
  abstract val slug: String
  abstract val shopType: GenderType
  abstract val brandType: Label
  abstract val sortBy: SortOption?

  @Parcelize
  class BrandDeepLinkArgs(
    val brandSlug: String,
    val deepLinkParams: FilterCategoryData?,
    val query: String?,
    override val shopType: GenderType,
    override val brandType: Label,
    override val sortBy: SortOption?,
  ) : ScreenArgs() {

    // The slug is computed from brandSlug rather than stored, so it adds nothing to the parcel.
    override val slug: String
      get() = brandSlug
  }

  @Parcelize
  class BrandFilterArgs(
    override val shopType: GenderType,
    val brandSlug: String,
    override val brandType: Label,
    override val sortBy: SortOption?,
    val deepLinkQueryParams: DeepLinkQueryParamsData?,
  ) : ScreenArgs() {

    override val slug: String
      get() = brandSlug

    // Parcel order: slug, shop type, deep link params, brand type, then an optional sort order.
    companion object : Parceler<BrandFilterArgs> {
      override fun BrandFilterArgs.write(parcel: Parcel, flags: Int) {
        parcel.writeString(brandSlug)
        parcel.writeString(shopType.name)
        parcel.writeParcelable(deepLinkQueryParams, flags)
        parcel.writeParcelable(brandType, flags)
        val sort = sortBy
        if (sort == null) {
          parcel.writeInt(0)
          return
        }
        parcel.writeInt(1)
        parcel.writeString(sort.name)
      }

      override fun create(parcel: Parcel): BrandFilterArgs {
        val brandSlug = parcel.readString()!!
        val shopType = GenderType.valueOf(parcel.readString()!!)
        val deepLinkQueryParams =
          parcel.readParcelable<DeepLinkQueryParamsData>(BrandFilterArgs::class.java.classLoader)
        // The brand label is required, so a null read here is rejected with !! rather than passed
        // to the constructor.
        val brandType = parcel.readParcelable<Label>(BrandFilterArgs::class.java.classLoader)!!
        // Reads the 0 or 1 marker written ahead of the sort name: a 0 means null and no string
        // follows.
        val sortBy = if (parcel.readInt() == 0) null else SortOption.valueOf(parcel.readString()!!)
        return BrandFilterArgs(shopType, brandSlug, brandType, sortBy, deepLinkQueryParams)
      }
    }
  }
}
