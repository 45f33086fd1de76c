/*
 * Each call builds a Single that fetches a brand by slug in the current language and maps it with
 * ProductDataMapper. It passes errors to BrandErrorResume with 1 as given, and finishes with a
 * single BrandDetailsLoader stage.
 */
package app.repository

import app.shop.BrandErrorResume as ErrorResumeFunction
import app.shop.ProductDataMapper
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.Single
import com.dratero.shop.core.model.local.Brand

class ProductBySlugSupplier(
    private val context: BrandRepository2,
    private val slug: String
) : Supplier<Single<Brand>> {
    override fun get(): Single<Brand> {
        val language = context.languageProvider.getLanguage()
        val remoteSource = context.remoteSource

        return remoteSource.api
            .fetchBySlug(slug, language)
            .map(ProductDataMapper(remoteSource))
            .onErrorResumeNext(ErrorResumeFunction(remoteSource, 1))
            .flatMap(BrandRepository2.BrandDetailsLoader(context, language))
    }
}
