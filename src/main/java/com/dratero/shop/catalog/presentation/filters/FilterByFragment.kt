/*
 * Shows the choices for one filter dimension of a catalog screen (gender, colours, brands,
 * patterns, category tree, discount, sizes, scores or a price range) and lets the user change them
 * before showing results. The presenter comes from a DI component picked by the filter kind and
 * scope name, gets the four required arguments, and then drives the screen by calling the view
 * methods below. Most of those methods build an adapter and push a new full-size RecyclerView onto
 * contentLayout, so lists stack up. Back press pops the top list and refreshes the one beneath it.
 * The price range instead replaces every stacked view, and its slider is kept in priceSlider so a
 * later reset can reach it.
 */
package com.dratero.shop.catalog.presentation.filters

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.ScreenLifecycle as BackPressHandler
import app.di.providers.BindingFragment2
import base.requiredArgument
import progress.bindProgressButton
import progress.hideProgressIndicator
import buttons.drawableActive
import com.dratero.shop.core.extentions.setButtonText
import app.ui.catalog2.CarouselCallbacks
import app.dispatch3.CategoryTree.CategoryTreeNode
import com.google.android.material.slider.RangeSlider
import com.dratero.shop.R
import app.product.details.FilterType as FilterByType
import com.dratero.shop.catalog.presentation.filters.CatalogFilter as FiltersType
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.model.remote.CurrencyData
import app.ui.state.FragmentFilterByBinding
import app.catalog.di.CatalogComponent2
import app.catalog.di.getCollectionComponent
import app.catalog.di.getFilterByComponent
import app.catalog.di.getFiltersComponent
import app.catalog.di.getSearchComponent
import app.util.TextViewUtils
import app.util.disableWithAlpha
import app.util.enable
import app.util.getDimensionPixelSize
import app.util.hide
import app.util.show
import app.filters.BrandFilterItem
import app.filters.DefaultFilterAdapter
import app.filters.FilterClickHandler as DiscountSelectionHandler
import app.filters.FilterAdapter
import app.filters.FilterItemLabelFunction
import app.filters.ScreenActionRunner
import app.filters.FilterIconBinder
import app.filters.FilterItemsBuilder
import app.filters.FilterListItem
import app.filters.FilterSelectionHandler
import app.filters.FilterSpacingDecoration
import app.filters.BrandFilterView as FiltersView
import app.filters.GenderSelectionHandler
import app.filters.SelectedTypesHandler as GoodOnYouSelectionHandler
import app.filters.ItemClickDispatcher
import app.filters.SelectedItemsHandler as PatternSelectionHandler
import app.filters.PriceRangeListener
import app.filters.FilterItemStyler as ResponseMapper
import app.filters.SelectedBrandsHandler
import app.filters.SelectedBrandsRequestHandler
import app.filters.SelectedItemsHandler2
import app.filters.SelectedSizesHandler
import app.filters.SizeFilterAdapter
import app.filters.SpanSizeProvider
import app.filters.TreeFilterAdapter
import app.home2.FilterBrandData
import app.home2.FilterColor
import app.home2.FilterDiscountBucketData
import app.home2.FilterGoodOnYouScoreData
import app.home2.FilterPatternData
import app.home2.FilterSizeData
import app.remoteconfig.UiHelper
import goodonyou.GoodOnYouScoreStyler
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import pricebinding.LayoutFilterByPriceBinding
import progress.setTextRes
import progress.showProgress
import selectall.FilterSelectAllHandler

