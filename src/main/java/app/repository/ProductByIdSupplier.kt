/*
 * Each call builds a Single that fetches a brand by id in the current language. It maps the remote
 * result with ProductDataMapper and recovers from errors through BrandErrorResume, then runs the
 * BrandDetailsMapper and BrandDetailsRefresher stages in order.
 */
package app.repository

import app.shop.ProductDataMapper as BrandInfo
import app.shop.BrandErrorResume
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.core.Single
import com.dratero.shop.core.model.local.Brand

class ProductByIdSupplier(
    private val context: BrandRepository2,
    private val id: String
) : Supplier<Single<Brand>> {
    override fun get(): Single<Brand> {
        // The language is read once per get() call and shared by the fetch and the refresher
        // stage.
        val language = context.languageProvider.getLanguage()
        val remoteSource = context.remoteSource

        return remoteSource.api
            .fetchById(id, language)
            .map(BrandInfo(remoteSource))
            .onErrorResumeNext(BrandErrorResume(remoteSource))
            .flatMap(BrandRepository2.BrandDetailsMapper(context))
            .flatMap(BrandRepository2.BrandDetailsRefresher(context, language))
    }
}
