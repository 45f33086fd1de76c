/*
 * Base class for catalog screens that show a product grid with filter labels, sort and filter
 * buttons, an optional app bar, ribbon, flash-sale countdown and promotion banner. onViewCreated
 * wires these views to the presenter. The presenter then drives the screen back through the
 * ProductListView methods, such as showItems, the banner methods and the ribbon methods. Rx work
 * (countdowns, the deal expiry timer and delayed analytics) is collected in compositeDisposable,
 * which is cleared when the view goes and disposed when the fragment is destroyed. The scope name
 * and the catalog view state bundle are saved with the instance state and read back in onCreate
 * and onViewStateRestored.
 */
package app.dispatch2

import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResultListener
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.viewbinding.ViewBinding
import app.catalog.ui.SortByBottomSheet
import app.di.providers.BindingFragment2
import app.di.providers.FragmentArguments
import app.di.providers.Helpers.listenForDismissRequest
import app.dispatch3.SortOption
import app.home2.FilterLabelData
import app.io.isPositiveRange
import app.ui.catalog.ItemListAdapter
import app.catalog.ui.ProductDiffCallback
import app.ui.state.FilterSortBinding
import app.util.ScrollStateListener
import app.util.applySchedulers
import app.util.dismissAllDialogs
import app.util.hide
import app.util.TextViewUtils.highlightText as highlightMatches
import app.util.show
import app.util.showDialogWithClassTag
import app.util.subscribeSafely
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.analytics.CarouselAnalyticsData
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.core.presentation.adapter.ProductGridLayoutManager
import app.ui.catalog.ProductSpacingDecoration
import com.dratero.shop.core.presentation.widgets.RibbonsView
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import org.threeten.bp.Duration
import org.threeten.bp.ZonedDateTime
import java.util.concurrent.TimeUnit
import java.util.concurrent.Callable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Predicate
import app.presentation.callbacks.FullyVisibleProductsCallable
import com.dratero.shop.core.model.remote.ProductShortData
import timber.log.Timber

/**
 * Subclasses pick the binding type and provide the four abstract members. onViewCreated reads all
 * four, so they must be usable by then. The optional views default to null, and each method that
 * touches a null one does nothing.
 */
