package app.repository

import app.mapping.BrandInfo
import app.shop.BrandErrorResume
import io.reactivex.rxjava3.functions.Supplier

class ProductByIdSupplier(
    private val context: BrandRepositoryImpl,
    private val id: String
) : Supplier<Any?> {
    override fun get(): Any {
        val language = context.languageProvider.getLanguage()
        val remoteSource = context.remoteSource

        return remoteSource.api
            .fetchById(id, language)
            .map(BrandInfo(remoteSource))
            .onErrorResumeNext(BrandErrorResume(remoteSource))
            .flatMap(BrandRepositoryImpl.RepositoryResults(context))
            .flatMap(BrandRepositoryImpl.ColorInfo(context, language))
    }
}
