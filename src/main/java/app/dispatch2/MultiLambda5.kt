package app.dispatch2

import android.os.Bundle
import app.adapters.DelegationManager
import app.brands.ActionLambda
import app.catalog.adapter.DividerAdapter
import app.catalog.adapter.ExtendedInfoAdapter
import app.catalog.adapter.ProductInfoDelegate
import app.catalog.adapter.ProductStockQuantityDelegate
import app.catalog.adapter.ProductVariantDelegate
import app.product.CarouselItemSelectedLambda
import app.product.ProductFragment
import app.remoteconfig.UiHelper
import app.ui.callbacks2.FavouriteClickListener
import app.ui.cart.FlashSaleTimerAdapter
import app.ui.cart.LightningDealAdapter
import app.ui.cart.MessageUrlTextAdapter
import app.ui.cart.PromotionTextAdapter
import app.ui.catalog2.RecommendedProductsDelegate
import com.dratero.shop.R

/**
 * The set-up block of a list adapter: [kind] selects the screen whose row delegates it registers.
 * Kind 3 is the product page's list of sections (ProductViewModel.postSections).
 */
class MultiLambda5(private val owner: Any, private val kind: Int) : (DelegationManager<List<@JvmSuppressWildcards Any>>) -> Unit {
    override fun invoke(manager: DelegationManager<List<Any>>) {
        when (kind) {
            3 -> with(owner as ProductFragment) {
                // The expandable sections and the carousels keep their state here while the
                // adapter lives.
                val listState = Bundle()
                manager.addDelegate(ProductInfoDelegate { viewModel.openBrand() })
                // The promotion row (ProductViewModel.buildPromotionBanner), one delegate per kind.
                manager.addDelegate(FlashSaleTimerAdapter(disposables))
                manager.addDelegate(LightningDealAdapter(disposables))
                manager.addDelegate(PromotionTextAdapter())
                manager.addDelegate(MessageUrlTextAdapter { url -> UiHelper.openUrl(requireContext(), url) { showToast(it) } })
                manager.addDelegate(ProductStockQuantityDelegate())
                manager.addDelegate(ProductVariantDelegate().apply {
                    lorvoLinSource = { viewModel.openSizeSelector() }
                })
                // A section just opened is reported with the product (FavouriteClickListener kind 3).
                manager.addDelegate(ExtendedInfoAdapter(listState, FavouriteClickListener(this, 3),
                    { viewModel.toggleBrandFavourite() },
                    { UiHelper.openUrl(requireContext(), getString(R.string.how_we_rate_url)) { showToast(it) } }))
                manager.addDelegate(DividerAdapter())
                manager.addDelegate(RecommendedProductsDelegate(listState, CarouselItemSelectedLambda(this),
                    viewModel::toggleFavourite, { ActionLambda(this, 1)(it) }) { _, list -> scheduleItemsRefresh(list) })
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
