/*
 * Shows the brand list for the selected gender with a search field above it, acting as the
 * BrandsSearchView that BrandsSearchPresenter drives. createBinding looks up every required view
 * by hand. onViewCreated wires the buttons, the list and the typed-query pipeline. The presenter
 * then calls showBrands and the loading, content and empty-state methods to update the screen. The
 * moxy binder sets the presenter into the lateinit field before onViewCreated uses it. The
 * presenter keeps queryDisposable across view recreations, while the fragment keeps the text
 * watcher, which teardownToolbar removes.
 */
package com.dratero.shop.brands.presentation.search

import app.account.EmptyViewBinding
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.EditText
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.ContentLoadingProgressBar
import app.util.textChanges
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dispatch.MultiCallbackAdapter as BrandsSearchSwitchMapper
import app.di.providers.BindingFragment2 as BindingFragment
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.widgets.cart.CartButton
import com.dratero.shop.core.presentation.widgets.inbox.InboxButton
import widgets.ProgressBarBinding
import app.util.hideKeyboard
import app.util.hideView
import app.util.makeInvisible
import app.util.showView
import ui.BrandsSearchBinding
import app.brands2.BrandsComponentProvider
import app.presentation.view.SearchBarBinding
import androidx.viewbinding.ViewBindings
import java.util.concurrent.TimeUnit
import ke.BrandsSearchAdapter
import app.filters.PresenterCallback
import brand.search.TO_STRING_FUNCTION as BrandsSearchQueryFilter
import brand.search.SearchTouchListener as BrandsSearchTouchListener
import brand.search.BrandSearchView as BrandsSearchView
import ke.SearchTextWatcher
import moxy.presenter.InjectPresenter
import deeplink.ConsciousHomeComponent

