/*
 * Contract for looking up a category's short data by slug for a member.
 */
package app.repository

import app.home2.CategoryShortData
import io.reactivex.rxjava3.core.Single

interface CategorySource {
    fun getCategory(
        slug: String,
        memberId: String
    ): Single<CategoryShortData>
}
