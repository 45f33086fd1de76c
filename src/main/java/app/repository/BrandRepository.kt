/*
 * Contract for brand lookups by slug, name or id: the Maybe finders may complete empty, while the
 * Single getters emit a brand or fail.
 */
package app.repository

import com.dratero.shop.core.model.local.Brand
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

interface BrandRepository {
    fun findBrandBySlug(slug: String): Maybe<Brand>
    fun saveBrand(brand: Brand): Completable?
    fun findBrandByName(name: String): Maybe<Brand>
    fun getBrandById(id: String): Single<Brand>
    fun getBrandBySlug(slug: String): Single<Brand>
}
