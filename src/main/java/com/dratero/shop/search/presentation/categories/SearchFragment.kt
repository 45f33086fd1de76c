/*
 * Shows the search screen's category list in a vertical RecyclerView, with a gender selector row
 * above the search items, and wires up the cart, inbox and search-field buttons. The Moxy-injected
 * SearchPresenter drives the screen through CategoryListView by calling showItems and the
 * loading-indicator methods. The generated binder creates that presenter from presenterFactory.
 */
package com.dratero.shop.search.presentation.categories

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.FragmentSearchBinding
import app.di.providers.BindingFragment2 as BindingFragment
import app.di.providers.ClickAction
import app.di.providers.FragmentProvider
import app.di.providers.ProviderLambda2
import app.presentation.handlers.CategoryListView
import app.presentation.handlers.InboxClickListener
import app.presentation.handlers.SearchClickListener
import app.presentation.handlers.SearchItem
import app.search.CategoryData
import app.ui.catalog.ItemListAdapter
import app.ui.catalog2.ShopTypeSelectorItem
// Aliased so the View helpers are used rather than ContentLoadingProgressBar's own show()/hide()
import app.util.hide as hideView
import app.util.show as showView
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import moxy.presenter.InjectPresenter

class SearchFragment : BindingFragment<FragmentSearchBinding>(), CategoryListView {

    override val layoutId: Int get() = R.layout.fragment_search

    override fun createBinding(view: View): FragmentSearchBinding {
        return FragmentSearchBinding.bind(view)
    }

    @InjectPresenter
    lateinit var presenter: SearchPresenter

    /**
     * FragmentProvider kind 1 builds the search adapter and ProviderLambda2 kind 2 the search
     * component; the numbers pick the branch inside those classes.
     */
    @Suppress("UNCHECKED_CAST")
    private val searchAdapter: ItemListAdapter<Any> by scheduleAction { FragmentProvider(this, 1).invoke() as ItemListAdapter<Any> }

    /**
     * Built on first access. The presenters binder calls searchPresenter() on it whenever Moxy
     * needs a new SearchPresenter.
     */
    val presenterFactory: CategoryData by lazy { ProviderLambda2(this, 2).invoke() as CategoryData }

    override val analyticsScreen get() = AnalyticsScreen.Search

    override fun onDestroy() {
        super.onDestroy()
        // The shared CategoryData holder is cleared only when isLeaving() is true; any other
        // destroy keeps the instance for reuse.
        if (isLeaving()) CategoryData.Holder.instance = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // ClickAction kind 1 handles the cart button, with the number picking its branch the
            // same way as the providers above.
            cartButton.setOnClickListener(ClickAction(this@SearchFragment, 1))
            inboxButton.setOnClickListener(InboxClickListener(this@SearchFragment))
            searchContainer.searchTextView.setOnClickListener(SearchClickListener(this@SearchFragment))
            recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                // Animations are off because each gender change submits a selector-only list and
                // then the loaded list, and both changes would otherwise animate.
                itemAnimator = null
                adapter = searchAdapter
            }
        }
    }

    override fun showItems(shopTypeSelectorItem: ShopTypeSelectorItem, searchItems: List<SearchItem>) {
        // The selector always comes first, so adapter position 0 is the ShopTypeSelectorItem; an
        // empty searchItems list leaves only that row.
        val result = ArrayList<Any>().apply {
            add(shopTypeSelectorItem)
            addAll(searchItems)
        }

        searchAdapter.submitList(result)
    }

    override fun showLoadingIndicator() {
        binding.progressBar.root.showView()
    }

    override fun hideLoadingIndicator() {
        binding.progressBar.root.hideView()
    }

    companion object
}
