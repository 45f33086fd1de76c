/*
 * Brand DAO contract that adds clearing, lookups by slug, id or slug list, and per-language
 * listing, each returning an RxJava Maybe or Single.
 */
package app.dao

import com.dratero.shop.core.model.local.Brand
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

public interface BrandDao : BaseDao<Brand> {
  public fun clear(): Unit

  public fun findBySlug(slug: String, lang: String): Maybe<Brand?>

  public fun getAll(lang: String): Single<List<Brand>>

  public fun findById(id: String, lang: String): Maybe<Brand?>

  public fun findBySlugs(lang: String, slugs: List<String>): Single<List<Brand>>
}
