/*
 * Looks up a slug in the local BrandDao right away, using the detail source's language code. It
 * returns the DAO result untyped as Any?.
 */
package app.repository

import app.dao.BrandDao
import io.reactivex.rxjava3.functions.Supplier

class SlugSupplier(
    private val context: BrandRepository2,
    private val slug: String
) : Supplier<Any?> {
    override fun get(): Any? {
        val localStore = context.db
        val language = context.detailsSource.getLanguage()
        return (localStore.l as BrandDao).findBySlug(slug, language.code)
    }
}
