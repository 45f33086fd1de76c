/*
 * A bottom sheet dialog that shows the chosen product (brand, name, image, size and prices),
 * action buttons and a carousel of similar products. The presenter is built in
 * provideCheckoutPresenter with this fragment's screenArgs, then drives the view through the
 * CheckoutView callbacks. Those callbacks relabel and rewire the two buttons, show a title and a
 * coupon code, and fill the carousel. When the carousel is first filled, and whenever its
 * scrolling stops, the dialog collects the products that are fully visible and sends a
 * carousel-viewed analytics event through the presenter's tracker.
 */
package com.dratero.shop.catalog.presentation.product.checkout

import android.app.Dialog
import android.graphics.Paint
import android.os.Bundle
import android.view.View

import androidx.core.view.isVisible

import app.checkout.CheckoutView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dratero.shop.R
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.SchemaOption

import app.ui.state.DialogCheckoutBinding

import analytics.AnalyticsEventFactory

import app.remoteconfig.UiHelper
import app.remoteconfig.buildFilterSummary

import app.di.providers.BaseBottomSheetDialogFragment
import app.di.providers.FragmentArguments
import app.catalog.di.CatalogComponentProvider

import cart.ui.ProductAnalyticsHelper

import app.images.BannerImageLoader

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

import java.util.concurrent.TimeUnit

import app.log.AppLogger

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import app.navigation.args.CheckoutDialogArgs

import app.util.TextViewUtils
import app.util.expand
import app.util.hide
import app.util.show

class CheckoutDialog : BaseBottomSheetDialogFragment<DialogCheckoutBinding>(), CheckoutView {

    /**
     * Required fragment argument, read while the view is set up and copied into the presenter when
     * Moxy asks for it.
     */
    var screenArgs by FragmentArguments.RequiredArgument<CheckoutDialogArgs>()

    /**
     * These hold the latest labels written to the primary and secondary buttons by the show
     * methods.
     */
    private var priceText = ""
    private var continueText = ""

    /**
     * The pending visibility check. It is disposed before a new one starts, so only the latest
     * scroll or expansion gets reported.
     */
    private var similarItemsDisposable: Disposable? = null
    /**
     * Cleared in onDestroyView, which keeps it usable for a new view, and disposed in onDestroy,
     * after which it accepts no more additions.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Lazy, so the application context is reached only when the presenter is first provided; the
     * cast fails if the application does not implement CatalogComponentProvider.
     */
    private val presenterComponent by lazy {
        (requireContext().applicationContext as CatalogComponentProvider).catalogComponent
    }

    @InjectPresenter
    lateinit var presenter: CheckoutPresenter

    override val layoutId = R.layout.dialog_checkout

    override fun createBinding(view: View) = DialogCheckoutBinding.bind(view)

    override fun onDestroy() {
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        disposables.clear()
        super.onDestroyView()
    }

