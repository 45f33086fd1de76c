/*
 * Fragment for the product screen, driven by a Moxy presenter: the presenter calls the view
 * methods to fill the screen, and the fragment sends clicks, scrolls and photo changes back to it.
 * onViewCreated wires two lists. One is a looping, snapping photo pager with an indicator. The
 * other is a vertical items list whose scroll direction switches bars on or off through the
 * presenter's favourites manager. The app bar offset listener and the items scroll listener are
 * removed when the fragment is hidden and added again when it is shown. Dialogs go through the
 * parent fragment manager and are dismissed on pause and on every hide or show.
 */
package com.dratero.shop.catalog.presentation.product

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BaseFragment
import app.di.providers.FragmentArguments
import base.SnapOnScrollListener
import base.SupportsBackAction
import co.sodalabs.pager.LoopingPagerLayoutManager
import com.github.razir.progressbutton.bindProgressButton
import com.dratero.shop.R
import com.dratero.shop.catalog.navigation.CartParams
import com.dratero.shop.catalog.navigation.ProductScreenArgs
import com.dratero.shop.catalog.navigation.SummaryData
import com.dratero.shop.catalog.presentation.product.checkout.CheckoutDialog
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.extentions.ScrollStateChangedListener
import com.dratero.shop.core.extentions.beGone
import com.dratero.shop.core.extentions.beHidden
import com.dratero.shop.core.extentions.beVisible
import com.dratero.shop.core.extentions.hideButtonProgress
import com.dratero.shop.core.extentions.setButtonText
import com.dratero.shop.core.extentions.update
import com.dratero.shop.core.model.local.Cart
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import common.dismissDialogs
import app.util.showDialog
import databinding.FragmentProductBinding
import delegates.ProductItemsAdapterFactory
import di.ProductComponent
import mapping.LabelPresentationMapper
import model.ProductSize
import com.dratero.shop.core.model.remote.isOutOfStock
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import screen.AppBarOffsetChangedListener
import screen.PhotoSnapPositionListener
import screen.ProductView
import sizes.SelectSizeDialog
import sizes.onAddToCartClicked
import sizes.onSelectSize
import sizes.onViewSizeGuideClicked
import widgets.FixedLabel

class ProductFragment : BaseFragment<FragmentProductBinding>(), ProductView, SupportsBackAction {

    companion object

    @InjectPresenter
    lateinit var presenter: ProductPresenter

    /**
     * Built on first access from findComponentDependencies(); presenterProvider uses it to obtain
     * the presenter.
     */
    private val component by lazy {
        ProductComponent.create(findComponentDependencies())
    }

    private val screenArgs: ProductScreenArgs by FragmentArguments.ScreenArgs()

    private val searchQuery: String by FragmentArguments.Arg()

    private val productPhotosAdapter by lazyAdapter {
        ProductPhotosAdapter(this, ProductPhotosAdapterListener(this))
    }

    private val itemsAdapter by lazyAdapter {
        BaseDelegationAdapter(ProductItemsAdapterFactory(), ProductItemsListener(this))
    }

    override val layoutResId: Int
        get() = R.layout.fragment_product

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.Product

    /**
     * Public and not read inside this class.
     */
    var verticalOffset = 0
    private var photoPosition = 0
    private lateinit var productsScrollListener: RecyclerView.OnScrollListener
    private lateinit var appBarOnOffsetChangedListener: AppBarOffsetChangedListener
    /**
     * Public and never cleared in this class; while it stays true, the items scroll listener
     * ignores every scroll delta.
     */
    var isFirstScroll = true

    /**
     * Kept across recreation under the PRODUCT_VIEW_STATE key: onViewStateRestored reads it back
     * and onSaveInstanceState writes it out. It starts as an empty bundle.
     */
    private var bundleState: Bundle = Bundle()

