/*
 * Builds a SizeFitsLoader from the shop repository's local source and from the language read at
 * each get call. It returns the loader wrapped in Maybe.defer, so loading waits for subscription.
 */
package app.repository

import app.home2.SizeFitsSmallData
import app.shop.SizeFitsLoader
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.functions.Supplier

class PromoMaybeSupplier(
    val source: ShopRepository,
) : Supplier<Maybe<SizeFitsSmallData>> {

    override fun get(): Maybe<SizeFitsSmallData> {
        val holder = source.localSource
        val language = source.languageProvider.getLanguage()
        val md = SizeFitsLoader(holder, language)
        return Maybe.defer(md)
    }
}
