/*
 * Defines the fixed set of catalog filter kinds as parcelable singleton objects. Each object
 * carries an analytics name taken from a matching analytics parameter, an icon drawable and a
 * title string resource. Every kind extends one of two sealed groups: SelectableFilterType (Price,
 * Gender, EthicallyRatedBrand, Discount) or AnalyticsFilterType (Size, Brands, Categories, Colors,
 * Pattern). Neither group adds members; each only forwards its arguments to the base. Because both
 * levels are sealed, a when over FilterType or either group can be exhaustive without an else
 * branch.
 */
package app.product.details

import android.os.Parcelable
import androidx.annotation.StringRes
import analytics2.BrandParam
import analytics2.CategoryParam
import analytics2.ColorParam2
import analytics2.ConsciousScoreParam
import analytics2.DiscountParam2
import analytics2.PatternParam
import analytics2.PriceParam2
import analytics2.ShopTypeParam
import analytics2.SizeParam
import com.dratero.shop.R
import kotlinx.parcelize.Parcelize

sealed class FilterType(
  val analyticsName: String,
  val iconRes: Int,
  @StringRes val titleRes: Int,
) : Parcelable {

  /**
   * This group and SelectableFilterType carry no fields of their own, so members are told apart
   * only by type checks.
   */
  sealed class AnalyticsFilterType(
    analyticsName: String,
    iconRes: Int,
    titleRes: Int,
  ) : FilterType(
    analyticsName = analyticsName,
    iconRes = iconRes,
    titleRes = titleRes,
  )

  sealed class SelectableFilterType(
    analyticsName: String,
    iconRes: Int,
    titleRes: Int,
  ) : FilterType(
    analyticsName = analyticsName,
    iconRes = iconRes,
    titleRes = titleRes,
  )

  @Parcelize
  object Price : SelectableFilterType(
    analyticsName = PriceParam2.price.analyticsName,
    iconRes = R.drawable.ic_filter_price,
    titleRes = R.string.price,
  )

  @Parcelize
  object Gender : SelectableFilterType(
    analyticsName = ShopTypeParam.shopType.analyticsName,
    iconRes = R.drawable.ic_filter_gender,
    titleRes = R.string.gender,
  )

  @Parcelize
  object Size : AnalyticsFilterType(
    analyticsName = SizeParam.size.analyticsName,
    iconRes = R.drawable.ic_filter_size,
    titleRes = R.string.size,
  )

  @Parcelize
  object Brands : AnalyticsFilterType(
    analyticsName = BrandParam.BRAND.analyticsName,
    iconRes = R.drawable.ic_filter_brands,
    titleRes = R.string.brands,
  )

  @Parcelize
  object Categories : AnalyticsFilterType(
    analyticsName = CategoryParam.category.analyticsName,
    iconRes = R.drawable.ic_filter_categories,
    titleRes = R.string.categories,
  )

  @Parcelize
  object Colors : AnalyticsFilterType(
    analyticsName = ColorParam2.color.analyticsName,
    iconRes = R.drawable.ic_filter_colors,
    titleRes = R.string.colors,
  )

  @Parcelize
  object EthicallyRatedBrand : SelectableFilterType(
    analyticsName = ConsciousScoreParam.consciousScore.analyticsName,
    iconRes = R.drawable.ic_filter_conscious,
    titleRes = R.string.ethically_rated_brand,
  )

  @Parcelize
  object Pattern : AnalyticsFilterType(
    analyticsName = PatternParam.pattern.analyticsName,
    iconRes = R.drawable.ic_filter_patterns,
    titleRes = R.string.pattern,
  )

  @Parcelize
  object Discount : SelectableFilterType(
    analyticsName = DiscountParam2.discount.analyticsName,
    iconRes = R.drawable.ic_filter_discount,
    titleRes = R.string.discount,
  )
}
