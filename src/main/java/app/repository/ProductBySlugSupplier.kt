package app.repository

import app.errors.ErrorResumeFunction
import app.shop.ProductDataMapper
import io.reactivex.rxjava3.functions.Supplier

class ProductBySlugSupplier(
    private val context: BrandRepositoryImpl,
    private val slug: String
) : Supplier<Any?> {
    override fun get(): Any {
        // The language is read inside get, so each subscription uses the language current at that
        // time.
        val language = context.languageProvider.getLanguage()
        val remoteSource = context.remoteSource

        return remoteSource.api
            .fetchBySlug(slug, language)
            .map(ProductDataMapper(remoteSource))
            .onErrorResumeNext(ErrorResumeFunction(remoteSource, 1))
            .flatMap(BrandRepositoryImpl.BrandMapper(context, language))
    }
}