abstract class BaseCatalogFragment<Binding : ViewBinding> :
    BindingFragment2<Binding>(), ProductListView {

    private val genderTypeDelegate = FragmentArguments.RequiredArgumentDelegate<GenderType>()
    private val searchQueryDelegate = FragmentArguments.NullableArgumentDelegate<String>()

    var genderType: GenderType by genderTypeDelegate
    var searchQuery: String? by searchQueryDelegate
    /**
     * Set in onCreate before super.onCreate runs. A fresh value joins the class's toString with
     * the hash code, for example "class app.dispatch2.SomeCatalogFragment_123456". A saved value
     * is reused across recreation.
     */
    lateinit var fragmentScopeName: String

    /**
     * Written to the saved state under CATALOG_VIEW_STATE. onViewStateRestored replaces it with
     * the saved bundle when one exists.
     */
    var catalogViewState = Bundle()
    /**
     * Lazy, so the handler is created only when scrollToPosition posts or when teardownToolbar has
     * a runnable to cancel.
     */
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Kept so that teardownToolbar can remove a scroll that is still waiting in the main queue.
     */
    private var pendingRunnable: DelayedScrollRunnable? = null
    /**
     * clear() in onDestroyView leaves it usable for the next view. dispose() in onDestroy ends it
     * for good, and RxJava disposes at once anything added after that.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * The single handles below let a repeat call dispose its own earlier subscription. The same
     * subscriptions are also in compositeDisposable for lifecycle cleanup.
     */
    private var endTimerDisposable: Disposable? = null
    var promoTimerDisposable: Disposable? = null
    var pendingDisposable: Disposable? = null
    private var brandsDisposable: Disposable? = null
    private var productsDisposable: Disposable? = null

    abstract val catalogBinding: FilterSortBinding

    abstract val filterLabelsView: FilterLabelsView

    abstract val recyclerView: RecyclerView

    abstract val catalogPresenter: BaseCatalogPresenter<*>

    open val appBarLayout: AppBarLayout?
        get() = null

    open val coordinatorLayout: CoordinatorLayout?
        get() = null

    open val messageContainer: ViewGroup?
        get() = null

    open val flashSaleBannerView: FlashSaleBannerView?
        get() = null

    open val ribbonsView: RibbonsView?
        get() = null

    /**
     * Lazy, so one adapter is made per fragment instance and reattached each time a view is
     * created.
     */
    val catalogAdapter: ItemListAdapter<Any> by lazy {
        ItemListAdapter(ProductDiffCallback(), MultiLambda4(this, 0))
    }

    /**
     * Fixed expired look: sand background, anthracite text and icon, promo icon, and no click
     * action on the container. It runs when a deal is already over or when the deal timer fires.
     */
    fun showLightningDealExpired() {
        messageContainer?.also { group ->
            val messageTextView = group.findViewById<TextView>(R.id.messageTextView)
            val starImageView = group.findViewById<ImageView>(R.id.starImageView)
            val container = group.findViewById<ConstraintLayout>(R.id.container)
            val textColor = ContextCompat.getColor(group.context, R.color.anthracite_9)
            val iconColor = ContextCompat.getColor(group.context, R.color.anthracite_9)
            val backgroundColor = ContextCompat.getColor(group.context, R.color.sand)
            messageTextView.setText(R.string.lightning_deal_expired)
            messageTextView.setTextColor(textColor)
            starImageView.setImageResource(R.drawable.ic_promo)
            ImageViewCompat.setImageTintList(starImageView, ColorStateList.valueOf(iconColor))
            ViewCompat.setBackgroundTintList(container, ColorStateList.valueOf(backgroundColor))
            container.setOnClickListener(null)
        }
    }

    /**
     * Leaves through the presenter's router and reports the back press as handled.
     */
    final override fun isBackAllowed(): Boolean {
        catalogPresenter.router.exit()
        return true
    }

    final override fun showCatalogLabels(labels: List<FilterLabelData>, selectedLabel: FilterLabelData?) {
        filterLabelsView.also {
            it.show()
            it.setLabels(labels, selectedLabel)
        }
    }

    /**
     * Open dialogs are dismissed whenever visibility changes, as they are on pause.
     */
    final override fun onVisibilityChanged(isVisibleToUser: Boolean) {
        super.onVisibilityChanged(isVisibleToUser)
        dismissAllDialogs(parentFragmentManager)
    }

    /**
     * The earlier countdown is disposed first. Without a banner view, the safe call leaves the
     * handle null and nothing is added.
     */
    final override fun showFlashSaleBanner(endInstant: ZonedDateTime) {
        endTimerDisposable?.dispose()
        endTimerDisposable = flashSaleBannerView?.showCountdown(endInstant)
            ?.also { compositeDisposable.add(it) }
    }

    /**
     * Cancels the waiting scroll before the base teardown runs.
     */
    final override fun teardownToolbar() {
        pendingRunnable?.let {
            mainHandler.removeCallbacks(it)
            pendingRunnable = null
        }
        super.teardownToolbar()
    }

    final override fun hideCatalogLabels() {
        filterLabelsView.hide()
    }

    /**
     * Null entries are dropped. The presenter hears onCatalogUpdated from the adapter's completion
     * callback.
     */
    final override fun showItems(items: List<*>) {
        catalogAdapter.updateItems(items.filterNotNull()) {
            catalogPresenter.onCatalogUpdated()
        }
    }

    final override fun measureRibbonsTextHeight(ribbons: List<String>) {
        ribbonsView?.measureRibbons(ribbons)
    }

    final override fun showOptInPopUp(dialog: DialogFragment) {
        parentFragmentManager.showDialogWithClassTag(dialog)
    }

    /**
     * Acts only when the ribbon is visible. The layout transition is started only when show is
     * true and the list is idle, not while it scrolls or settles.
     */
    final override fun hideRibbon(show: Boolean) {
        ribbonsView?.let {
            if (it.isVisible) {
                it.hide()
                if (show && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    coordinatorLayout?.let { layout ->
                        TransitionManager.beginDelayedTransition(layout, AutoTransition())
                    }
                }
            }
        }
    }

    /**
     * Posted with no delay; the timeout goes to the runnable itself. The elvis throw cannot fire,
     * because the field was assigned on the line above.
     */
    final override fun scrollToPosition(timeout: Int) {
        pendingRunnable = DelayedScrollRunnable(this, timeout)
        mainHandler.post(pendingRunnable ?: throw IllegalArgumentException("Required value was null."))
    }

    /**
     * Unlike showPromotionTextBanner, the message view is made visible here and a click on the
     * group opens the given URL through MessageClickListener.
     */
    final override fun showPromotionMessageUrlTextBanner(textColor: Int, iconColor: Int, backgroundColor: Int, message: String, messageUrl: String) {
        messageContainer?.also { group ->
            val messageTextView = group.findViewById<TextView>(R.id.messageTextView)
            messageTextView.show()
            messageTextView.text = message
            messageTextView.setTextColor(textColor)
            ImageViewCompat.setImageTintList(
                group.findViewById<ImageView>(R.id.starImageView),
                ColorStateList.valueOf(iconColor)
            )
            ViewCompat.setBackgroundTintList(
                group.findViewById<View>(R.id.container),
                ColorStateList.valueOf(backgroundColor)
            )
            group.show()
            group.setOnClickListener(MessageClickListener(this, group, messageUrl))
        }
    }

    /**
     * Restyles the shared container. The click is reset because an earlier URL, code or deal
     * banner may have left a listener on the group.
     */
    final override fun showPromotionTextBanner(message: String, textColor: Int, iconColor: Int, backgroundColor: Int) {
        messageContainer?.also { group ->
            val messageTextView = group.findViewById<TextView>(R.id.messageTextView)
            messageTextView.text = message
            messageTextView.setTextColor(textColor)
            ImageViewCompat.setImageTintList(
                group.findViewById<ImageView>(R.id.starImageView),
                ColorStateList.valueOf(iconColor)
            )
            ViewCompat.setBackgroundTintList(
                group.findViewById<View>(R.id.container),
                ColorStateList.valueOf(backgroundColor)
            )

            // reset container visibility
            group.show()

            // reset click action
            group.setOnClickListener(null)
        }
    }

    final override fun showRibbon(ribbon: RibbonData) {
        ribbonsView?.also {
            it.showRibbon(ribbon)
            it.show()
        }
    }

    /**
     * fragmentScopeName is assigned before super.onCreate so it is already set for anything the
     * base class does during creation.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        val fragmentId =
            savedInstanceState?.getString(State.FRAGMENT_SCOPE_NAME)
                ?: "${javaClass}_${hashCode()}"
        fragmentScopeName = fragmentId
        super.onCreate(savedInstanceState)
    }

    /**
     * Final disposal; after this the fragment's subscriptions cannot be reused.
     */
    override fun onDestroy() {
        compositeDisposable.dispose()
        super.onDestroy()
    }

    /**
     * Only clears, because the fragment may create a new view and subscribe again.
     */
    final override fun onDestroyView() {
        compositeDisposable.clear()
        super.onDestroyView()
    }

    final override fun onPause() {
        super.onPause()
        dismissAllDialogs(parentFragmentManager)
    }

    /**
     * Both values are read back in onCreate and onViewStateRestored.
     */
    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(State.FRAGMENT_SCOPE_NAME, fragmentScopeName)
        outState.putBundle(BaseCatalogFragment.State.CATALOG_VIEW_STATE, catalogViewState)
    }

    /**
     * Runs after the base setup and the toolbar title. Every listener forwards user input to
     * catalogPresenter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showToolbarTitle()

        filterLabelsView.setOnLabelChangeListener(LabelSelectHandler(this))

        catalogBinding.also {
            it.filtersButton.setOnClickListener {
                catalogPresenter.openFilters()
            }
            it.sortByButtonView.setOnClickListener {
                catalogPresenter.openSortBy()
            }
        }

        recyclerView.also { recyclerView ->
            recyclerView.adapter = catalogAdapter
            // With the item animator off, diff updates apply without change animations.
            recyclerView.itemAnimator = null
            recyclerView.layoutManager = ProductGridLayoutManager(recyclerView.context, catalogAdapter)
            recyclerView.addItemDecoration(ProductSpacingDecoration(catalogAdapter))
            // Every scroll state change reaches the presenter, which can decide things such as
            // visibility tracking.
            recyclerView.addOnScrollListener(ScrollStateListener { view, state -> catalogPresenter.onCatalogScrolled(view, state) })
        }

        appBarLayout?.also { it.addOnOffsetChangedListener(CatalogAppBarListener(this)) }
        ribbonsView?.also { it.setOnClickListener { catalogPresenter.onRibbonClicked() } }
        ribbonsView?.also { it.setOnCloseClickListener { catalogPresenter.onRibbonCloseClicked() } }
    }

    /**
     * Saved values override the current ones. A missing key leaves the field as it is.
     */
    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.getString(State.FRAGMENT_SCOPE_NAME)?.let {
            fragmentScopeName = it
        }
        savedInstanceState?.getBundle(BaseCatalogFragment.State.CATALOG_VIEW_STATE)?.let {
            catalogViewState = it
        }
    }

    /**
     * The sort arrow is turned upside down while the sheet is open and turned back on dismiss. The
     * chosen option arrives as a fragment result under "SELECT_SORT_BY_REQUEST" and is passed to
     * the presenter as a bundle.
     */
    final override fun showSortByOptions(currentSortBy: SortOption) {
        catalogBinding.sortByImage.rotation = -180f

        childFragmentManager.let {
            SortByBottomSheet().also { sortDialog ->
                sortDialog.currentSortByOption = currentSortBy
                it.showDialogWithClassTag(sortDialog)
                sortDialog.listenForDismissRequest {
                    catalogBinding.sortByImage.rotation = 0f
                }
                sortDialog.setFragmentResultListener("SELECT_SORT_BY_REQUEST") { _, bundle ->
                    catalogPresenter.onSortByResult(bundle)
                }
            }
        }
    }

    /**
     * A count of 0 shows the plain filters label. Any other count, for example 3, goes through the
     * filters_d format string.
     */
    final override fun showSelectedFiltersCount(count: Int) {
        val binding = catalogBinding
        binding.filtersButton.show()
        binding.filtersButton.text = if (count == 0) {
            requireContext().getString(R.string.filters)
        } else {
            requireContext().getString(R.string.filters_d, count)
        }
    }

    /**
     * Shows a message with a promo code. The message line is hidden when the message is blank, so
     * only the code label and code remain. The code label and code take the text color. A click on
     * the group is handled by CodeCopyClickListener with the code.
     */
    final override fun showPromotionCodeTextBanner(
        textColor: Int,
        iconColor: Int,
        backgroundColor: Int,
        message: String,
        promoCode: String,
    ){
        messageContainer?.also { group ->
            val messageTextView = group.findViewById<TextView>(R.id.messageTextView).also {
                it.isVisible = message.isNotBlank()
            }
            val starImageView = group.findViewById<ImageView>(R.id.starImageView)

            val view = group.findViewById<View>(R.id.container)

            val view6 = group.findViewById<TextView>(R.id.promoCodeLabelTextView)
            val view7 = group.findViewById<TextView>(R.id.promoCodeTextView)

            messageTextView.text = message
            messageTextView.setTextColor(textColor)
            ImageViewCompat.setImageTintList(starImageView, ColorStateList.valueOf(iconColor))
            ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(backgroundColor))
            view6.also {
                it.show()
                it.setTextColor(textColor)
            }
            view7.also {
                it.show()
                it.text = promoCode
                it.setTextColor(textColor)
            }

            // reset container visibility
            group.show()

            // reset click action
            group.setOnClickListener(CodeCopyClickListener(group, promoCode))
        }
    }

    final override fun showLightningDealBanner(message: String, promoCode: String?, endInstant: ZonedDateTime?, textColor: Int, iconColor: Int, backgroundColor: Int) {
        // Expired only when an end time exists and has passed. A null end time means the deal
        // banner never expires here.
        val isExpired = endInstant != null && ZonedDateTime.now() > endInstant
        messageContainer?.also { group ->
            val messageTextView = group.findViewById<TextView>(R.id.messageTextView)

            val starImageView = group.findViewById<ImageView>(R.id.starImageView)

            val view = group.findViewById<ConstraintLayout>(R.id.container)

            when {
                !isExpired -> {
                    messageTextView.text = message
                    // The code is highlighted in the icon color only when the message actually
                    // contains it.
                    if (promoCode != null && message.contains(promoCode)) {
                        messageTextView.highlightMatches(promoCode, iconColor)
                    }
                    messageTextView.setTextColor(textColor)
                    if (promoCode != null) {
                        val onClickListener = CouponCopyClickListener(this, message, promoCode, endInstant, textColor, iconColor, backgroundColor)
                        starImageView.setImageResource(R.drawable.ic_copy)
                        group.setOnClickListener(onClickListener)
                    } else {
                        starImageView.setImageResource(R.drawable.ic_promo)
                        group.setOnClickListener(null)
                    }
                    ImageViewCompat.setImageTintList(starImageView, ColorStateList.valueOf(iconColor))
                    ViewCompat.setBackgroundTintList(view, ColorStateList.valueOf(backgroundColor))
                    // The old timer is disposed before the early returns, so a timer from an
                    // earlier banner cannot switch this one to expired.
                    promoTimerDisposable?.dispose()
                    if (endInstant == null) return
                    // Example: an end 90 seconds away gives a timer of 90000 ms, after which
                    // showLightningDealExpired runs. No timer starts if the duration fails
                    // isPositiveRange.
                    val timeLeft = Duration.between(ZonedDateTime.now(), endInstant)
                    if (!timeLeft.isPositiveRange()) return
                    promoTimerDisposable?.dispose()
                    // Switch to the expired state once the deal ends
                    promoTimerDisposable = Completable.timer(timeLeft.toMillis(), TimeUnit.MILLISECONDS)
                        .applySchedulers()
                        .subscribeSafely { showLightningDealExpired() }
                        .also { compositeDisposable.add(it) }
                }
                else -> {
                    showLightningDealExpired()
                }
            }
        }
    }

    /**
     * Waits 500 ms after the loader succeeds and skips empty results. It then reports the visible
     * brands, along with the full list, as a popular brands carousel view.
     */
    fun loadBrands(
        brands: List<BrandData>,
        loader: Single<List<BrandData>>,
    ) {
        brandsDisposable?.dispose()
        brandsDisposable = loader
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter { it.isNotEmpty() }
            .subscribe(
                /* onSuccess = */ { visibleBrands: List<BrandData> ->
                    // Analytics positions are 1-based within the full brand list
                    val brandItems = brands.mapIndexed { index, brand ->
                        CollectionItemAnalyticsData.Brand.from(brand, index + 1)
                    }
                    // Each visible brand takes its 1-based place in the full list: a brand at
                    // index 2 gets 3. A brand missing from the full list gets indexOf -1 plus 1,
                    // that is 0.
                    val visibleBrandItems = visibleBrands.map { brand ->
                        CollectionItemAnalyticsData.Brand.from(brand, brands.indexOf(brand) + 1)
                    }
                    val data = CarouselAnalyticsData(
                        getString(R.string.popular_brands),
                        "brand",
                        "popular_brands_big",
                        brandItems.size,
                        brandItems
                    )
                    catalogPresenter.trackingRepository.trackCarouselViewed(
                        CarouselViewedAnalyticsData(visibleBrandItems),
                        data
                    )
                },
                /* onError = */ { Timber.e(it) }
            ).also {
                compositeDisposable.add(it)
            }
    }

    /**
     * fromCallable measures the visible products at subscription time. The result is emitted 500
     * ms later, and empty lists are dropped. A new call disposes the previous pending report.
     */
    fun trackCarouselViewed(recyclerView: RecyclerView) {
        productsDisposable?.dispose()
        productsDisposable = Single.fromCallable(VisibleItemsCallable(recyclerView))
            .delay(500L, TimeUnit.MILLISECONDS)
            .filter(NonEmptyListPredicate)
            .subscribe(
                /* onSuccess = */ VisibleItemsConsumer(recyclerView, this),
                /* onError = */ { Timber.e(it) }
            ).also {
                compositeDisposable.add(it)
            }
    }

    /** The products of the carousel's list that are wholly on screen. */
    private class VisibleItemsCallable(private val recyclerView: RecyclerView) : Callable<List<ProductShortData>> {
        /**
         * The shared callable's list is cast and narrowed to products, so other row types in the
         * adapter are not reported.
         */
        override fun call(): List<ProductShortData> =
            (FullyVisibleProductsCallable(recyclerView).call() as List<*>).filterIsInstance<ProductShortData>()
    }

    private object NonEmptyListPredicate : Predicate<List<ProductShortData>> {
        override fun test(products: List<ProductShortData>): Boolean = products.isNotEmpty()
    }

    /** Hands the carousel's products on screen to the presenter, which reports them. */
    private class VisibleItemsConsumer(
        private val recyclerView: RecyclerView,
        private val fragment: BaseCatalogFragment<*>,
    ) : Consumer<List<ProductShortData>> {
        /**
         * A list that left the window during the delay is not reported.
         */
        override fun accept(visibleProducts: List<ProductShortData>) {
            if (recyclerView.isAttachedToWindow) fragment.catalogPresenter.trackCarouselViewed(visibleProducts)
        }
    }

    /**
     * Bundle keys shared by onCreate, onSaveInstanceState and onViewStateRestored.
     */
    private object State {
        const val FRAGMENT_SCOPE_NAME = "FRAGMENT_SCOPE_NAME_STATE"

        const val CATALOG_VIEW_STATE = "CATALOG_VIEW_STATE"
    }

}
