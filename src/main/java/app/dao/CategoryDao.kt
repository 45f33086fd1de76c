/*
 * Declares Category storage operations: clearing, a single lookup by slug as a Maybe, and a batch
 * lookup by slugs as a Single.
 */
package app.dao

import app.listing.Category
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface CategoryDao : BaseDao<Category> {

    fun clear()

    fun getBySlug(slug: String, language: String?): Maybe<Category?>

    fun getBySlugs(language: String?, slugs: List<String>): Single<List<Category?>>
}
