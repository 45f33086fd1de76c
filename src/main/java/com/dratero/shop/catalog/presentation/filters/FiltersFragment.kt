/*
 * Shows the filter screen: a column of tappable filter rows built from the presenter's option
 * list, a reset button and a "show results" button that reports the result count. Taps go to the
 * Moxy-injected FiltersPresenter, and the presenter drives the view back through the FiltersView
 * callbacks. showFilterItems fills optionsMap, and showFilterTitle reads it, so subtitles only
 * apply to rows that have already been built. showFilterReset puts the results button into
 * progress, and showTitle or showError takes it out again. The three argument delegates are read
 * by the presenter binder, so they must be set before the presenter is created.
 */
package com.dratero.shop.catalog.presentation.filters

import android.os.Bundle
import android.view.View
import app.di.providers.BindingFragment2
import app.filters.FilterView
import app.di.providers.FragmentArguments
import progress.bindProgressButton as bindButtonProgress
import progress.hideLoading as hideButtonProgress
import progress.showProgress as showButtonProgress
import progress.hideProgressIndicator
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import app.ui.state.FiltersBinding
import app.product.details.FilterOption
import app.product.details.FilterType
import app.di.providers.FiltersView
import app.catalog.di.CatalogComponent2
import moxy.presenter.InjectPresenter
import app.util.disableWithAlpha
import app.util.enable as enableWithAlpha
import com.dratero.shop.menu.presentation.scoped as schedule
import app.util.getDrawableOrThrow
import app.util.hide
import app.util.show
import app.shop.ui.FilterItemView

class FiltersFragment :
    BindingFragment2<FiltersBinding>(),
    FiltersView,
    FilterView {

    /**
     * The presenter binder reads this to choose which DI component supplies the presenter.
     */
    var filtersType: CatalogFilter by FragmentArguments.RequiredArgumentDelegate<CatalogFilter>()

    var genderType: GenderType by FragmentArguments.RequiredArgumentDelegate<GenderType>()

    var defaultShopType: GenderType by FragmentArguments.RequiredArgumentDelegate<GenderType>()

    @InjectPresenter
    lateinit var presenter: FiltersPresenter

    /**
     * Resolved on first access, which happens in the binder's providePresenter.
     */
    val catalogComponent: CatalogComponent2 by lazy {
        provideComponent()
    }

    // Recreated for each view lifecycle
    private val optionsMap: HashMap<FilterType, FilterItemView> by schedule {
        hashMapOf()
    }

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.Filters

    override val layoutId: Int get() = R.layout.fragment_filters

    override fun createBinding(view: View): FiltersBinding {
        return FiltersBinding.bind(view)
    }

    private fun provideComponent(): CatalogComponent2 {
        return CatalogComponent2.get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarTitle(R.string.filters)

        binding.resetFiltersButton.setOnClickListener {
            presenter.resetFilters()
        }
        binding.showResultsButton.apply {
            // The progress binding uses the view lifecycle owner, so it is redone with each new
            // view rather than once per fragment.
            viewLifecycleOwner.bindButtonProgress(this)
            setOnClickListener { presenter.onShowResultsClicked() }
        }
    }

    override fun showLoading() {
        binding.progressBar.root.show()
    }

    override fun hideLoading() {
        binding.progressBar.root.hide()
    }

    /**
     * Back navigation is delegated to the presenter, and true is always returned regardless of
     * what the presenter does.
     */
    override fun isBackAllowed(): Boolean {
        presenter.backNavigation()
        return true
    }

    override fun showDefaultGender() {
        binding.resetFiltersButton.hide()
    }

    override fun showOtherGender() {
        binding.resetFiltersButton.show()
    }

    override fun showFilterItems(options: List<FilterOption>) {
        // Old rows are cleared first so that repeated calls do not stack duplicates; map entries
        // for the same type are overwritten below.
        binding.contentLayout.removeAllViews()
        for (filterOption in options) {
            val filterType = filterOption.type
            val context = context
            val filterTypeRes = filterType.titleRes
            val icon = context.getDrawableOrThrow(filterType.iconRes)

            val count = filterOption.count
            // A null or zero count shows the bare title. A count of 3 formats the title and 3
            // through R.string.s_d.
            val filterTitle = if (count == null || count == 0) {
                getString(filterTypeRes)
            } else {
                getString(R.string.s_d, getString(filterTypeRes), count)
            }
            val item = FilterItemView(context).apply {
                mode = FilterItemView.FilterItemMode.Arrow
                drawableStart = icon
                title = filterTitle
                setOnClickListener {
                    presenter.onFilterItemClicked(filterType)
                }
            }
            // If two options share a type, both rows are added but only the last one stays
            // reachable for subtitle updates.
            optionsMap[filterType] = item
            binding.contentLayout.addView(item)
        }
    }

    override fun showFilterTitle(type: FilterType, text: CharSequence?) {
        // Does nothing when no row of this type has been built yet.
        optionsMap[type]?.subTitle = text
    }

    override fun showTitle(count: Int) {
        // The count both picks the plural form and fills the placeholder, so 1 and 5 can read
        // differently.
        val title = resources.getQuantityString(R.plurals.show_d_results, count, count)
        binding.showResultsButton.apply {
            hideProgressIndicator()
            text = title
        }
        // Zero or negative counts disable the button at 0.25 alpha, and positive counts re-enable
        // it.
        if (count <= 0) {
            binding.showResultsButton.disableWithAlpha(0.25f)
        } else {
            binding.showResultsButton.enableWithAlpha()
        }
    }

    override fun showFilterReset() {
        // The progress is shown with no text; showTitle or showError later hides it.
        binding.showResultsButton.showButtonProgress(null)
    }

    override fun showError() {
        binding.showResultsButton.apply {
            // Restores the fixed label and re-enables the button so the user can retry.
            hideButtonProgress(R.string.show_results)
            enableWithAlpha()
        }
    }

    companion object
}