    /**
     * The sheet is forced to the expanded state once it is shown, so it opens at full height
     * rather than its collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener {
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireBinding.apply {
            productsCarouselView.apply {

                closeButton.setOnClickListener { dismiss() }

                TextViewUtils.setText(checkoutBrandNameTextView, screenArgs.brandName)
                TextViewUtils.setText(checkoutProductNameTextView, screenArgs.productName)

                BannerImageLoader.load(checkoutProductImageView, requireContext(), screenArgs.thumbnail)

                screenArgs.variant.let { variant ->

                    val sizeSelectorWithSchemaEnabled = screenArgs.isSizeSelectorWithSchemaEnabled
                        && !variant.mappedSizes.isNullOrEmpty()

                    sizeTextView.text = if (sizeSelectorWithSchemaEnabled) {
                        // preferred options first, then one option per sorted schema
                        val options = buildList {
                            screenArgs.preferredSchemaOptions?.let { addAll(it) }
                            addAll(screenArgs.sortedSchemas.map { SchemaOption(it, null) })
                        }.distinct()

                        UiHelper.buildFilterSummary(
                            context = requireContext(),
                            size = variant.size.orEmpty(),
                            lorvoLin = variant.lorvoLin,
                            sizeUnit = variant.sizeUnit,
                            mappedSizes = variant.mappedSizes,
                            sortedSchemas = options,
                            addTooltip = false,
                        )
                    } else {
                        UiHelper.formatLabelText(requireContext(), variant.size, variant.lorvoLin)
                    }

                    // price
                    val discountPrice = screenArgs.price * 1f
                    val productOldPriceTextView = checkoutOldPriceTextView
                    checkoutPriceTextView.text = UiHelper.formatPriceValue(screenArgs.currency, discountPrice)

                    // old price, struck through
                    val regularPrice = screenArgs.regularPrice
                    // With no regular price, the old-price view is hidden. OR-ing the
                    // strike-through flag keeps the view's other paint flags.
                    if (regularPrice != null) {
                        val regularPriceFloat = regularPrice * 1f
                        productOldPriceTextView.text = UiHelper.formatPriceValue(screenArgs.currency, regularPriceFloat)
                        productOldPriceTextView.paintFlags = productOldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        productOldPriceTextView.show()
                    } else {
                        productOldPriceTextView.hide()
                    }

                }
                // Tapping an item and tapping its add button make the same presenter call, both
                // with false.
                setOnItemClickListener { product, position -> presenter.onSimilarProductSelected(product, position, false) }
                setOnAddItemClickListener { product, position -> presenter.onSimilarProductSelected(product, position, false) }
                setOnFavouriteClickListener { product -> presenter.onFavouriteClick(product) }
                // Each time scrolling stops, the fully visible products are measured again at
                // once; the listener supplies the RecyclerView to inspect.
                setOnCarouselScrollStoppedListener {
                    subscribeSimilarProducts(Single.fromCallable { CarouselVisibleItemsCallable(it).call() }, 0L)
                }
            }
        }
    }

    /**
     * Secondary button goes to the shopping cart, and the primary button, labelled "continue
     * shopping", only dismisses the dialog.
     */
    override fun showRetry() {
        requireBinding.apply {
            continueText = getString(R.string.continue_to_shopping_cart)
            secondaryButton.text = continueText
            secondaryButton.setOnClickListener(NavigateToShoppingCartClickListener())

            priceText = getString(R.string.continue_shopping)
            primaryButton.text = priceText
            primaryButton.setOnClickListener(ContinueShoppingClickListener())
        }
    }

    /**
     * Secondary button opens the bag and the primary button shows the total and starts checkout.
     */
    override fun showTotalText(totalPrice: String?) {
        requireBinding.apply {

            continueText = getString(R.string.view_my_bag)
            secondaryButton.text = continueText
            secondaryButton.setOnClickListener(NavigateToShoppingCartClickListener())

            priceText = getString(R.string.price_checkout, totalPrice)
            primaryButton.text = priceText
            primaryButton.setOnClickListener { presenter.onCheckoutClick() }
        }
    }

    /**
     * The reverse of showRetry's layout: secondary dismisses and primary navigates to the shopping
     * cart.
     */
    override fun showEmptyState() {
        requireBinding.apply {

            continueText = getString(R.string.continue_shopping)
            secondaryButton.text = continueText
            secondaryButton.setOnClickListener(ContinueShoppingClickListener())

            priceText = getString(R.string.continue_to_shopping_cart)
            primaryButton.text = priceText
            primaryButton.setOnClickListener(NavigateToShoppingCartClickListener())
        }
    }

    /**
     * Same as showTotalText, except the secondary button dismisses the dialog instead of opening
     * the bag.
     */
    override fun showPriceText(itemPrice: String?) {
        requireBinding.apply {

            continueText = getString(R.string.continue_shopping)
            secondaryButton.text = continueText
            secondaryButton.setOnClickListener(ContinueShoppingClickListener())

            priceText = getString(R.string.price_checkout, itemPrice)
            primaryButton.text = priceText
            primaryButton.setOnClickListener { presenter.onCheckoutClick() }
        }
    }

    override fun showProducts(products: List<ProductShortData>) {
        requireBinding.productsCarouselView.setProducts(products)
    }

