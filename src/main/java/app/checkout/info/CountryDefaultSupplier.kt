/*
 * Supplies the default shipping and billing country pair as a Single built when get is called.
 */
package app.checkout.info

import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Supplier
import io.reactivex.rxjava3.kotlin.Singles

internal class CountryDefaultSupplier(
    private val presenter: CheckoutUserInfoPresenter
) : Supplier<Single<Pair<String, String>>> {
    override fun get(): Single<Pair<String, String>> {
        val language = presenter.languageProvider.currentLanguage()
        val currentLocale = language.locale
        // Ordinal 7 and any ordinal above 9 take the else branch. The listed ordinals return the
        // locale's country twice; a locale with country "DE" gives ("DE", "DE"). The else branch
        // zips the current user and the cart and maps them through AddressSummaryMapper.
        return when (language.ordinal) {
            // These languages take both countries from their locale
            0, 1, 2, 3, 4, 5, 6, 8, 9 ->
                Single.just(currentLocale.country to currentLocale.country)

            else ->
                Singles.zip(
                    presenter.userRepository.getCurrentUser(),
                    presenter.withProgress(presenter.cartRepository.observeCart())
                )
                    .map(AddressSummaryMapper(presenter))
        }
    }
}
