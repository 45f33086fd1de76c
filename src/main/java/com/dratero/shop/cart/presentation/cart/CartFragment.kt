package com.dratero.shop.cart.presentation.cart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.checkout.screens.CheckoutScreens
import app.di.providers.BindingFragment2
import app.home2.ProductVariantData
import app.menu2.SwitchSupplier
import app.ui.catalog.ItemListAdapter
import app.util.hideKeyboard
import cart.ui.CartProductsCarouselItem
import cart.ui.CartView
import cart.ui.FragmentCartBinding
import cart.ui.OrderSummaryDataUIItem
import cart.ui.TopMessageData
import cart.ui.VariantSelectedAction
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.ProductShortData
import moxy.presenter.InjectPresenter

/**
 * The cart tab: the bag's lines, its warnings and the order summary, or the empty bag; pull to
 * refresh loads the cart again.
 */
class CartFragment : BindingFragment2<FragmentCartBinding>(), CartView {

    @InjectPresenter
    lateinit var presenter: CartPresenter

    /** Set by the screen factory: the list scrolls to the order summary once it first shows. */
    var scrollToOrderSummary = false

    /** Scroll states of the carousels in the list, by carousel, kept across rebinds. */
    @JvmField
    val savedState = Bundle()

    /** The list's rows, with the cart delegates that the adapter's builder registers. */
    @Suppress("UNCHECKED_CAST")
    val cartAdapter: ItemListAdapter<Any> by lazy(SwitchSupplier(this, 2) as () -> ItemListAdapter<Any>)

    override val layoutId: Int
        get() = R.layout.fragment_cart

    override val analyticsScreen: AnalyticsScreen?
        get() = AnalyticsScreen.Cart

    override fun createBinding(view: View): FragmentCartBinding = FragmentCartBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = cartAdapter
        binding.swipeRefreshLayout.setOnRefreshListener { presenter.reloadCart(false) }
    }

    fun hideKeyboard() {
        activity.hideKeyboard()
    }

    private fun currentItems(): List<Any> = cartAdapter.differ.currentList

    /* CartView */

    /** Replaces the rows from [startIndex] on with [items]; the rows before it stay. */
    override fun showRecyclerItems(contentId: String, startIndex: Int, items: List<Any>) {
        cartAdapter.updateItems(currentItems().take(startIndex) + items) {}
    }

    override fun showOnboarding() {
        showToastRes(R.string.cart_onboarding)
    }

    override fun showLoading() {
        if (!binding.swipeRefreshLayout.isRefreshing) binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.progressBar.visibility = View.GONE
        binding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showDeliveryInfo() {
        presenter.cart?.summary?.let { summary -> showCartItems(currentItems().filterNot { it is OrderSummaryDataUIItem } + OrderSummaryDataUIItem(summary, true, presenter.customsFeeText)) }
    }

    override fun hideDeliveryInfo() {
        presenter.cart?.summary?.let { summary -> showCartItems(currentItems().filterNot { it is OrderSummaryDataUIItem } + OrderSummaryDataUIItem(summary, false, null)) }
    }

    override fun showCartItems(items: List<Any>) {
        binding.emptyTextView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        cartAdapter.updateItems(items) {
            if (scrollToOrderSummary) {
                val summaryIndex = items.indexOfFirst { it is OrderSummaryDataUIItem }
                if (summaryIndex >= 0) {
                    scrollToOrderSummary = false
                    binding.recyclerView.scrollToPosition(summaryIndex)
                }
            }
        }
    }

    override fun showCouponError(message: String?) {
        message?.let { showToast(it) }
    }

    override fun openUrl(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun clearCouponError() {
        cartAdapter.updateItems(currentItems().filterNot { it is TopMessageData }) {}
    }

    override fun showCouponInputError() {
        showToastRes(R.string.cart_coupon_input_error)
    }

    override fun showTotals(currency: CurrencyData, productsTotal: Float, discountsTotal: Float) {
        binding.toolbar.subtitle = "${currency.code} ${productsTotal - discountsTotal}"
    }

    /** Puts the carousel's products into its row, found by its title. */
    override fun showProductsCarousel(items: List<Any>, carouselViewModel: CartProductsCarouselItem) {
        @Suppress("UNCHECKED_CAST")
        val carousel = carouselViewModel.copy(products = items.filterIsInstance<ProductShortData>())
        cartAdapter.updateItems(currentItems().map { if (it is CartProductsCarouselItem && it.title == carousel.title) carousel else it }) {}
    }

    override fun showRecommendations() {
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun hideRecommendations() {
        cartAdapter.updateItems(currentItems().filterNot { it is CartProductsCarouselItem }) {}
    }

    override fun hideCouponCodeInput() = Unit

    override fun showCouponCodeInput() = Unit

    override fun showEmptyCart() {
        cartAdapter.updateItems(emptyList()) {}
        binding.recyclerView.visibility = View.GONE
        binding.emptyTextView.visibility = View.VISIBLE
    }

    override fun showSignInPrompt() {
        showToastRes(R.string.cart_sign_in_prompt)
    }

    override fun openSizePicker(
        product: ProductShortData, variants: List<ProductVariantData>, country: GenderType?, fromQuickAdd: Boolean
    ) {
        val onSelected = VariantSelectedAction(0, this, product)
        AlertDialog.Builder(requireContext())
            .setItems(variants.map { listOfNotNull(it.size, it.sizeUnit).joinToString(" ") }.toTypedArray()) { _, index ->
                onSelected(variants[index])
            }
            .show()
    }

    override fun showCheckoutError() {
        showToastRes(R.string.cart_checkout_error)
    }

    override fun openCheckout() {
        presenter.router.navigateTo(CheckoutScreens.checkout)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        binding.progressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun hideProgress() = setProgressVisible(false)

    /** The warnings' messages show as messages on top of the list. */
    override fun showWarnings(warnings: List<Cart.Warning>) {
        val messages = warnings.map { TopMessageData(it.message) }
        cartAdapter.updateItems(messages + currentItems().filterNot { it is TopMessageData }) {}
    }

    companion object
}
