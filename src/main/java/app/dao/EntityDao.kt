/*
 * Declares favourite-brand storage: clearing, deleting by language, observing the full list,
 * reading slugs and counting.
 */
package app.dao

import app.listing.FavouriteBrand
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface EntityDao : BaseDao<FavouriteBrand> {
    fun clear()

    fun deleteByLanguage(language: String?)

    fun observeAll(): Observable<List<FavouriteBrand?>>

    fun getSlugs(): List<String?>

    fun count(): Single<Int>
}
