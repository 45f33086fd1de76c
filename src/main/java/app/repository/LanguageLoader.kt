/*
 * Supplies a Single that loads the category slug order for the current language from settings
 * storage. Any error is logged and replaced with an empty list.
 */
package app.repository

import app.log.AppLogger
import app.shop.CategorySlugsOrderCallable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

internal class LanguageLoader(
    private val source: SettingsRepository
) : Supplier<Single<List<String>>> {

    override fun get(): Single<List<String>> {
        return Single.fromCallable(
            CategorySlugsOrderCallable(source.storage, source.languageProvider.getLanguage())
        )
            .doOnError(AppLogger.errorLogger::log)
            .onErrorReturnItem(emptyList())
    }
}
