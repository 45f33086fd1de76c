/*
 * Builds a string map for a list of slugs in one language, each time get() is called. Cached rows
 * are read by language code, turned into a map by CategoryMapper and then passed to
 * SlugPageIdResolver with the same inputs.
 */
package app.repository

import app.dispatch3.Language
import app.shop.CategoryMapper
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

class SlugsSupplier(
    private val slugs: List<String>,
    private val language: Language,
    private val settings: SettingsRepository,
    private val includeAll: Boolean,
) : Supplier<Single<Map<String, String>>> {
    override fun get(): Single<Map<String, String>> {
        return if (slugs.isNotEmpty()) {
            settings.cache.dao.getBySlugs(language.code, slugs).map { CategoryMapper.apply(it) as Map<String, String> }
                .flatMap(
                    SettingsRepository.SlugPageIdResolver(
                        slugs,
                        language,
                        settings,
                        includeAll,
                    ),
                )
        } else {
            // With no slugs, an empty map is returned without touching the cache or the resolver.
            Single.just(emptyMap())
        }
    }
}