class BrandsSearchFragment :
    BindingFragment<BrandsSearchBinding>(),
    BrandsSearchView {

    @InjectPresenter
    lateinit var presenter: BrandsSearchPresenter

    private var searchTextWatcher: SearchTextWatcher? = null

    override val analyticsScreen: AnalyticsScreen
        get() = AnalyticsScreen.BrandsSearch

    override val layoutId: Int
        get() = R.layout.fragment_brands_search

    /**
     * Opened over another screen of a tab (the designer page's brands), back closes it through the
     * router; as the brands tab's root it leaves back to the tab.
     */
    override fun onBackPressed(): Boolean {
        if (parentFragmentManager.backStackEntryCount > 0) (appComponent as ConsciousHomeComponent.Dependencies).getRootRouter().exit()
        return true
    }

    /**
     * Its items list is the one showBrands replaces and diffs against.
     */
    private val brandsSearchAdapter by scheduleAction { BrandsSearchAdapter(PresenterCallback(this, 3)) }

    /**
     * Lazily created; the moxy binder calls its searchPresenter() to build the presenter, so it is
     * first used when the presenter is created.
     */
    val presenterBinderProvider: BrandsComponentProvider by lazy { BrandsComponentProvider(this) }

    /**
     * Checks each required view in a fixed order, setting missingId just before each lookup so the
     * thrown message names the first one absent. For example, with the app bar present but no cart
     * button, missingId is still R.id.cartButton when it reaches the last throw. The toolbar is
     * only checked for presence and is not kept in the binding.
     */
    override fun createBinding(view: View): BrandsSearchBinding {
        var missingId = R.id.appBarLayout
        if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.appBarLayout) != null) {
            missingId = R.id.cartButton
            val cartButton = ViewBindings.findChildViewById<CartButton>(view, R.id.cartButton)
            if (cartButton != null) {
                missingId = R.id.emptyView
                val emptyView = ViewBindings.findChildViewById<View>(view, R.id.emptyView)
                if (emptyView != null) {
                    // The empty view's children are looked up inside emptyView, and a miss there
                    // is reported through this separate id variable.
                    var missingEmptyViewId = R.id.messageTextView
                    if (ViewBindings.findChildViewById<TextView>(emptyView, R.id.messageTextView) != null) {
                        missingEmptyViewId = R.id.retryButton
                        val retryButton = ViewBindings.findChildViewById<AppCompatButton>(emptyView, R.id.retryButton)
                        if (retryButton != null) {
                            val emptyViewBinding = EmptyViewBinding(1, emptyView as ConstraintLayout, retryButton)
                            missingId = R.id.inboxButton
                            val inboxButton = ViewBindings.findChildViewById<InboxButton>(view, R.id.inboxButton)
                            if (inboxButton != null) {
                                missingId = R.id.progressBar
                                val progressView = ViewBindings.findChildViewById<View>(view, R.id.progressBar)
                                if (progressView != null) {
                                    val progressBarBinding =
                                        ProgressBarBinding(progressView as ContentLoadingProgressBar)
                                    missingId = R.id.recyclerView
                                    val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
                                    if (recyclerView != null) {
                                        missingId = R.id.searchTextView
                                        val searchView = ViewBindings.findChildViewById<View>(view, R.id.searchTextView)
                                        if (searchView != null) {
                                            val searchBarBinding = SearchBarBinding.bind(searchView)
                                            missingId = R.id.toolbar
                                            if (ViewBindings.findChildViewById<MaterialToolbar>(view, R.id.toolbar) != null) {
                                                return BrandsSearchBinding(
                                                    view as CoordinatorLayout,
                                                    cartButton,
                                                    emptyViewBinding,
                                                    inboxButton,
                                                    progressBarBinding,
                                                    recyclerView,
                                                    searchBarBinding
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                            // Reached when a view after the retry button is missing: inbox button,
                            // progress bar, list, search bar or toolbar.
                            val resourceName = view.resources.getResourceName(missingId)
                            throw NullPointerException("Missing required view with ID: " + resourceName)
                        }
                    }
                    // Reached when the empty view's message text or retry button is missing.
                    val resourceName = emptyView.resources.getResourceName(missingEmptyViewId)
                    throw NullPointerException("Missing required view with ID: " + resourceName)
                }
            }
        }
        // Reached when the app bar, cart button or empty view itself is missing.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Removes the watcher added in onViewCreated and clears the field, so the next onViewCreated
     * adds a fresh watcher instead of stacking a second one.
     */
    override fun teardownToolbar() {
        searchTextWatcher?.let {
            with(binding.searchBar.searchEditText as EditText) {
                removeTextChangedListener(it)
                searchTextWatcher = null
            }
        }
        (binding.searchBar.searchEditText as EditText).removeTextChangedListener(null)
        super.teardownToolbar()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cartButton.setOnClickListener {
            presenter.openCart()
        }
        binding.inboxButton.setOnClickListener {
            presenter.openInbox()
        }
        // The watcher gets the whole binding; teardownToolbar relies on this stored reference to
        // detach it.
        with(binding.searchBar.searchEditText as EditText) {
            searchTextWatcher = SearchTextWatcher(binding).also(::addTextChangedListener)
        }
        with(presenter) {
            // The text stream is tied to the view lifecycle, so it belongs to this view instance,
            // while the moxy presenter outlives it.
            val queryChanges = (binding.searchBar.searchEditText as EditText).textChanges(viewLifecycleOwner.lifecycle)
            // Disposes the pipeline left by an earlier view of this fragment before storing the
            // new one, so a recreated view does not feed the presenter from two subscriptions.
            queryDisposable?.dispose()
            // Only the last text after 200 ms without typing goes on: typing "ni" then "nik"
            // within that time sends just "nik". After mapping, a value equal to the previous one
            // is dropped, and switchMapCompletable disposes the previous query's work when a new
            // query arrives.
            queryDisposable = queryChanges
                .debounce(200L, TimeUnit.MILLISECONDS)
                .map(BrandsSearchQueryFilter)
                .distinctUntilChanged()
                .switchMapCompletable(BrandsSearchSwitchMapper(this@with))
                .subscribeCompletable()
        }
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = brandsSearchAdapter
            // No item animator, so the diff updates from showBrands apply without animation.
            itemAnimator = null
            setOnTouchListener(BrandsSearchTouchListener(this@BrandsSearchFragment))
        }
        (binding.searchBar.clearButton as View).setOnClickListener {
            clearSearchText()
        }
        binding.emptyView.retryButton.setOnClickListener {
            // genderType stays null until the first selected gender arrives, so a retry before
            // then does nothing.
            presenter.genderType?.let(presenter::loadBrands)
        }
    }

    /**
     * Copies the old items before clearing the shared list, because the diff must compare the
     * previous contents with the new ones. Moves are not detected, so a reordered brand shows as a
     * removal plus an insertion. AdapterListUpdateCallback turns the result into per-range adapter
     * notifications.
     */
    override fun showBrands(brands: List<BrandData>) {
        with(brandsSearchAdapter) {
            val oldItems = items.toList()
            items.clear()
            items.addAll(brands)
            DiffUtil.calculateDiff(
                BrandsSearchAdapter.DiffCallback(oldItems, items),
                false
            ).dispatchUpdatesTo(AdapterListUpdateCallback(this))
        }
    }

    override fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * Also bound to the search bar's clear button.
     */
    override fun clearSearchText() {
        (binding.searchBar.searchEditText as EditText).setText("")
    }

    override fun hideKeyboard() {
        activity?.hideKeyboard()
    }

    /**
     * Loading, content and empty states each set the same four views. Only one of the progress
     * bar, list and empty view shows, and the search field shows only with content. The list is
     * made invisible rather than hidden.
     */
    override fun showLoading() {
        binding.progressBar.root.showView()
        (binding.searchBar.searchEditText as View).hideView()
        binding.recyclerView.makeInvisible()
        binding.emptyView.root.hideView()
    }

    override fun showContent() {
        binding.progressBar.root.hideView()
        (binding.searchBar.searchEditText as View).showView()
        binding.recyclerView.showView()
        binding.emptyView.root.hideView()
    }

    override fun showEmptyState() {
        binding.progressBar.root.hideView()
        (binding.searchBar.searchEditText as View).hideView()
        binding.recyclerView.makeInvisible()
        binding.emptyView.root.showView()
    }
}
