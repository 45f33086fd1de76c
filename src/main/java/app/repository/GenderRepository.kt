/*
 * Looks up promotion data for a category, subcategory or tag by gender type and slug. Each call
 * returns a Maybe, which can complete empty instead of emitting.
 */
package app.repository

import com.dratero.shop.core.model.remote.CatalogPromotionData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Maybe

interface GenderRepository {

    fun findCategory(genderType: GenderType, slug: String): Maybe<CatalogPromotionData>

    fun findSubcategory(genderType: GenderType, slug: String): Maybe<CatalogPromotionData>

    fun findTag(genderType: GenderType, slug: String): Maybe<CatalogPromotionData>
}
