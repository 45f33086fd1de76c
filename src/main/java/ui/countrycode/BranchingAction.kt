/*
 * Serves as a lazy initializer that chooses its work by an integer. 0 and 3 load regular and
 * semibold fonts from a CountryCodeAdapter's context. 1 gets a cart component from a
 * WishlistFragment's app component. Any other value logs a missing size guide for a
 * BrandDetailsData. The adapter object must have the type its discriminator expects, or the cast
 * throws ClassCastException.
 */
package ui.countrycode

import app.di.AppComponent
import app.home2.BrandDetailsData
import app.util.getFontOrNull
import cart.feature.CartComponentApi
import com.dratero.shop.R
import com.dratero.shop.core.exceptions.InvalidBrandSizeGuideException
import logging.AppLogger
import checkout2.WishlistFragment

/**
 * Provider whose work and result depend on [discriminator]; [adapter] holds the matching owner.
 */
class SelectedTypefaceAction(
    val adapter: Any,
    val discriminator: Int
) : Function0<Any?> {

  override fun invoke(): Any? =
    when (discriminator) {
      // getFontOrNull may give null, so callers cast the result to a nullable Typeface.
      0 -> (adapter as CountryCodeAdapter).context.getFontOrNull(
          R.font.source_sans_pro_regular,
      )

      // The font of the selected row.
      3 -> (adapter as CountryCodeAdapter).context.getFontOrNull(
          R.font.source_sans_pro_semibold,
      )

      1 -> CartComponentApi.CartComponentProvider.getComponent(
          (adapter as WishlistFragment).appComponent as AppComponent
      )

      else -> (adapter as BrandDetailsData).let {
        AppLogger.d(InvalidBrandSizeGuideException(
            "No size guide found for brand ${"'" + it.slug + "'"}"
        ))
      }
    }

}
