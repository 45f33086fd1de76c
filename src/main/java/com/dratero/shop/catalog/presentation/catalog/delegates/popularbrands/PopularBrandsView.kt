/*
 * Shows a carousel of popular brands inside a frame layout that serves as the Moxy view of
 * PopularBrandsPresenter. The presenter is taken from the catalog component, which is reached
 * through the application context. Each showBrands call stores the list, builds the adapter on the
 * first call only, and submits the list. Favourite and item taps go to callbacks passed in at
 * construction.
 */
package com.dratero.shop.catalog.presentation.catalog.delegates.popularbrands

import android.annotation.SuppressLint
import android.content.Context
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.catalog.brands.BrandCarouselAdapter
import app.catalog.brands.PopularBrandsViewState
import com.dratero.shop.core.model.remote.BrandData
import app.ui.state.SectionBinding
import app.catalog.di.CatalogComponent2
import app.catalog.di.CatalogComponentProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.di.providers.MvpFrameLayout
import app.util.hide
import app.util.show

@SuppressLint("ViewConstructor")
class PopularBrandsView(
    context: Context,
    private val onFavouriteClicked: (BrandData) -> Unit,
    private val onItemClicked: (BrandData, List<BrandData>) -> Unit,
    val onViewAllClicked: () -> Unit,
    val onCarouselScrollStopped: (List<BrandData>, RecyclerView) -> Unit,
) : MvpFrameLayout(context), PopularBrandsViewState {

    @InjectPresenter(tag = "PopularBrandsFooterPresenter")
    lateinit var presenter: PopularBrandsPresenter

    @ProvidePresenter(tag = "PopularBrandsFooterPresenter")
    fun provideFooterPresenter(): PopularBrandsPresenter = component.popularBrandsPresenter

    /**
     * Requires the application object to implement CatalogComponentProvider; otherwise the cast
     * throws on first access.
     */
    private val component: CatalogComponent2 by lazy { ((context.applicationContext) as CatalogComponentProvider).catalogComponent }
    /**
     * Must be assigned before showLoading, showBrands or hideLoading runs, or the lateinit access
     * throws.
     */
    lateinit var binding: SectionBinding
    private lateinit var popularBrands: List<BrandData>
    private var adapter: BrandCarouselAdapter? = null

    // Empty until the first list of brands has been shown
    val brands: List<BrandData>
        get() = if (::popularBrands.isInitialized) popularBrands else emptyList()

    override fun showLoading() {
        binding.loadingView.root.show()
    }

    override fun showBrands(brands: List<BrandData>) {
        popularBrands = brands
        // The adapter is created and attached to the list only on the first call; later calls
        // reuse it and just submit the new list.
        if (adapter == null) {
            adapter = BrandCarouselAdapter(
                { brandData -> onFavouriteClicked.invoke(brandData) },
                { brandData -> onItemClicked.invoke(brandData, brands) }
            ).also { binding.list.adapter = it }
        }
        adapter?.submitList(brands)
        // Hides the content section for an empty list, so showBrands(emptyList()) leaves the
        // carousel invisible.
        binding.content.isVisible = !brands.isNullOrEmpty()
    }

    override fun hideLoading() {
        binding.loadingView.root.hide()
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
