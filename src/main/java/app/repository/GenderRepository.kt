package app.repository

import app.home2.FilterCategoryData
import com.dratero.shop.core.model.GenderType
import io.reactivex.rxjava3.core.Maybe

interface GenderRepository {

    /**
     * Empty when no category matches the slug for that gender.
     */
    fun findCategory(genderType: GenderType, slug: String): Maybe<FilterCategoryData>

    fun findSubcategory(genderType: GenderType, slug: String): Maybe<FilterCategoryData>

    fun findTag(genderType: GenderType, slug: String): Maybe<Any>
}
