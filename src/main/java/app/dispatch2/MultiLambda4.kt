package app.dispatch2

import app.adapters.AdapterDelegate
import app.adapters.DelegationManager
import app.ui.catalog2.CatalogNotesDelegate
import app.ui.catalog2.FooterProgressDelegate
import app.ui.catalog2.ProductItemDelegate

/**
 * The set-up block of a list adapter: [kind] 0 is a catalog's product list (BaseCatalogFragment):
 * the product cards, whose taps and favourite taps go to the catalog's presenter, the loader row
 * and the footer notes.
 */
class MultiLambda4(private val owner: Any, private val kind: Int) : (DelegationManager<List<@JvmSuppressWildcards Any>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(manager: DelegationManager<List<Any>>) {
        when (kind) {
            0 -> with(owner as BaseCatalogFragment<*>) {
                manager.addDelegate(ProductItemDelegate({ product, position -> catalogPresenter.onProductClick(product, position) }, { catalogPresenter.toggleFavourite(it, analyticsScreen) }, null))
                manager.addDelegate(FooterProgressDelegate() as AdapterDelegate<List<Any>>)
                manager.addDelegate(CatalogNotesDelegate())
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