    /**
     * Moxy calls this to create the presenter; the screen args and search query are copied in
     * before the presenter is returned.
     */
    @ProvidePresenter
    fun presenterProvider(): ProductPresenter {
        val presenter = component.productPresenter()
        presenter.screenArgs = screenArgs
        presenter.searchQuery = searchQuery
        return presenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs on every creation, including recreation after a configuration change.
        presenter.requestReview(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarBack()

        binding.itemsRecyclerView.adapter = itemsAdapter
        // Without an item animator, list updates appear with no change animations.
        binding.itemsRecyclerView.itemAnimator = null
        binding.itemsRecyclerView.layoutManager = LinearLayoutManager(binding.itemsRecyclerView.context)
        // The local copy lets the is-check smart-cast the delegated property.
        val screenArgs = screenArgs
        // When opened from favourites, the cart and inbox buttons are hidden and get no click
        // listeners.
        if (screenArgs is ProductScreenArgs.Value && screenArgs.isFromFavourites) {
            binding.toolbar.cartButton.visibility = View.GONE
            binding.toolbar.inboxButton.visibility = View.GONE
        } else {
            setToolbarButtonClickListener(R.id.cartButton) {
                presenter.cartClicked()
            }
            setToolbarButtonClickListener(R.id.inboxButton) {
                presenter.inboxClicked()
            }
        }
        // Photos page in a loop, and the attached PagerSnapHelper makes each swipe settle on a
        // single photo.
        val layoutManager = LoopingPagerLayoutManager()
        binding.productPhotosRecyclerView.layoutManager = layoutManager
        binding.productPhotosRecyclerView.adapter = productPhotosAdapter

        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.productPhotosRecyclerView)

        // The indicator tracks the snapped photo through its own, unattached snap helper
        binding.productPhotosRecyclerView.addOnScrollListener(
            SnapOnScrollListener(PagerSnapHelper(), binding.photoGalleryIndicatorView::select)
        )

        // The attached snap helper reports the settled photo position to
        // PhotoSnapPositionListener, which is built on this fragment.
        binding.productPhotosRecyclerView.addOnScrollListener(
            SnapOnScrollListener(snapHelper, PhotoSnapPositionListener(this))
        )

        appBarOnOffsetChangedListener = AppBarOffsetChangedListener(this)

        binding.appBarLayout.addOnOffsetChangedListener(appBarOnOffsetChangedListener)

        // Scrolling up (dy < 0) turns the bars on and scrolling down turns them off; dy == 0
        // changes nothing.
        productsScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isFirstScroll) {
                    if (dy < 0) {
                        presenter.favouritesManager.toggleBarsOn()
                    } else if (dy > 0) {
                        presenter.favouritesManager.toggleBarsOff()
                    }
                }
            }
        }

        binding.itemsRecyclerView.addOnScrollListener(productsScrollListener)

        // Visibility tracking runs only when scrolling stops, so visible items are reported once
        // per resting position rather than on every scroll frame.
        binding.itemsRecyclerView.addOnScrollListener(
            ScrollStateChangedListener { recyclerView, newState ->
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    trackVisibleItems(recyclerView)
                }
            }
        )

        binding.favouriteLayout.setOnClickListener {
            presenter.changeFavouriteState()
        }
        binding.shareLayout.setOnClickListener {
            presenter.shareProducts()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // If the bundle or the key is missing, the current bundleState stays as it is.
        savedInstanceState?.getBundle("PRODUCT_VIEW_STATE")?.let {
            bundleState = it
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBundle("PRODUCT_VIEW_STATE", bundleState)
    }

    override fun onPause() {
        super.onPause()
        // Any dialog on the parent manager, such as size selection or checkout, is closed whenever
        // the screen pauses.
        parentFragmentManager.dismissDialogs()
    }

    override fun onDestroyViewBinding() {
        // The listener is removed before super tears the binding down, while binding can still be
        // reached.
        binding.appBarLayout.removeOnOffsetChangedListener(appBarOnOffsetChangedListener)
        super.onDestroyViewBinding()
    }

    override fun onHiddenStateChanged(hidden: Boolean) {
        super.onHiddenStateChanged(hidden)
        // While the fragment is hidden, app bar offsets and item scrolls stop reaching the
        // presenter; showing it again re-adds the same listener instances.
        if (hidden) {
            binding.appBarLayout.removeOnOffsetChangedListener(appBarOnOffsetChangedListener)
            binding.itemsRecyclerView.removeOnScrollListener(productsScrollListener)
        } else {
            binding.appBarLayout.addOnOffsetChangedListener(appBarOnOffsetChangedListener)
            binding.itemsRecyclerView.addOnScrollListener(productsScrollListener)
        }
        parentFragmentManager.dismissDialogs()
    }

    override fun onBackPressed(): Boolean {
        presenter.navigationAction.backClicked()
        // Returning true marks the back press as handled here, and navigation is left to the
        // presenter.
        return true
    }

    override fun createBinding(view: View): FragmentProductBinding {
        return FragmentProductBinding.bind(view)
    }

    /**
     * The position is stored so that showProductPhotos can select it again after the photo list is
     * replaced; scrollToPosition moves the pager without animation.
     */
    override fun selectPhoto(position: Int) {
        photoPosition = position
        binding.photoGalleryIndicatorView.select(position)
        binding.productPhotosRecyclerView.scrollToPosition(position)
    }

    override fun showProduct(product: ProductData) {
        showToolbarTitle(product.info.title)
        binding.coordinatorLayout.beVisible()
        showProductPhotos(product.photoUrls)
        showLabels(product.labels)
        presenter.onPhotoPositionChanged(-1, 0)
        binding.favouriteLayout.beVisible()
        // Binds the checkout button to this fragment's lifecycle for the progress library;
        // hideButtonProgress then clears any spinner left from an earlier state.
        bindProgressButton(binding.checkoutButton)
        binding.checkoutButton.hideButtonProgress()
        binding.checkoutButton.setOnClickListener {
            presenter.checkoutClicked()
        }
        // An out-of-stock product gets a disabled checkout button, dimmed to 25% alpha, with the
        // out-of-stock text, and the favourite and share actions are hidden. The click listener
        // set above stays attached.
        if (product.isOutOfStock()) {
            binding.checkoutButton.isEnabled = false
            binding.checkoutButton.alpha = 0.25f
            binding.checkoutButton.setText(R.string.out_of_stock)
            binding.favouriteLayout.beGone()
            binding.shareLayout.beGone()
        }
        val params = binding.itemsRecyclerView.layoutParams as ViewGroup.MarginLayoutParams
        // Keep the items list clear of the bottom layout
        if (ViewCompat.isLaidOut(binding.bottomLayout) && !binding.bottomLayout.isLayoutRequested) {
            params.bottomMargin = binding.bottomLayout.height
        } else {
            binding.bottomLayout.addOnLayoutChangeListener(BottomMarginLayoutListener(params, binding))
        }
    }

    override fun hideBottomLayout() {
        binding.bottomLayout.beHidden()
    }

    override fun showBottomLayout() {
        binding.bottomLayout.visibility = View.VISIBLE
        // The layout slides up from one full height below its resting place; for example, a height
        // of 120 px starts it 120 px lower. It moves over 500 ms, and fillAfter keeps the final
        // position. A height of 0 gives no visible slide.
        val animation = TranslateAnimation(0f, 0f, binding.bottomLayout.height.toFloat(), 0f)
        animation.duration = 500
        animation.fillAfter = true
        binding.bottomLayout.startAnimation(animation)
    }

    override fun showProgress() {
        binding.progressBar.root.beVisible()
    }

    override fun hideProgress() {
        binding.progressBar.root.beGone()
    }

    /**
     * Labels are rebuilt from scratch on each call; a null or empty list leaves the layout empty.
     */
    fun showLabels(labels: List<LabelData>?) {
        binding.labelsLayout.removeAllViews()

        labels?.forEach { label ->
            val labelView = FixedLabel(context, 0)

            labelView.setTitle(label.text)
            labelView.setColors(LabelPresentationMapper.map(context, label))
            binding.labelsLayout.addView(labelView)
        }
    }

    override fun showItems(items: List<Any>) {
        itemsAdapter.setItems(items) {
            // The adapter calls back after the update is applied. Tracking is skipped if the
            // fragment is no longer added by then.
            if (!isAdded) return@setItems

            trackVisibleItems(binding.itemsRecyclerView)
        }
    }

    /**
     * Both the idle-scroll listener and showItems go through here, so the presenter sees the
     * visible items after each list update and after each scroll stops.
     */
    private fun trackVisibleItems(recyclerView: RecyclerView) {
        presenter.trackVisibleItems(recyclerView)
    }

    fun showProductPhotos(urls: List<String>) {
        binding.productPhotosRecyclerView.beVisible()
        productPhotosAdapter.setItems(urls)
        // The count is read from the adapter's list after setItems. photoPosition starts at 0 and
        // changes only in selectPhoto.
        binding.photoGalleryIndicatorView.setCount(productPhotosAdapter.productPhotoUrls.size)
        binding.photoGalleryIndicatorView.select(photoPosition)
    }

    override fun showSizeSelection(product: ProductData, selectedSize: ProductSize?) {
        // A null sizes list is passed as an empty list.
        val dialog = SelectSizeDialog.newInstance(product.sizes.orEmpty(), selectedSize)
        parentFragmentManager.showDialog(dialog)

        // Callbacks are attached after the dialog is shown. Add-to-cart records the chosen size
        // first and only then triggers the add, so the presenter acts on that size.
        dialog.onSelectSize {
            presenter.selectSize(it)
        }
        dialog.onAddToCartClicked {
            presenter.selectSize(it)
            presenter.addToCartClicked()
        }
        dialog.onViewSizeGuideClicked {
            presenter.sizeGuideClicked()
        }
    }

    override fun showCheckoutDialog(
        product: ProductData,
        cartItem: Cart.Item,
        selectedSize: ProductSize,
        orderSummaryData: Cart.OrderSummaryData?
    ) {
        // This value is non-null only for a Value opened from favourites, and its nullness becomes
        // the favourites flag passed to CartParams.
        val screenArgs = (screenArgs as? ProductScreenArgs.Value)?.takeIf {
            it.isFromFavourites
        }
        // A product with no photos gets an empty photo URL.
        val params = CartParams(
            product.id,
            product.photoUrls.firstOrNull().orEmpty(),
            product.price,
            product.discount,
            product.currency,
            product.info.title,
            cartItem,
            selectedSize,
            screenArgs != null,
            orderSummaryData?.let {
                // The first value is the difference between fullPrice and discountPrice; for
                // example, 50 and 40 give 10. Without an order summary, no SummaryData is passed.
                SummaryData(
                    it.fullPrice - it.discountPrice,
                    it.hasDiscount(),
                    it.currency
                )
            }
        )
        val dialog = CheckoutDialog.newInstance(params)
        parentFragmentManager.showDialog(dialog)
    }

    override fun setFavouriteSelected(selected: Boolean) {
        binding.favouriteButton.isSelected = selected
    }

    override fun resetCheckoutButton() {
        binding.checkoutButton.update(null)
    }

    override fun showShortProduct(product: ProductShortData, selectedSize: ProductSize?) {
        showToolbarTitle(product.title)
        binding.coordinatorLayout.beVisible()
        // A missing photo URL still passes a one-element list holding an empty string. Unlike
        // showProduct, this sets up neither the checkout button nor the bottom margin.
        showProductPhotos(listOf(product.photoUrl.orEmpty()))
        showLabels(product.labels)
    }

    override fun showAddToCartButton() {
        // The checkout button shows the add-to-cart text, and any progress spinner is cleared.
        binding.checkoutButton.setButtonText(R.string.add_to_cart)
        binding.checkoutButton.hideButtonProgress()
    }
}
