package app.dispatch2

import app.adapters.AdapterDelegate
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DelegationManager
import app.adapters.ListItemDelegate
import app.product.details.CatalogEmptyProductsItem
import com.dratero.shop.R
import app.ui.catalog2.CatalogNotesDelegate
import app.ui.catalog2.FooterProgressDelegate
import app.ui.catalog2.ProductItemDelegate

/**
 * The set-up block of a list adapter: [kind] 0 is a catalog's product list (BaseCatalogFragment):
 * the product cards, whose taps and favourite taps go to the catalog's presenter, the loader row,
 * the footer notes and the empty state.
 */
class MultiLambda4(private val owner: Any, private val kind: Int) : (DelegationManager<List<@JvmSuppressWildcards Any>>) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(manager: DelegationManager<List<Any>>) {
        when (kind) {
            0 -> with(owner as BaseCatalogFragment<*>) {
                manager.addDelegate(ProductItemDelegate({ product, position -> catalogPresenter.onProductClick(product, position) }, { catalogPresenter.toggleFavourite(it, analyticsScreen) }, null))
                manager.addDelegate(FooterProgressDelegate() as AdapterDelegate<List<Any>>)
                manager.addDelegate(CatalogNotesDelegate())
                // The empty state of a listing that found no products: the "No results" line.
                manager.addDelegate(object : ListItemDelegate<List<Any>>() {
                    override fun matchesItem(position: Int, items: List<Any>) = items[position] is CatalogEmptyProductsItem
                    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                        object : RecyclerView.ViewHolder(TextView(parent.context).apply { setText(R.string.no_results_text) }) {}
                })
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
