/*
 * Looks up one brand by id in the current language. Each get reads the language from
 * provider.detailsSource and queries the BrandDao at provider.db.l, so a language change affects
 * the next call.
 */
package app.repository

import app.dao.BrandDao
import io.reactivex.rxjava3.functions.Supplier

class LocalizedItemSupplier(
    private val provider: BrandRepository2,
    private val id: String,
) : Supplier<Any?> {

    override fun get(): Any? =
        (provider.db.l as BrandDao).findById(id, provider.detailsSource.getLanguage().code)
}
