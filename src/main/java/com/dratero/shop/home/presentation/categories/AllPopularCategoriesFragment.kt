/*
 * Shows the popular categories of one shop type as a two-column grid, with a progress indicator
 * while they load. `getInstance` stores the shop type as a fragment argument, and the presenter
 * binder reads it when it creates the presenter. The presenter then drives the view through
 * `showLoading`, `hideLoading` and `showCategories`. Taps on a grid cell, back presses and the
 * toolbar's cart and inbox buttons all go back through the presenter or its router.
 * `createBinding` fails fast if the layout lacks the progress bar, recycler or toolbar.
 */
package com.dratero.shop.home.presentation.categories

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.di.providers.BindingFragment2
import app.di.providers.FragmentArguments
import app.adapters.DefaultDelegationAdapter as ListDelegationAdapter
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.GenderType
import app.session.LineItemFilterWriter as ProgressBinding
import app.util.makeHidden
import app.util.makeVisible
import app.home.AllPopularCategoriesView
import app.home.GridSpacingDecoration
import app.presentation.view.ToolbarBinding
import moxy.presenter.InjectPresenter
import app.home2.CategoryPreviewData
import widgets.RecyclerBinding
import app.home.HomeComponentApi
import app.adapters.DelegationManager
import app.ui.catalog.CategoryAdapter

class AllPopularCategoriesFragment : BindingFragment2<RecyclerBinding>(), AllPopularCategoriesView {

    @InjectPresenter
    lateinit var presenter: AllPopularCategoriesPresenter

    /**
     * Built on first access, which comes from the presenter binder's `providePresenter`, so
     * nothing is created until the presenter is needed.
     */
    val presenterFactory = lazy { HomeComponentApi.create(this) }
    /**
     * Reads the value that `getInstance` put into the fragment's arguments under this property.
     */
    val shopType: GenderType by FragmentArguments.Argument<GenderType>()

    /**
     * The click lambda reads `presenter` only when a cell is tapped, so the lateinit field only
     * has to be set by then.
     */
    private val categoriesAdapter: ListDelegationAdapter<List<CategoryPreviewData>> by lazy { ListDelegationAdapter<List<CategoryPreviewData>>(DelegationManager<List<Any>>(0).addDelegate(CategoryAdapter(R.color.sand) { presenter.openCategory(it) })) }
    override val layoutId: Int get() = R.layout.fragment_all_categories
    override val analyticsScreen: AnalyticsScreen get() = AnalyticsScreen.AllPopularCategories

    /**
     * Returning true marks the back press as handled after the router exits, so no other handler
     * sees it.
     */
    override fun onBackPressed(): Boolean {
        presenter.router.exit()
        return true
    }

    /**
     * `id` always holds the view being looked up, so the error names the first missing one. For
     * example, if the progress bar is found but the recycler is not, `id` is `R.id.recyclerView`
     * when the exception is built.
     */
    override fun createBinding(view: View): RecyclerBinding {
        var id = R.id.progressBar
        val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressBar)
        if (progressView != null) {
            val progressBinding = ProgressBinding(progressView as ContentLoadingProgressBar)
            id = R.id.recyclerView
            val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
            if (recyclerView != null) {
                id = R.id.toolbar
                val toolbarView = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                if (toolbarView != null) {
                    ToolbarBinding.bind(toolbarView)
                    return RecyclerBinding(view as ConstraintLayout, progressBinding, recyclerView)
                }
            }
        }
        // Reached only after a lookup returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun showLoading() {
        binding.progressBar.root.makeVisible()
    }

    override fun hideLoading() {
        binding.progressBar.root.makeHidden()
    }

    override fun showCategories(items: List<CategoryPreviewData>) {
        // Items are set before the adapter is attached, so the recycler's first layout already has
        // the new list.
        categoriesAdapter.items = items
        binding.recyclerView.adapter = categoriesAdapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        showToolbarTitle(R.string.popular_categories)
        setViewClickAction(R.id.cartButton) { presenter.router.toCart() }
        setViewClickAction(R.id.inboxButton) { presenter.router.toInbox() }
        // Two spans per row give the two-column grid.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(this))
    }

    companion object {
        /** The page of [shopType]'s popular categories. */
        fun getInstance(shopType: GenderType): AllPopularCategoriesFragment = AllPopularCategoriesFragment().apply {
            // Stores under the `shopType` property reference, which is where the delegate on
            // `shopType` reads it.
            FragmentArguments.set(this, AllPopularCategoriesFragment::shopType, shopType)
        }
    }
}
