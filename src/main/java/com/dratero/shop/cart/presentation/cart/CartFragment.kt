package com.dratero.shop.cart.presentation.cart

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.checkout.screens.CheckoutScreens
import app.di.providers.BindingFragment2
import app.home2.ProductVariantData
import app.menu2.SwitchSupplier
import app.shop.favourites.CartRefreshCallback
import app.ui.catalog.ItemListAdapter
import app.util.hideKeyboard
import app.util.showDialogWithClassTag
import cart.ui.CartEmptyViewItem
import cart.ui.CartListDiffResult
import cart.ui.CartProductUpdateAction
import cart.ui.CartProductsCarouselItem
import cart.ui.CartRefreshListener
import cart.ui.CartView
import cart.ui.FragmentCartBinding
import cart.ui.OrderSummaryDataUIItem
import cart.ui.TopMessageData
import cart.ui.VariantSelectedAction
import com.dratero.shop.R
import com.dratero.shop.cart.presentation.cart.coupon.AddCouponDialog
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.CurrencyData
import com.dratero.shop.core.model.remote.ProductShortData
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import moxy.presenter.InjectPresenter
import screen.factory.AddCouponDialogArgs
import screen.factory.MinimumOrderDialogArgs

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

    /** Subscriptions that end with the view. */
    private val disposables = CompositeDisposable()

    override val layoutId: Int
        get() = R.layout.fragment_cart

    override val analyticsScreen: AnalyticsScreen?
        get() = AnalyticsScreen.Cart

    override fun createBinding(view: View): FragmentCartBinding = FragmentCartBinding.bind(view)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = cartAdapter
        binding.swipeRefreshLayout.setOnRefreshListener(CartRefreshCallback(this))
        binding.checkoutButton.setOnClickListener { presenter.onCheckoutClick() }
        // The code control opens the add-coupon dialog; the cart is loaded again once it closes.
        binding.addDiscountCodeButton.setOnClickListener {
            val cart = presenter.cart
            val args = AddCouponDialogArgs(cart?.summary?.currency, cart?.cartId, cart?.summary?.productCount ?: 0)
            childFragmentManager.showDialogWithClassTag(AddCouponDialog().apply { arguments = bundleOf("screenArgs" to args) })
        }
        childFragmentManager.setFragmentResultListener("DISMISS_REQUEST_AddCouponDialog", viewLifecycleOwner) { _, result ->
            CartRefreshListener(presenter).onResult(result)
        }
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    fun hideKeyboard() {
        activity.hideKeyboard()
    }

    /** A carousel of the list stopped scrolling: its products now in view are tracked. */
    /* The cart rows' callbacks, under the names that the delegates' registration uses. */

    /** A tap on a cart line opens its product's page. */
    fun updateItem(item: Cart.Item, holder: RecyclerView.ViewHolder) = presenter.openProduct(item.product, 0)

    /** A product of a cart carousel: the tap is tracked, then the product's page opens. */
    fun updateItem(item: CartListDiffResult, product: ProductShortData, position: Int) =
        CartProductUpdateAction(this).invoke(item, product, position)

    /** A product of the empty bag's carousel: the tap is tracked, then the product's page opens. */
    fun updateItem(item: CartEmptyViewItem, product: ProductShortData, position: Int) {
        presenter.trackProductClick(item, product)
        presenter.openProduct(product, position)
    }

    /** The heart of a cart carousel's product. */
    fun productInfoClicked(product: ProductShortData) = onFavouriteClick(product)

    /** The add button of the empty bag carousel's product: its sizes are offered to add one. */
    fun proceedToCheckout(product: ProductShortData, position: Int) =
        presenter.onCarouselProductClick(product, position, isSimilar = false, analyticsScreen)

    /** The heart of a carousel product: adds it to the favourites, or takes it off when it is one. */
    fun onFavouriteClick(product: ProductShortData) {
        val favourites = appComponent.getInterests()
        presenter.execute(
            if (product.inFavourites) favourites.removeProduct(product, AnalyticsScreen.Cart, null)
            else favourites.addProduct(product, AnalyticsScreen.Cart, null)
        )
    }

    /** The empty bag's carousel stopped scrolling: its visible products are tracked. */
    fun callCallBackOnPaymentResult(item: CartEmptyViewItem, recyclerView: RecyclerView) =
        bindRecommended(item, Single.fromCallable(CartFragmentCallable(recyclerView)))

    /** The delete button of a cart line takes it out of the cart. */
    fun assistantClick(item: Cart.Item) = presenter.removeItem(item)

    /** The quantity buttons of a cart line: one more when [increased], else one less. */
    fun productShortInfoClick(item: Cart.Item, increased: Boolean) =
        presenter.updateQuantity(item, item.quantity + if (increased) 1 else -1)

    /** The delete button of a line that can no longer be bought takes it out of the cart. */
    fun callMoveToWishlistWithClearFromCart(item: Cart.Item) = presenter.removeItem(item)

    /** A products carousel of the cart stopped scrolling: its visible products are tracked. */
    fun trackCarouselScroll(item: CartProductsCarouselItem, recyclerView: RecyclerView) =
        onProductsCarouselVisible(item, Single.fromCallable(CartFragmentCallable(recyclerView)))

    fun trackVisibleItems(item: CartListDiffResult, visibleProducts: Single<*>) =
        trackCarouselViewed(item.title, visibleProducts)

    /** The empty bag's carousel stopped scrolling: its products now in view are tracked. */
    fun bindRecommended(item: CartEmptyViewItem, visibleProducts: Single<*>) =
        trackCarouselViewed(item.title, visibleProducts)

    /** The empty bag's carousel came into view in the list. */
    fun onEmptyCartItemVisible(item: CartEmptyViewItem, visibleProducts: Single<*>) =
        trackCarouselViewed(item.title, visibleProducts)

    /** A products carousel came into view in the list. */
    fun onProductsCarouselVisible(item: CartProductsCarouselItem, visibleProducts: Single<*>) =
        trackCarouselViewed(item.title, visibleProducts)

    /**
     * Tracks the carousel [title] as seen with the products that [visibleProducts] gives (a list
     * of them, or one), once the list has settled; nothing is tracked when none shows.
     */
    private fun trackCarouselViewed(title: String, visibleProducts: Single<*>) {
        disposables.add(
            visibleProducts.delay(TRACKING_DELAY, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .map { result -> (result as? List<*>)?.filterIsInstance<ProductShortData>() ?: listOfNotNull(result as? ProductShortData) }
                .filter { it.isNotEmpty() }
                .subscribe({ products ->
                    val items = products.mapIndexed { index, product -> CollectionItemAnalyticsData.Product.from(product, index + 1) }
                    presenter.analytics.trackCarouselViewed(
                        CarouselViewedAnalyticsData(items),
                        CarouselAnalyticsData(title, "product", title, items.size, items)
                    )
                }, {})
        )
    }

    /** Reads the products in view of a carousel's list when the tracking subscribes. */
    class CartFragmentCallable(recyclerView: RecyclerView) : ViewCallable<List<ProductShortData>>(recyclerView)

    /** The rows last handed to the list; the differ's own list changes only once its diff ends. */
    private var shownItems: List<Any> = emptyList()

    private fun currentItems(): List<Any> = shownItems

    private fun updateItems(items: List<Any>, onFinished: () -> Unit = {}) {
        shownItems = items
        cartAdapter.updateItems(items, onFinished)
    }

    /* CartView */

    /** Replaces the rows from [startIndex] on with [items]; the rows before it stay. */
    override fun showRecyclerItems(contentId: String, startIndex: Int, items: List<Any>) {
        updateItems(currentItems().take(startIndex) + items) {}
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

    override fun showDeliveryInfo() = setDeliveryInfoVisible(true)

    override fun hideDeliveryInfo() = setDeliveryInfoVisible(false)

    /** Shows or hides the tax and delivery note under the order summary. */
    private fun setDeliveryInfoVisible(isVisible: Boolean) {
        updateItems(currentItems().map { if (it is OrderSummaryDataUIItem) it.copy(taxInformationVisibility = isVisible) else it }) {}
    }

    override fun showCartItems(items: List<Any>) {
        binding.emptyTextView.visibility = View.GONE
        binding.checkoutButton.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.VISIBLE
        updateItems(items) {
            if (scrollToOrderSummary) {
                val summaryIndex = items.indexOfFirst { it is OrderSummaryDataUIItem }
                if (summaryIndex >= 0) {
                    scrollToOrderSummary = false
                    binding.recyclerView.scrollToPosition(summaryIndex)
                }
            }
        }
    }

    /** The coupon's error shows as a message on top of the list, until it is cleared. */
    override fun showCouponError(message: String?) {
        message?.let { updateItems(listOf(TopMessageData(it)) + currentItems().filterNot { item -> item is TopMessageData }) {} }
    }

    override fun openUrl(uri: Uri) {
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    override fun clearCouponError() {
        updateItems(currentItems().filterNot { it is TopMessageData }) {}
    }

    override fun showCouponInputError() {
        showToastRes(R.string.cart_coupon_input_error)
    }

    /** The minimum-order notice (the view state's showHasntReachedMinimumOrderDialog): [orderTotal] is short of [minimumOrder]. */
    override fun showTotals(currency: CurrencyData, orderTotal: Float, minimumOrder: Float) {
        val args = MinimumOrderDialogArgs(currency, minimumOrder, minimumOrder - orderTotal)
        // The dialog reads its arguments under the name of its screenArgs property.
        childFragmentManager.showDialogWithClassTag(MinimumOrderDialog().apply { arguments = bundleOf("screenArgs" to args) })
    }

    /** Puts the carousel's products into its row, found by its title. */
    override fun showProductsCarousel(items: List<Any>, carouselViewModel: CartProductsCarouselItem) {
        val carousel = carouselViewModel.copy(products = items.filterIsInstance<ProductShortData>())
        updateItems(currentItems().map { if (it is CartProductsCarouselItem && it.title == carousel.title) carousel else it }) {}
    }

    override fun showRecommendations() {
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun hideRecommendations() {
        updateItems(currentItems().filterNot { it is CartProductsCarouselItem }) {}
    }

    override fun hideCouponCodeInput() {
        binding.addDiscountCodeButton.visibility = View.GONE
    }

    override fun showCouponCodeInput() {
        binding.addDiscountCodeButton.visibility = View.VISIBLE
    }

    override fun showEmptyCart() {
        updateItems(emptyList()) {}
        binding.checkoutButton.visibility = View.GONE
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

    /** The warnings' messages show as messages on top of the list, which scrolls up to them. */
    override fun showWarnings(warnings: List<Cart.Warning>) {
        val messages = warnings.map { TopMessageData(it.message) }
        updateItems(messages + currentItems().filterNot { it is TopMessageData }) { binding.recyclerView.scrollToPosition(0) }
    }

    companion object {
        /** How long a list must rest before its products in view count as seen. */
        const val TRACKING_DELAY = 500L
    }
}
