/*
 * Handles a click in one of two ways, chosen by the type given at construction. TYPE_BRAND
 * requires the fragment to be a ProductSizesFragment and opens the brand screen through its
 * presenter's router. Every other type requires a BrandFragment and toggles the brand's favorite
 * state through its presenter's repository. A fragment of the wrong class makes the cast throw.
 */
package app.catalog.sizes

import android.view.View
import androidx.fragment.app.Fragment
import app.navigation.args.BrandScreen
import app.navigation.openScreen
import com.dratero.shop.catalog.presentation.brand.BrandFragment
import app.shop.BrandMapper

class ActionClickListener internal constructor(
        private val fragment: Fragment,
        private val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            TYPE_BRAND -> handleBrandClick()
            else -> handleFavoriteClick()
        }
    }

    private fun handleBrandClick() {
        val sizeFragment = fragment as ProductSizesFragment
        val presenter = sizeFragment.basePresenter as ProductSizesPresenter
        val args = presenter.args
        val genderType = args.genderType
        val brandSlug = args.product.brandSlug
        // A product with no brand slug has no brand screen to open, so the click does nothing.
        if (brandSlug != null) {
            presenter.router.openScreen(BrandScreen(genderType, brandSlug))
        }
    }

    private fun handleFavoriteClick() {
        val brandFragment = fragment as BrandFragment
        val presenter = brandFragment.presenter
        val disposable = presenter.favoriteDisposable
        // A non-null, undisposed disposable means a toggle is still in flight, so repeated taps
        // are ignored until it finishes.
        if (disposable == null || disposable.isDisposed) {
            // The current isFavorite value picks the call: add when false, remove when true.
            // Missing metadata passes null for both the index name and the query id.
            val completable = if (!presenter.isFavorite) presenter.productRepository.addToFavorites(BrandMapper.toBrandData(presenter.brand, presenter.genderType, true), presenter.productViewModel.state.metadata?.productsIndexName, presenter.productViewModel.state.metadata?.productsQueryId) else presenter.productRepository.removeFromFavorites(BrandMapper.toBrandData(presenter.brand, presenter.genderType, false), presenter.productViewModel.state.metadata?.productsIndexName, presenter.productViewModel.state.metadata?.productsQueryId)
            // doAfterTerminate runs onFavoriteChanged after either success or error. The stored
            // disposable is what the guard above checks on the next click.
            presenter.favoriteDisposable = presenter.subscribeIn(presenter.applySchedulers(completable.doAfterTerminate {
                presenter.onFavoriteChanged()
            }))
        }
    }

    companion object {
        const val TYPE_BRAND = 0
    }

}
