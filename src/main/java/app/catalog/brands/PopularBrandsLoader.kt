/*
 * Replaces the presenter's brands with a freshly fetched list, clearing before adding, then hands
 * that same list to the view state to show.
 */
package app.catalog.brands

import com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands.PopularBrandsPresenter
import com.dratero.shop.core.model.remote.BrandData
import io.reactivex.rxjava3.functions.Consumer

class PopularBrandsLoader<T : List<BrandData>>(val presenter: PopularBrandsPresenter) : Consumer<T> {

    override fun accept(t: T) {
        presenter.apply {
            brands.clear()
            brands.addAll(t)
            viewState.showBrands(brands)
        }
    }
}
