/*
 * Carries a search query, shop type, optional deep link parameters and sort order to the search
 * catalog screen, parceled by generated Parcelize code.
 */
package app.navigation.args

import android.os.Parcelable
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import com.dratero.shop.core.model.GenderType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchCatalogScreenArgs(
  val searchQuery: String,
  val shopType: GenderType,
  val deepLinkQueryParamsData: DeepLinkQueryParamsData?,
  val sortBy: SortOption?,
) : Parcelable
