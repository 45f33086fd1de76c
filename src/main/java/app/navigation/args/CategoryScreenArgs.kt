/*
 * Defines the parcelable navigation arguments for category screens as a sealed family of three
 * variants that share a shop type, a category type and an optional sort order. The page and filter
 * variants use hand-written Parcelers, so each create must read fields back in exactly the order
 * its write put them in. The deep link variant leaves parceling to the Parcelize plugin. Enums
 * travel as their names and come back through valueOf, and the sort order is preceded by a 0 or 1
 * presence marker.
 */
package app.navigation.args

import android.os.Parcel
import android.os.Parcelable
import app.dispatch3.ProductGroup
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import com.dratero.shop.core.model.GenderType
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize

sealed class CategoryScreenArgs : Parcelable {
  abstract val shopType: GenderType
  abstract val categoryType: ProductGroup?
  abstract val sortBy: SortOption?

  @Parcelize
  class CategoryPageArgs(
    override val shopType: GenderType,
    val categorySlug: String,
    val categoryPageId: String,
    val title: String,
    val query: String?,
    override val categoryType: ProductGroup?,
  ) : CategoryScreenArgs() {
    // Page arguments never carry a sort order, so the value is fixed to null and is never written
    // to the parcel.
    override val sortBy: SortOption? = null

    // Parcel order: slug, page id, title, query, shop type, category type.
    companion object : Parceler<CategoryPageArgs> {
      override fun CategoryPageArgs.write(parcel: Parcel, flags: Int) {
        parcel.writeString(categorySlug)
        parcel.writeString(categoryPageId)
        parcel.writeString(title)
        parcel.writeString(query)
        parcel.writeString(shopType.name)
        parcel.writeParcelable(categoryType, flags)
      }

      override fun create(parcel: Parcel): CategoryPageArgs {
        // Non-null properties are read back with !!, so a parcel lacking them fails with a
        // NullPointerException instead of building a partial object.
        val categorySlug = parcel.readString()!!
        val categoryPageId = parcel.readString()!!
        val title = parcel.readString()!!
        val query = parcel.readString()
        // valueOf throws IllegalArgumentException if the stored name no longer matches any
        // GenderType constant.
        val shopType = GenderType.valueOf(parcel.readString()!!)
        val categoryType = parcel.readParcelable<ProductGroup>(CategoryPageArgs::class.java.classLoader)
        return CategoryPageArgs(shopType, categorySlug, categoryPageId, title, query, categoryType)
      }
    }
  }

  @Parcelize
  class CategoryFilterArgs(
    override val shopType: GenderType,
    val filterQuery: String?,
    val categorySlug: String,
    override val categoryType: ProductGroup?,
    override val sortBy: SortOption?,
    val deepLinkQueryParams: DeepLinkQueryParamsData?,
  ) : CategoryScreenArgs() {

    // Parcel order: filter query, slug, shop type, category type, deep link params, then an optional sort order.
    companion object : Parceler<CategoryFilterArgs> {
      override fun CategoryFilterArgs.write(parcel: Parcel, flags: Int) {
        parcel.writeString(filterQuery)
        parcel.writeString(categorySlug)
        parcel.writeString(shopType.name)
        parcel.writeParcelable(categoryType, flags)
        parcel.writeParcelable(deepLinkQueryParams, flags)
        // Copying to a local lets the null check smart-cast. A lone 0 marker means no sort, while
        // a 1 is followed by the enum name, so create knows whether a string follows.
        val sort = sortBy
        if (sort == null) {
          parcel.writeInt(0)
          return
        }
        parcel.writeInt(1)
        parcel.writeString(sort.name)
      }

      override fun create(parcel: Parcel): CategoryFilterArgs {
        val filterQuery = parcel.readString()
        val categorySlug = parcel.readString()!!
        val shopType = GenderType.valueOf(parcel.readString()!!)
        val categoryType = parcel.readParcelable<ProductGroup>(CategoryFilterArgs::class.java.classLoader)
        val deepLinkQueryParams =
          parcel.readParcelable<DeepLinkQueryParamsData>(CategoryFilterArgs::class.java.classLoader)
        // Mirrors the marker from write: a 1 followed by a name yields that SortOption, while a 0
        // yields null without reading further.
        val sortBy = if (parcel.readInt() == 0) null else SortOption.valueOf(parcel.readString()!!)
        return CategoryFilterArgs(shopType, filterQuery, categorySlug, categoryType, sortBy, deepLinkQueryParams)
      }
    }
  }

  /**
   * Has no custom Parceler, so Parcelize generates parceling from the constructor properties.
   * Unlike in the other variants, its category type is non-null.
   */
  @Parcelize
  class CategoryDeepLinkArgs(
    val query: String?,
    override val shopType: GenderType,
    override val categoryType: ProductGroup,
    val deepLinkQueryParams: DeepLinkQueryParamsData?,
    override val sortBy: SortOption?,
  ) : CategoryScreenArgs()
}
