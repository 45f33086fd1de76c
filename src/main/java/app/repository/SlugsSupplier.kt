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
) : Supplier<Any> {
    override fun get(): Any {
        // With no slugs there is no DAO lookup; an empty list is emitted right away.
        return if (slugs.isNotEmpty()) {
            // Categories found by language code and slug are mapped, then passed to CategoryLoader
            // with the same slugs, language and includeAll flag.
            settings.daoHolder.dao.findBySlugs(language.code, slugs).map(CategoryMapper)
                .flatMap(
                    CategoryLoader(
                        slugs,
                        language,
                        settings,
                        includeAll,
                    ),
                )
        } else {
            Single.just(emptyList())
        }
    }
}