    override fun showTitle(title: String?) {
        val titleLayout = requireBinding.messageLayout
        // True only for a non-null, non-blank title; null or blank hides the whole message layout.
        if (title?.isBlank() == false) {
            titleLayout.messageView.text = title
            titleLayout.root.isVisible = true
        } else {
            titleLayout.root.isVisible = false
        }
    }

    /**
     * The code is shown in the view that hideProgress hides.
     */
    override fun showMessage(couponCode: String?) {
        requireBinding.apply {
            lightningDealCodeTextView.text = couponCode
            lightningDealCodeTextView.show()
        }
    }

    /**
     * The title text is set even for an empty list, but the title, the expansion and the analytics
     * check happen only when there are products.
     */
    override fun showTitledProducts(title: String?, products: List<ProductShortData>) {
        requireBinding.apply {
            productsCarouselTitle.text = title
            val productsCarousel = productsCarouselView
            productsCarousel.setProducts(products)

            if (products.any()) {
                productsCarouselTitle.show()
                productsCarousel.expand(500, null)
                // The 750 ms post is longer than the 500 passed to expand, so the measurement runs
                // after that much time has passed.
                productsCarousel.postDelayed({
                    subscribeSimilarProducts(
                        Single.fromCallable { CarouselVisibleItemsCallable(productsCarousel.binding.contentRecyclerView).call() },
                        0L
                    )
                }, 750L)
            }
        }
    }

    override fun hideProgress() {
        requireBinding.lightningDealCodeTextView.hide()
    }

    /**
     * fromCallable runs the measurement when subscribed, on the subscribing thread, since no
     * subscribeOn is set. delay then emits on RxJava's computation scheduler. Empty results are
     * filtered out, so no event is sent when no product is fully visible.
     */
    private fun subscribeSimilarProducts(single: Single<List<ProductShortData>>, showDelay: Long) {
        similarItemsDisposable?.dispose()
        // The presenter is captured once, so the callback uses the instance that was current when
        // the check began.
        val checkoutPresenter = presenter
        val disposable = single.delay(showDelay, TimeUnit.MILLISECONDS)
            .filter { it.isNotEmpty() }
            .subscribe({ products ->
                val pageProducts = checkoutPresenter.productDetails?.products.orEmpty()
                // One analytics entry for each fully visible product, each built from the whole
                // page list and that product.
                val viewedItems = products.map { product ->
                    AnalyticsEventFactory.createProductData(
                        pageProducts,
                        product,
                        1,
                        CollectionItemAnalyticsData.Product,
                        product,
                    )
                }
                // Every page product is listed with a 1-based index, so three products get indices
                // 1, 2 and 3, whatever is visible.
                val carouselItems = arrayListOf<CollectionItemAnalyticsData>()
                pageProducts.forEachIndexed { index, product ->
                    ProductAnalyticsHelper.addProductItem(
                        index + 1,
                        CollectionItemAnalyticsData.Product,
                        product,
                        carouselItems,
                    )
                }
                // The event pairs the viewed entries with the carousel's title, fixed location
                // labels, total product count and full item list.
                checkoutPresenter.analyticsTracker.trackCarouselViewed(
                    CarouselViewedAnalyticsData(viewedItems),
                    CarouselAnalyticsData(
                        checkoutPresenter.productDetails?.title,
                        "product",
                        "pop_up_similar_items_carousel",
                        pageProducts.size,
                        carouselItems,
                    ),
                )

            }, { AppLogger.error(it) })
        // Tracked in both places: the field lets the next call cancel it, and the composite ends
        // it with the view.
        disposables.add(disposable)
        similarItemsDisposable = disposable
    }

    /**
     * Called through the generated binder's providePresenter; screenArgs is copied in before the
     * presenter is handed back.
     */
    @ProvidePresenter
    fun provideCheckoutPresenter(): CheckoutPresenter = presenterComponent.getCheckoutPresenter().apply {
        screenArgs = this@CheckoutDialog.screenArgs
    }

    /**
     * Closes the dialog without navigating.
     */
    private inner class ContinueShoppingClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            dismiss()
        }
    }

    /**
     * Leaves navigation to the presenter; the dialog itself is not dismissed here.
     */
    private inner class NavigateToShoppingCartClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            presenter.navigateToShoppingCart()
        }
    }

    companion object
}
