/*
 * Supplies the user's country code as a Single, chosen by the current language.
 */
package app.shop

import app.dispatch3.Language
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier

class CountryProvider(private val service: CartRepository) : Supplier<Single<String>> {
    override fun get(): Single<String> =
        when (val language = service.languageManager.getLanguage()) {
            Language.EnglishEu -> {
                // For EnglishEu the stored user country is used, falling back to
                // DefaultCountryCallable(0) only when the lookup completes with no value; errors
                // still pass through. Other languages use their locale's country.
                service.userCountry.findCountry()
                    .map(UserCountryExtractor)
                    .switchIfEmpty(Single.fromCallable(DefaultCountryCallable(0)))
            }
            else -> Single.just(language.locale.country)
        }
}
