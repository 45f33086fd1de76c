/*
 * Produces the slug lookup that resolvePageIds wraps in Single.defer, so the local query is built
 * for each subscription. Found brands go through BrandMapper into a slug-keyed map.
 * SlugResolutionFallback then decides whether to sync from Algolia and look up again.
 */
package app.repository

import app.dao.BrandDao
import app.dispatch3.Language
import app.shop.BrandMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

class BrandSlugsSupplier(
    val slugs: List<String>,
    val language: Language,
    val repository: LocalAuthStore,
    val withFallback: Boolean
) : Supplier<Single<Map<String, String>>> {

    override fun get(): Single<Map<String, String>> = if (slugs.isNotEmpty()) {
        (repository.client.l as BrandDao)
            .findBySlugs(lang = language.code, slugs = slugs)
            .map { @Suppress("UNCHECKED_CAST") (BrandMapper.apply(it) as Map<String, String>) }
            .flatMap(
                LocalAuthStore.SlugResolutionFallback(
                    slugs = slugs,
                    language = language,
                    repository = repository,
                    withFallback = withFallback
                )
            )
    } else {
        // With no slugs there is nothing to look up, so both the database query and the fallback
        // sync are skipped.
        Single.just(emptyMap())
    }
}
