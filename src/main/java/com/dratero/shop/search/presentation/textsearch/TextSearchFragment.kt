/*
 * Drives the text search screen: it feeds the search field to the presenter, shows results in a
 * grid RecyclerView and reports to analytics only what stayed visible. Typed text is debounced,
 * trimmed, deduplicated and searched, and each result leads to navigateToResults. After every list
 * update or scroll, trackVisibleItems waits and collects the fully visible sections.
 * VisibleItemsConsumer then routes each one to subscribeProductItems, subscribeVisibleBrands or
 * subscribeCarouselItems, which wait again before reporting. Every subscription is added to
 * disposables, which is cleared when the view goes and disposed when the fragment is destroyed.
 */
package com.dratero.shop.search.presentation.textsearch

import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import androidx.core.widget.addTextChangedListener
import app.util.textChanges
import androidx.recyclerview.widget.RecyclerView
import base.AppBarOffsetListener
import base.BindingFragment
import app.ui.catalog2.RecommendedProductsItem as ProductItem
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.analytics.CarouselViewedAnalyticsData
import com.dratero.shop.core.model.analytics.CollectionItemAnalyticsData
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.core.presentation.adapter.ProductGridLayoutManager
import databinding.FragmentTextSearchBinding
import deeplink.TextSearchComponent
import extensions.OnScrollCallbackListener
import app.util.getDrawableOrThrow
import app.util.hide
import app.util.hideKeyboard
import app.util.makeInvisible as invisible
import app.util.show
import app.util.showKeyboard
import app.home2.EditData
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import logging.ErrorLogger
import app.search.model.SearchBrand
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import ui.listeners.BrandsCarouselItem as BrandsSectionItem
import ui.listeners.EditCarouselItem
import app.rx.handlers.GridSpacingDecoration
import app.rx.handlers.SearchResultsView
import textsearch.createSearchAdapter
import app.remoteconfig.UiHelper
import java.util.concurrent.TimeUnit

class TextSearchFragment : BindingFragment<FragmentTextSearchBinding>(), SearchResultsView {

  @InjectPresenter
  lateinit var presenter: TextSearchPresenter

  val component: TextSearchComponent by lazy { TextSearchComponent.create(this) }

  /**
   * Holds only the newest pending visibility check; each call to trackVisibleItems cancels the
   * previous one.
   */
  private var visibleItemsDisposable: Disposable? = null
  /**
   * One slot for all brand sections, so a new brand subscription cancels any pending one.
   */
  private var brandsDisposable: Disposable? = null
  private var searchTextWatcher: TextWatcher? = null
  private val viewStateBundle = Bundle()
  /**
   * Ids already reported as promotion views, shared with CarouselItemViewedConsumer under a lock
   * and never emptied here, so each id is reported once per fragment.
   */
  val trackedItemIds: MutableSet<String> = mutableSetOf()
  /**
   * Pending carousel reports keyed as built in subscribeCarouselItems; a new subscription under
   * the same key replaces and cancels the old one.
   */
  private val carouselDisposables = mutableMapOf<String, Disposable>()
  /**
   * Pending product carousel reports keyed by carousel id, replaced the same way.
   */
  private val productDisposables = mutableMapOf<String, Disposable>()
  private val disposables = CompositeDisposable()

  val searchAdapter: BaseDelegationAdapter<Any> by scheduleAction {
    createSearchAdapter(this)
  }

  override val analyticsScreen: AnalyticsScreen get() = AnalyticsScreen.TextSearch

  override fun showError() {
    searchAdapter.submitList(emptyList())
  }

  override fun showProducts(items: List<Any>) {
    // Tracking is started from the update callback, so sections shown by a new result are checked
    // without waiting for a scroll.
    searchAdapter.updateItems(items) { trackVisibleItems(binding.recyclerView) }
    with(binding.recyclerView) {
      show()
    }
  }

  override fun showEmptyState() {
    activity?.hideKeyboard()
  }

  /**
   * Resets the screen to its start. Clearing the text also reaches afterQueryChanged through the
   * watcher, but the search stream drops empty text, so no search runs; the presenter state is
   * then reset and default content reloaded.
   */
  override fun showFilterPrompt() {
    binding.searchTextView.searchEditText.setText("")
    with(requirePresenter()) {
      query = null
      searchResults = null
      isInitialState = true
      // showError is used here only to empty the adapter list.
      viewState.showError()
      loadDefault()
    }
  }

  override fun showGenderFilter(
    shopTypes: List<GenderType>,
    selectedShopType: GenderType,
  ) {
    binding.shopTypeToolbar.apply {
      title =
        getString(
          R.string.search_in,
          getString(UiHelper.getStringByGender(selectedShopType)).lowercase(),
        )
      selectShopType(
        shopTypes,
        selectedShopType,
      )
    }
  }