class FilterByFragment : BindingFragment2<FragmentFilterByBinding>(), FiltersView,
    BackPressHandler {
    override val analyticsScreen = AnalyticsScreen.FilterBy

    override val layoutId = R.layout.fragment_filter_by

    /**
     * Each argument is set as a public var by whoever creates the fragment and read back only
     * through the private getter under it.
     */
    var filtersTypeState by requiredArgument<FiltersType>()
    private val filtersType get() = filtersTypeState

    var filterByTypeState by requiredArgument<FilterByType>()
    private val filterByType get() = filterByTypeState

    var genderTypeState by requiredArgument<GenderType>()
    private val genderType get() = genderTypeState

    var defaultShopTypeState by requiredArgument<GenderType>()
    private val defaultShopType get() = defaultShopTypeState

    @InjectPresenter
    lateinit var presenter: FilterByPresenter

    /**
     * Lazy, so the component is looked up only when the presenter is first provided.
     */
    private val presenterDependencies by lazy { CatalogComponent2.get() }

    /**
     * Non-null only after showPriceRange has run, so hideLoading does nothing on every other
     * filter kind.
     */
    private var priceSlider: RangeSlider? = null

    @ProvidePresenter
    fun providePresenter(): FilterByPresenter {
        // The when covers all four filter kinds with no else branch. The scope name picks which
        // component instance supplies the presenter.
        val presenter = when (val value = filtersType) {
            is FiltersType.CategoryFilters ->
                presenterDependencies.getFiltersComponent(value.filterScopeName).filterByPresenter
            is FiltersType.CollectionFilters ->
                presenterDependencies.getCollectionComponent(value.filterScopeName).filterByPresenter
            is FiltersType.SearchCatalogFilters ->
                presenterDependencies.getSearchComponent(value.filterScopeName).filterByPresenter
            is FiltersType.BrandFilters ->
                presenterDependencies.getFilterByComponent(value.filterScopeName).filterByPresenter
        }
        // The arguments are copied onto the presenter before it is returned to Moxy, so they are
        // already there by the time the presenter starts calling this view.
        presenter.filtersType = filtersType
        presenter.filterByType = filterByType
        presenter.genderType = genderType
        presenter.defaultShopType = defaultShopType
        return presenter
    }

    override fun createBinding(view: View): FragmentFilterByBinding = FragmentFilterByBinding.bind(view)

    override fun trackScreenView(customParams: Map<AnalyticsParam, Any>?) {
        // The incoming parameters are replaced by the selected filter type
        super.trackScreenView(mapOf(AnalyticsParam.FilterBy to filterByType.analyticsName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar title comes from the filter dimension being edited.
        showToolbarTitle(filterByType.titleRes)
        with(binding) {
            toolbar.clearTextView.setOnClickListener {
                presenter.onClearTap()
            }
            // Binds the button for progress display, which showError and showCount rely on later.
            bindProgressButton(showResultsButton)
            showResultsButton.setOnClickListener {
                presenter.presentResults()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun clearPlaceholderText() {
        with(binding) {
            // Only acts while the placeholder is visible, so calling it again when nothing is
            // shown is harmless.
            if (emptyPlaceholderTextView.isVisible) {
                emptyPlaceholderTextView.text = ""
                emptyPlaceholderTextView.hide()
            }
        }
    }

    private fun showFilterList(adapter: FilterAdapter<*>) {
        // Each call adds another list on top of the earlier ones. The opaque primary background
        // hides the lists underneath, and isBackAllowed removes them one at a time.
        val recyclerView = RecyclerView(context).apply {
            layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            setBackgroundColor(ContextCompat.getColor(
                this@FilterByFragment.context,
                R.color.colorPrimary
            ))
            layoutManager = LinearLayoutManager(context)
            // With no item animator, notifyItemChanged redraws a selection toggle at once, with no
            // change animation.
            itemAnimator = null
            this.adapter = adapter
        }
        binding.contentLayout.addView(recyclerView)
    }

    private fun showPlaceholderMessage(@StringRes resId: Int) {
        with(binding) {
            emptyPlaceholderTextView.setText(resId)
            emptyPlaceholderTextView.show()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun isBackAllowed(): Boolean {
        with(binding) {
            // Example: a category list with a subcategory list opened on top gives two children.
            // Back removes the subcategory list and refreshes the category list so its rows show
            // any selection changed above. With one child or none, the router exits instead.
            // Either way true is returned.
            if (contentLayout.childCount > 1) {
                contentLayout.removeViewAt(contentLayout.childCount - 1)
                val view = contentLayout.getChildAt(contentLayout.childCount - 1)
                if (view is RecyclerView) {
                    view.adapter?.notifyDataSetChanged()
                }
                return true
            }
        }
        presenter.router.exit()
        return true
    }

    override fun showGenders(values: List<GenderType>, selectedValue: GenderType) {
        // The list is not unique. The single selected value is inserted at index 0 after
        // construction, and only its own row is redrawn.
        val adapter = FilterAdapter(
            isUnique = false,
            isHorizontal = false,
            origins = values,
            selectionHandler = GenderSelectionHandler(this),
            labelResolver = { getString(UiHelper.genderStringRes(it)) }
        )
        adapter.selectedItems.add(0, selectedValue)
        adapter.notifyItemChanged(adapter.items.indexOf(selectedValue))
        showFilterList(adapter)
    }

    override fun setGender(value: GenderType) {
        with(binding) {
            if (contentLayout.childCount != 0) {
                // The type argument is erased at runtime, so this matches the first list that has
                // any FilterAdapter.
                val adapter = contentLayout.children
                    .filterIsInstance<RecyclerView>()
                    .map { it.adapter }
                    .filterIsInstance<FilterAdapter<GenderType>>()
                    .firstOrNull()
                if (adapter != null) {
                    // The full refresh unmarks the previously selected row before the new value is
                    // added and its row redrawn.
                    adapter.selectedItems.clear()
                    adapter.notifyDataSetChanged()
                    adapter.selectedItems.add(0, value)
                    adapter.notifyItemChanged(adapter.items.indexOf(value))
                }
            }
        }
    }

    override fun showCategories(
        values: List<FilterColor>,
        selectedValues: List<FilterColor>
    ) {
        // When there are no colours, only the placeholder is shown and no list is pushed.
        if (values.isEmpty()) {
            showPlaceholderMessage(R.string.no_colors)
        } else {
            clearPlaceholderText()
            showFilterList(FilterAdapter(
                isUnique = true,
                isHorizontal = true,
                origins = values,
                selected = ArrayList(selectedValues),
                selectionHandler = SelectedItemsHandler2(this),
                labelResolver = {
                    it.name.orEmpty()
                },
                styler = FilterIconBinder(this)
            ))
        }
    }

    override fun showBrands(
        values: List<FilterBrandData>,
        selectedValues: List<FilterBrandData>
    ) {
        if (values.isEmpty()) {
            showPlaceholderMessage(R.string.no_brands)
        } else {
            showFilterList(DefaultFilterAdapter(
                isUnique = true,
                isHorizontal = true,
                origins = buildList<BrandFilterItem> {
                    // A select-all row leads the list only when at least one brand is a favourite.
                    // Example: three brands with one favourite give four rows, with select-all at
                    // position 0.
                    if (values.any { it.inFavourites }) {
                        add(BrandFilterItem.SelectAllItem)
                    }
                    addAll(values.map { BrandFilterItem.BrandItem(it) })
                },
                selectedItems = FilterItemsBuilder.buildItems(values, selectedValues).toMutableList(),
                callbackDispatcher = FilterSelectionHandler(
                    onSelectAll = FilterSelectAllHandler(this@FilterByFragment),
                    onSelectionChanged = SelectedBrandsHandler(this@FilterByFragment)
                ),
                labelResolver = CarouselCallbacks(context, 1),
                styler = ResponseMapper(context)
            ))
        }
    }

    override fun showError() {
        // Starts the progress display only if the button is not already showing it.
        if (!binding.showResultsButton.drawableActive) {
            binding.showResultsButton.showProgress(null)
        }
    }

    override fun showEmptyState() {
        // Resets the selection in every stacked list, not just the top one.
        binding.contentLayout.children.filterIsInstance<RecyclerView>().forEach { listTemp ->
            val itemAdapter = listTemp.adapter
            when {
                itemAdapter is FilterAdapter<*> -> {
                    // A FilterAdapter has no record of which rows were marked, so the whole list
                    // is refreshed.
                    itemAdapter.selectedItems.clear()
                    itemAdapter.notifyDataSetChanged()
                }
                itemAdapter is SizeFilterAdapter -> {
                    val selectedSizes = itemAdapter.selected
                    // Row positions are looked up by size id before the selection is cleared.
                    // Example: selected ids 5 and 9 at rows 2 and 7 give notifies for 2 and 7. An
                    // id with no matching SizeItem yields -1 and is dropped by takeIf.
                    val itemsIndexes = selectedSizes.mapNotNull { size ->
                        itemAdapter.items.indexOfFirst { item -> item is FilterListItem.SizeItem && item.id == size.id }.takeIf { it != -1 }
                    }
                    selectedSizes.clear()
                    itemsIndexes.forEach { index ->
                        itemAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun hideContent() {
        // The clear action in the toolbar is hidden here and shown again by showLoading.
        binding.toolbar.clearTextView.hide()
    }

    override fun showLoading() {
        binding.toolbar.clearTextView.show()
    }

    override fun hideLoading() {
        // Moves both thumbs back to the slider ends and applies that range. Example: bounds
        // 10..200 with thumbs at 30..90 become 10..200, and applyPriceRange(10, 200) is sent.
        priceSlider?.let {
            it.values = listOf(it.valueFrom, it.valueTo)
            presenter.applyPriceRange(it.valueFrom.toInt(), it.valueTo.toInt(), shouldApply = true)
        }
    }

    override fun showPriceRange(
        minPrice: Int,
        maxPrice: Int,
        minSelectedPrice: Int?,
        maxSelectedPrice: Int?,
        currencyData: CurrencyData
    ) {
        LayoutFilterByPriceBinding.inflate(layoutInflater).apply {
            // Unlike the list filters, the price layout replaces every view instead of stacking on
            // top.
            binding.contentLayout.removeAllViews()
            binding.contentLayout.addView(root)
            priceSlider = rangeSlider
            // The slider can be moved only when more than one step separates the bounds. Example:
            // 10..11 and 50..50 both leave it disabled.
            rangeSlider.isEnabled = maxPrice - minPrice > 1
            rangeSlider.valueFrom = minPrice.toFloat()
            // RangeSlider needs valueFrom below valueTo, so equal bounds are widened by one.
            // Example: min = max = 50 gives 50..51.
            rangeSlider.valueTo = if (minPrice == maxPrice) (maxPrice + 1).toFloat() else maxPrice.toFloat()
            rangeSlider.stepSize = 1f
            // A missing selected bound falls back to the matching slider end.
            val from = minSelectedPrice?.toFloat() ?: rangeSlider.valueFrom
            val to = maxSelectedPrice?.toFloat() ?: rangeSlider.valueTo
            rangeSlider.values = listOf(from, to)
            minPriceTextView.text = UiHelper.formatPriceValue(currencyData, from)
            maxPriceTextView.text = UiHelper.formatPriceValue(currencyData, to)
            // Changes while dragging go to PriceRangeListener. The presenter gets the range only
            // when the finger is lifted, below.
            rangeSlider.addOnChangeListener(PriceRangeListener(this, currencyData))
            rangeSlider.addOnSliderTouchListener(object : RangeSlider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider: RangeSlider) = Unit

                override fun onStopTrackingTouch(slider: RangeSlider) {
                    presenter.applyPriceRange(
                        slider.values[0].toInt(),
                        slider.values[1].toInt(),
                        shouldApply = true
                    )
                }
            })
        }
    }

    override fun showBrandsList(
        availableBrands: List<FilterBrandData>,
        selectedBrands: List<FilterBrandData>
    ) {
        // Updates the brand list already on screen in place. Without one, nothing happens.
        val brandsAdapter = binding.contentLayout.children
            .filterIsInstance<RecyclerView>()
            .map { it.adapter }
            .filterIsInstance<DefaultFilterAdapter>()
            .firstOrNull()
        if (brandsAdapter != null) {
            // The new selection is built the same way showBrands builds its initial one.
            val updatedItems = FilterItemsBuilder.buildItems(availableBrands, selectedBrands)
            val oldList = brandsAdapter.selectedItems.toList()
            brandsAdapter.selectedItems.clear()
            brandsAdapter.selectedItems.addAll(updatedItems)

            // Only rows whose selected state changed are redrawn. Example: old {A, B} and new {B,
            // C} redraw the rows for A and C only.
            brandsAdapter.items.forEachIndexed { i, item ->
                if (oldList.contains(item) != brandsAdapter.selectedItems.contains(item)) {
                    brandsAdapter.notifyItemChanged(i)
                }
            }
        }
    }

    override fun showCount(count: Int) {
        with(binding) {
            // count is passed both as the plural quantity and as the format argument.
            val result = resources.getQuantityString(R.plurals.show_d_results, count, count)
            showResultsButton.hideProgressIndicator()
            showResultsButton.text = result
            // Zero results leave the button disabled at 25% alpha, so an empty result cannot be
            // opened.
            if (count > 0) {
                showResultsButton.enable()
            } else {
                showResultsButton.disableWithAlpha(0.25f)
            }
        }
    }

    override fun showPosition(position: Int, count: Int) {
        // position is a string resource id. A positive count is appended through the s_d format,
        // and zero shows the label alone.
        binding.toolbar.titleTextView.text = if (count > 0) {
            getString(R.string.s_d, getString(position), count)
        } else {
            getString(position)
        }
    }

    override fun clearSelection() {
        with(binding) {
            // Restores the plain label and re-enables the button, undoing a disabled zero-count
            // state.
            showResultsButton.setTextRes(R.string.show_results)
            showResultsButton.enable()
        }
    }

    override fun showBrandItems(
        values: List<FilterPatternData>,
        selectedValues: List<FilterPatternData>
    ) {
        if (values.isEmpty()) {
            showPlaceholderMessage(R.string.no_patterns)
        } else {
            clearPlaceholderText()
            showFilterList(FilterAdapter(
                isUnique = true,
                isHorizontal = true,
                origins = values,
                selected = ArrayList(selectedValues),
                selectionHandler = PatternSelectionHandler(this@FilterByFragment),
                labelResolver = {
                    it.name
                }
            ))
        }
    }

    override fun showSortOptions(
        category: CategoryTreeNode?,
        selectedValues: List<CategoryTreeNode>
    ) {
        // A missing category and a category with no children both get the same placeholder.
        if (category == null || category.children.isNullOrEmpty()) {
            showPlaceholderMessage(R.string.no_categories)
        } else {
            clearPlaceholderText()
            showFilterList(TreeFilterAdapter(
                rootNode = category,
                listener = ItemClickDispatcher(this@FilterByFragment, 0),
                selectedItems = selectedValues.toMutableList(),
                onItemToggled = SelectedBrandsRequestHandler(this@FilterByFragment),
                subtitleProvider = FilterItemLabelFunction(category, this@FilterByFragment, selectedValues)
            ))
        }
    }

    override fun showSelectedItem(
        values: List<FilterDiscountBucketData>,
        selectedValue: FilterDiscountBucketData?
    ) {
        if (values.isEmpty()) {
            showPlaceholderMessage(R.string.no_discounts)
        } else {
            clearPlaceholderText()
            // Single choice like gender: the list is not unique, and at most one pre-selected
            // value is added after construction.
            val adapter = FilterAdapter(
                isUnique = false,
                isHorizontal = true,
                origins = values,
                selectionHandler = DiscountSelectionHandler(this, 0),
                labelResolver = {
                    it.name
                }
            )
            // A null selection leaves every row unmarked.
            if (selectedValue != null) {
                adapter.selectedItems.add(0, selectedValue)
                adapter.notifyItemChanged(adapter.items.indexOf(selectedValue))
            }
            showFilterList(adapter)
        }
    }

    override fun showFilters(
        values: List<FilterSizeData>,
        selectedValues: List<FilterSizeData>,
        schemasOrder: List<String>,
        hasSize: Boolean
    ) {
        if (values.isEmpty()) {
            showPlaceholderMessage(R.string.no_sizes)
        } else {
            clearPlaceholderText()
            // hasSize chooses between a grid laid out by size schema and a flat list of the same
            // sizes.
            if (hasSize) {
                val adapter = SizeFilterAdapter(
                    originals = values,
                    selected = ArrayList(selectedValues),
                    selectListener = SelectedSizesHandler(this@FilterByFragment),
                    schemasOrder = schemasOrder
                )
                val recyclerView = RecyclerView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    val padding = this@FilterByFragment.context.getDimensionPixelSize(R.dimen.margin_16)
                    // Horizontal padding is replaced and vertical padding kept.
                    // FilterSpacingDecoration gets the same padding value along with a larger
                    // margin.
                    setPadding(padding, this.paddingTop, padding, this.paddingBottom)
                    setBackgroundColor(ContextCompat.getColor(
                        this@FilterByFragment.context,
                        R.color.colorPrimary
                    ))
                    // Each item's span is chosen by SpanSizeProvider from the adapter, out of
                    // SPAN_COUNT columns.
                    layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
                        spanSizeLookup = SpanSizeProvider(adapter)
                    }
                    itemAnimator = null

                    val marginOffset = context.getDimensionPixelSize(R.dimen.margin_24)
                    addItemDecoration(FilterSpacingDecoration(adapter, padding, marginOffset))

                    this.adapter = adapter
                }
                binding.contentLayout.addView(recyclerView)
            } else {
                val adapter = FilterAdapter(
                    isUnique = true,
                    isHorizontal = true,
                    origins = values,
                    selected = ArrayList(selectedValues),
                    selectionHandler = SelectedSizesHandler(this@FilterByFragment),
                    labelResolver = {
                        it.name
                    }
                )
                showFilterList(adapter)
            }
        }
    }

    override fun showFilterBrands(
        values: List<FilterGoodOnYouScoreData>,
        selectedValues: List<FilterGoodOnYouScoreData>
    ) {
        if (values.isEmpty()) {
            showPlaceholderMessage(R.string.no_good_on_you_scores)
        } else {
            clearPlaceholderText()
            showFilterList(FilterAdapter(
                isUnique = true,
                isHorizontal = true,
                origins = values,
                selected = selectedValues.toMutableList(),
                selectionHandler = GoodOnYouSelectionHandler(this@FilterByFragment),
                labelResolver = {
                    it.name
                },
                styler = GoodOnYouScoreStyler(this@FilterByFragment)
            ))
            // Part of the rated text becomes a link. Tapping it runs ScreenActionRunner for this
            // fragment.
            with(TextViewUtils) { binding.goodOnYouLinkLayout.providedByGoodOnYouTextView.linkifyText(
                context.getString(R.string.learn_how_this_is_rated)
            ) {
                ScreenActionRunner(this@FilterByFragment, 0)()
            } }
            // The link layout is shown only when there are scores to list.
            binding.goodOnYouLinkLayout.root.show()
        }
    }

    /** A category row with children opens their list on top of the current one. */
    fun onCategoryItemClick(category: CategoryTreeNode, selectedValues: List<CategoryTreeNode>) {
        // If the caller's list is already mutable, that same instance is kept, so toggles here
        // change the list the caller holds. Otherwise a copy is used.
        showFilterList(TreeFilterAdapter(
            rootNode = category,
            listener = ItemClickDispatcher(this, 0),
            selectedItems = selectedValues as? MutableList<CategoryTreeNode> ?: selectedValues.toMutableList(),
            onItemToggled = SelectedBrandsRequestHandler(this),
            subtitleProvider = FilterItemLabelFunction(category, this, selectedValues)
        ))
    }

    companion object {
        /**
         * Column count of the size grid; span sizes from SpanSizeProvider are measured against it.
         */
        private const val SPAN_COUNT = 12
    }
}
