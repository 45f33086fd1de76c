/*
 * Runs one of five actions when invoked, chosen by the integer kind fixed at construction. Both
 * target and the argument are cast to the types that action expects, so a mismatched pair fails
 * with a ClassCastException at call time. Kinds 0 to 3 forward to a presenter or activity. Every
 * other kind treats target as a GenderType and appends facet filter groups to a
 * FilterGroupsBuilder.
 */
package brand.search

import app.dispatch3.Language
import app.log.AppLogger
import com.dratero.shop.brands.presentation.search.BrandsSearchPresenter
import com.dratero.shop.core.exceptions.UnsupportedDeepLinkStoreException
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.favourites.presentation.tab.product.FavouriteProductsPresenter
import com.dratero.shop.optin.presentation.OptInPresenter
import com.dratero.shop.presentation.AppActivity
import filtering.FilterGroup
import filters.AttributeFiltersBuilder
import filters.FilterGroupsBuilder

/**
 * Shared callback; [kind] selects which action runs on [target].
 */
class ActionCallback(
  private val target: Any?,
  private val kind: Int
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (kind) {
      0 -> {
        val presenter = target as BrandsSearchPresenter
        // The cast result is unused; it only makes a non-Language value fail here, before any
        // reload.
        value as Language
        val genderType = presenter.selectedGender
        // Brands are not reloaded while no gender is selected.
        if (genderType != null) {
          presenter.loadBrands(genderType)
        }
      }
      1 -> {
        val presenter = target as FavouriteProductsPresenter
        val message = value as String
        presenter.viewState.showMessage(message)
      }
      2 -> {
        val presenter = target as OptInPresenter
        val error = value as Throwable
        AppLogger.debug(error)
        presenter.viewState.setLoading(false)
      }
      3 -> {
        val activity = target as AppActivity
        val error = value as Throwable
        if (error is UnsupportedDeepLinkStoreException) {
          val currentLanguage = error.currentLanguage
          val deepLinkLanguage = error.deepLinkLanguage
          // The store is switched only when both languages pass isValid, but the error is logged
          // below in every case.
          if (deepLinkLanguage.isValid() && currentLanguage.isValid()) {
            activity.switchStore(currentLanguage, deepLinkLanguage)
          }
        }
        AppLogger.debug(error)
      }
      else -> {
        // Any kind other than 0 to 3, including negative values, lands here.
        val genderType = target as GenderType
        val builder = value as FilterGroupsBuilder
        val groups = builder.groups

        // Each of the four groups is built the same way and added only if non-empty. The builder
        // therefore gains zero to four groups, in the order deleted, private sale, designer,
        // gender.
        val deletedFilters = AttributeFiltersBuilder(null)
        deletedFilters.facet("is_deleted", false)
        val deletedGroup = FilterGroup.And.Facet(deletedFilters.filters)
        if (deletedGroup.isNotEmpty()) {
          groups.add(deletedGroup)
        }

        val privateSaleFilters = AttributeFiltersBuilder(null)
        privateSaleFilters.facet("brand.is_private_sale", false)
        val privateSaleGroup = FilterGroup.And.Facet(privateSaleFilters.filters)
        if (privateSaleGroup.isNotEmpty()) {
          groups.add(privateSaleGroup)
        }

        val designerFilters = AttributeFiltersBuilder(null)
        designerFilters.facet("brand.designer_only", false)
        val designerGroup = FilterGroup.And.Facet(designerFilters.filters)
        if (designerGroup.isNotEmpty()) {
          groups.add(designerGroup)
        }

        val genderFilters = AttributeFiltersBuilder(null)
        genderFilters.facet("genders", genderType.code)
        val genderGroup = FilterGroup.And.Facet(genderFilters.filters)
        if (genderGroup.isNotEmpty()) {
          groups.add(genderGroup)
        }
      }
    }
  }
}
