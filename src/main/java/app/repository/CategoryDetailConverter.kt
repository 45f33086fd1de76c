/*
 * Converts a stored Category into CategoryShortData by copying its slug, name and page id and
 * leaving the fourth field null.
 */
package app.repository

import app.home2.CategoryShortData
import app.listing.Category
import io.reactivex.rxjava3.functions.Function

object CategoryDetailConverter : Function<Category, CategoryShortData> {
    override fun apply(category: Category): CategoryShortData {
        return CategoryShortData(
            category.slug, category.name,
            category.categoryPageId, null
        )
    }
}