  override fun showLoading() {
    with(binding) {
      recyclerView.invisible()
      progressBar.root.show()
    }
  }

  override fun hideLoading() {
    binding.progressBar.root.hide()
  }

  override fun showRetryPrompt() {
    binding.searchTextView.searchEditText.requestFocus()
    activity?.showKeyboard()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBundle(VIEW_STATE, viewStateBundle)
  }

  override fun isBackAllowed(): Boolean {
    with(requirePresenter()) {
      // SearchAbandoned is sent only when the presenter is still in its initial state with a
      // non-empty query; the screen is exited in every case, and back is always allowed.
      if (isInitialState && !query.isNullOrEmpty()) {
        analytics.trackOrderEvent(
          AnalyticsEvent.SearchAbandoned,
          query,
          searchResults,
          mapOf(
            AnalyticsParam.ShopType to shopType.code,
          ),
        )
      }
      router.exit()
    }
    return true
  }

  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)
    val bundle = savedInstanceState?.getBundle(VIEW_STATE)
    if (bundle != null) {
      // putAll merges into the existing bundle, so keys set before restore are kept unless the
      // saved bundle has the same key.
      viewStateBundle.putAll(bundle)
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    initActions()
    toolbar?.let {
      it.navigationIcon =
        context.getDrawableOrThrow(
          R.drawable.ic_arrow_back_black,
        )
    }
    requirePresenter().apply {
      val textChanges =
        binding.searchTextView.searchEditText
          .textChanges(lifecycle = viewLifecycleOwner.lifecycle)
      // The presenter outlives the view, so any pipeline from an earlier view is disposed before a
      // new one is started.
      searchDisposable?.dispose()
      searchDisposable =
        search(
          textChanges
            .debounce(SearchDebounceTime, TimeUnit.MILLISECONDS)
            .map { it.toString().trim() }
            .distinctUntilChanged()
            .filter { it.isNotEmpty() },
          false,
        )
          .switchMapCompletable { navigateToResults() }
          .launch()
    }
    searchTextWatcher =
      binding.searchTextView.searchEditText.addTextChangedListener(
        afterTextChanged = { requirePresenter().afterQueryChanged(it?.toString()) },
      )
    binding.searchTextView.searchEditText.setOnEditorActionListener { _, _, _ ->
      activity?.hideKeyboard()
      true
    }
    binding.recyclerView.run {
      val layoutManager = ProductGridLayoutManager(context, searchAdapter)
      this.layoutManager = layoutManager
      itemAnimator = null
      adapter = searchAdapter
      setOnTouchListener { _, _ ->
        activity?.hideKeyboard()
        // Returning false leaves the touch to the list, so it still scrolls.
        false
      }
      addItemDecoration(
        GridSpacingDecoration(
          this@TextSearchFragment,
          this@TextSearchFragment.resources.getDimensionPixelOffset(R.dimen.margin_16),
          this@TextSearchFragment.resources.getDimensionPixelOffset(R.dimen.margin_24),
        ),
      )
    }
    binding.searchTextView.clearButton.setOnClickListener {
      showFilterPrompt()
    }
    binding.shopTypeToolbar.onTabChangedListener = { shopType ->
      requirePresenter().changeShopType(shopType)
    }
    binding.appBarLayout.addOnOffsetChangedListener(
      object : AppBarOffsetListener() {
        override fun onOffsetChanged(
          layout: AppBarLayout,
          state: State,
        ) {
          if (state == State.IDLE) {
            binding.shopTypeToolbar.setShopTypesDropdownVisibility(false)
          }
        }
      },
    )
    // close gender layout when user started scrolling list
    binding.recyclerView.addOnScrollListener(
      object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
          recyclerView: RecyclerView,
          dx: Int,
          dy: Int,
        ) {
          // Only a user drag closes the dropdown; flings and programmatic scrolls leave it open.
          if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
            binding.shopTypeToolbar.setShopTypesDropdownVisibility(false)
          }
        }
      },
    )
    binding.recyclerView.addOnScrollListener(OnScrollCallbackListener(::trackVisibleItems))
  }

  fun trackVisibleItems(recyclerView: RecyclerView) {
    // Visibility is measured when the Single is subscribed, that is now, and the result is
    // delivered 500 ms later. Disposing first means only the latest scroll or update within that
    // window reaches VisibleItemsConsumer.
    visibleItemsDisposable?.dispose()
    visibleItemsDisposable =
      Single.fromCallable(VisibleSearchItemsCallable(recyclerView))
        .delay(
          BRAND_VIEW_CATALOG_VISIBILITY_DURATION,
          TimeUnit.MILLISECONDS,
        )
        .filter(VisibleItemsNonEmptyPredicate())
        .subscribe(
          VisibleItemsConsumer(recyclerView, this@TextSearchFragment),
          { ErrorLogger.d(it) },
        )
        .also { disposables.add(it) }
  }

  fun subscribeCarouselItems(
    editCarouselItem: EditCarouselItem,
    visibleItemsSingle: Single<List<EditData>>,
  ) {
    // The key is the carousel title followed by its item ids, so the same carousel with changed
    // contents gets its own subscription.
    val carouselIdsString =
      editCarouselItem.editCarouselData.items.joinToString(prefix = editCarouselItem.editCarouselData.title) { it.id }
    // For title "Sale" with ids a and b the key is "Salea, b"; any pending report under that key
    // is cancelled first.
    carouselDisposables[carouselIdsString]?.dispose()
    val disposable =
      visibleItemsSingle
        .delay(
          BRAND_VIEW_CATALOG_VISIBILITY_DURATION,
          TimeUnit.MILLISECONDS,
        )
        .filter(CarouselItemsNonEmptyPredicate())
        .subscribe(
          CarouselItemViewedConsumer(editCarouselItem.editCarouselData, this@TextSearchFragment),
          { ErrorLogger.d(it) },
        )
    carouselDisposables.put(carouselIdsString, disposable)
    disposables.add(disposable)
  }

  fun subscribeProductItems(
    item: ProductItem,
    visibleItemsSingle: Single<List<ProductShortData>>,
  ) {
    val productId = item.carouselId
    // A pending report for the same carousel id is cancelled first, so only the latest visible set
    // is reported.
    productDisposables[productId]?.dispose()
    val disposable =
      visibleItemsSingle
        .delay(
          BRAND_VIEW_CATALOG_VISIBILITY_DURATION,
          TimeUnit.MILLISECONDS,
        )
        .filter(ProductsNonEmptyPredicate())
        .subscribe(
          { visibleProducts ->
            requirePresenter().apply {
              analytics.trackCarouselViewed(
                CarouselViewedAnalyticsData(
                  visibleProducts.map { data ->
                    CollectionItemAnalyticsData.Product.create(
                      data,
                      item.data.indexOf(data) + 1,
                    )
                  },
                ),
                item.toAnalyticsData(),
              )
            }
          },
          { ErrorLogger.d(it) },
        )
    productDisposables.put(productId, disposable)
    disposables.add(disposable)
  }

  fun subscribeVisibleBrands(
    item: BrandsSectionItem,
    visibleItemsSingle: Single<List<SearchBrand>>,
  ) {
    brandsDisposable?.dispose()
    brandsDisposable =
      visibleItemsSingle
        .delay(BRAND_VIEW_CATALOG_VISIBILITY_DURATION, TimeUnit.MILLISECONDS)
        .filter(BrandsNonEmptyPredicate())
        .subscribe(
          BrandCarouselConsumer(item, this@TextSearchFragment),
          { ErrorLogger.d(it) },
        )
        .also { disposables.add(it) }
  }

  /** The toolbar's back button leaves the search. */
  private fun initActions() {
    updateToolbar(null, showBackButton = true)
  }

  override fun createBinding(view: View) = FragmentTextSearchBinding.bind(view)

  override fun onDestroyView() {
    // The saved watcher is removed and the field nulled, so this fragment no longer refers to it.
    searchTextWatcher?.let {
      binding.searchTextView.searchEditText.removeTextChangedListener(it)
      searchTextWatcher = null
    }
    binding.searchTextView.searchEditText.removeTextChangedListener(null)
    // clear disposes all pending subscriptions but keeps the composite usable for the next view;
    // onDestroy uses dispose, after which anything added is disposed at once.
    disposables.clear()
    super.onDestroyView()
  }

  override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()
  }

  override val layoutId: Int
    get() = R.layout.fragment_text_search

  @ProvidePresenter
  fun init(): TextSearchPresenter = component.textSearchPresenter()

  /**
   * Throws if called before Moxy has injected presenter, since the property is lateinit.
   */
  fun requirePresenter(): TextSearchPresenter = presenter

  companion object {
    /**
     * Pause in milliseconds after the last keystroke before a search runs.
     */
    private const val SearchDebounceTime = 500L
    /**
     * Delay in milliseconds between measuring visibility and reporting it, used by all four
     * tracking chains.
     */
    private const val BRAND_VIEW_CATALOG_VISIBILITY_DURATION = 500L
    const val VIEW_STATE = "TEXT_SEARCH_VIEW_STATE"
  }
}
