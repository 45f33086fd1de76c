package app.repository

import app.dispatch3.Language
import app.remoteconfig.LanguageManager
import app.search.algolia.AlgoliaSearchService
import app.shop.AlgoliaBrandMapper2
import com.dratero.shop.core.model.remote.algolia.AlgoliaSearchBrandData
import io.reactivex.rxjava3.core.Single

// The names under which the brand lookups (ProductBySlugSupplier, ProductByIdSupplier) read the
// brand repository's parts.

val BrandRepository2.languageProvider: LanguageManager get() = detailsSource

/** The search-backed source of brand details. */
val BrandRepository2.remoteSource: AlgoliaBrandMapper2 get() = local

val AlgoliaBrandMapper2.api: AlgoliaSearchService get() = algoliaSearchApi

fun AlgoliaSearchService.fetchBySlug(slug: String, language: Language): Single<AlgoliaSearchBrandData> =
    getBrandByName(slug, language)

fun AlgoliaSearchService.fetchById(id: String, language: Language): Single<AlgoliaSearchBrandData> =
    getBrandById(id, language)
