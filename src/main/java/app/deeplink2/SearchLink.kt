/*
 * Matches localized search links that carry a non-blank q parameter and opens a search for them.
 * parseUri must run before reset, since reset reads the lateinit query, along with the sort and
 * filters parsed from the same link. When enabled, the search screen opens inside the main screen
 * without switching gender; otherwise search opens directly. The link counts as localized only
 * when its filters name categories or brands.
 */
package app.deeplink2

import android.net.Uri
import app.deeplink.LocalizedDeepLinkParser
import app.dispatch3.SortOption
import app.home2.DeepLinkQueryParamsData
import deeplink.UriParser
import app.feature.MainAction
import app.feature.ProductCatalogAction

class SearchLink(
  private val featureProductCatalogAction: ProductCatalogAction,
  private val featureMainAction: MainAction
) : LocalizedDeepLinkParser() {

  private lateinit var queryString: String
  private var filters: DeepLinkQueryParamsData? = null
  private var sort: SortOption? = null
  override val pattern: String
    get() = "/$segment/search"

  override fun matches(uri: Uri): Boolean {
    val query = uri.getQueryParameter("q")
    // Rejects both a missing q and a q made only of whitespace.
    val hasQueryParameter = query != null && !query.isBlank()
    return super.matches(uri) && hasQueryParameter
  }

  override fun reset() {
    // Throws IllegalArgumentException when no gender was parsed.
    val gender = requireNotNull(gender)
    if (enabled) {
      val screen = featureProductCatalogAction.createSearchScreen(
        queryString = queryString,
        gender = gender,
        filters = filters,
        sort = sort
      )

      featureMainAction.openMainWithScreen(gender, screen, switchGender = false)
    } else {
      featureProductCatalogAction.openSearch(
        queryString = queryString,
        gender = gender,
        filters = filters,
        sort = sort
      )
    }
  }

  override fun parseUri(uri: Uri, currencyPreserved: Boolean) {
    super.parseUri(uri, currencyPreserved)
    // A missing q becomes an empty string, though matches has already required a non-blank one.
    queryString = uri.getQueryParameter("q").orEmpty()
    sort = UriParser.findSortOrder(uri)
    filters = UriParser.parseFilter(uri)
  }

  override val isLocalized: Boolean get() {
    // Null filters give null, which is not equal to true, so the result is false.
    return filters?.run {
      !categorySlugs.isNullOrEmpty() || !brandSlugs.isNullOrEmpty()
    } == true
  }
}
