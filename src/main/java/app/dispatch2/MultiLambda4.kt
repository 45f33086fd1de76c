package app.dispatch2

import app.adapters.AdapterDelegate
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.DelegationManager
import app.adapters.ListItemDelegate
import app.catalog.brands.LoadBrandsTask
import app.navigation.args.DefaultScreen
import app.navigation7.FragmentFactory
import app.product.details.CatalogEmptyProductsItem
import app.product.details.CatalogPopularBrandsItem
import com.dratero.shop.brands.presentation.search.BrandsSearchFragment
import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsView
import io.reactivex.rxjava3.core.Single
import com.dratero.shop.R
import app.ui.catalog2.CatalogNotesDelegate
import app.ui.catalog2.FooterProgressDelegate
import app.ui.catalog2.ProductItemDelegate

/**
 * The set-up block of a list adapter: [kind] 0 is a catalog's product list (BaseCatalogFragment):
 * the product cards, whose taps and favourite taps go to the catalog's presenter, the loader row,
 * the footer notes, the empty state and the popular brands at the list's end.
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
                // The popular brands of the list's shop type (a brand page's own brand left out), loaded by
                // the row's own presenter; a brand's tap opens its page, the header all brands.
                manager.addDelegate(object : ListItemDelegate<List<Any>>() {
                    override fun matchesItem(position: Int, items: List<Any>) = items[position] is CatalogPopularBrandsItem
                    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
                        object : RecyclerView.ViewHolder(PopularBrandsView(parent.context,
                            { brand -> catalogPresenter.run { subscribeCompletable(scheduleCompletable(productInteractor.run { if (brand.inFavourites) removeBrand(brand, null, brand.slug) else addBrand(brand, null, brand.slug) })) } },
                            { brand, _ -> catalogPresenter.catalogInteractor.openBrandProducts(brand.slug, genderType, null, null) },
                            { catalogPresenter.router.navigateTo(DefaultScreen(object : FragmentFactory { override fun create(loader: androidx.fragment.app.FragmentFactory): Any = BrandsSearchFragment() }, 0)) },
                            { brands, list -> loadBrands(brands, Single.fromCallable { (list.layoutManager as LinearLayoutManager).run { brands.subList(findFirstVisibleItemPosition().coerceAtLeast(0), findLastVisibleItemPosition() + 1) } }) })) {}
                    override fun bindViewHolder(data: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
                        val item = data[position] as CatalogPopularBrandsItem
                        val view = holder.itemView as PopularBrandsView
                        view.bindParentDelegate(mvpDelegate)
                        view.post(LoadBrandsTask(view, item.shopType, item.excludeBrandId.orEmpty()))
                    }
                })
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
