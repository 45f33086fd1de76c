/*
 * Wraps a BrandProductsLoader, built from the gender type and brand id, in a BasePagingSource.
 */
package app.navigation.args

import app.navigation7.BasePagingSource
import com.dratero.shop.core.model.GenderType

class BrandProductsPager(
  genderType: GenderType,
  brandId: String,
) : BasePagingSource(BrandProductsLoader(genderType, brandId), 0)
