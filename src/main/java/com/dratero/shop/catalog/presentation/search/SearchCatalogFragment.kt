/*
 * Shows catalog results for a search query on top of BaseCatalogFragment, handing the base class
 * the views of FragmentSearchCatalogBinding and a SearchCatalogPresenter. The presenter is built
 * through presenterProvider, a lazy factory fed with the screen arguments, gender, query, a
 * session store and fragmentScopeName. The presenters binder reads that factory when the presenter
 * is first needed. The session store is tied to the same scope name and is destroyed only when
 * isLeaving reports true.
 */
package com.dratero.shop.catalog.presentation.search

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import app.dispatch2.BaseCatalogFragment
import app.di.providers.FragmentArguments
import app.util.show
import app.util.hide
import app.ui.state.FilterSortBinding
import app.ui.state.FragmentSearchCatalogBinding
import app.catalog.di.CatalogPresenterFactory1 as SearchCatalogPresenterProvider
import app.catalog.di.SearchCatalogSessionStore
import app.catalog.di.destroyCatalogForDeletedFragment
import app.navigation.args.SearchCatalogScreenArgs
import app.remoteconfig.UiHelper
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.R
import com.dratero.shop.core.analytics.AnalyticsScreen
import com.dratero.shop.core.presentation.widgets.RibbonsView
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView
import catalog.search.SearchCatalogView
import moxy.presenter.InjectPresenter

class SearchCatalogFragment : BaseCatalogFragment<ViewBinding>() ,
SearchCatalogView {

    /**
     * Read from the fragment arguments and used for the title, the query line and the presenter
     * provider.
     */
    val screenArgs: SearchCatalogScreenArgs by FragmentArguments.ArgumentDelegate()

    /**
     * Built on first use, which happens when the presenters binder asks for the presenter. It
     * shares searchSessionStore and fragmentScopeName with onDestroy.
     */
    val presenterProvider: SearchCatalogPresenterProvider by lazy {
        appComponent.presenterProvider(
            screenArgs = screenArgs,
            genderType = genderType,
            searchQuery = searchQuery,
            catalogComponent = searchSessionStore,
            scopeName = fragmentScopeName
        )
    }

    @InjectPresenter
    lateinit var presenter: SearchCatalogPresenter

    override val catalogPresenter: BaseCatalogPresenter<*>
        get() = presenter

    private val searchSessionStore: SearchCatalogSessionStore by lazy {
        SearchCatalogSessionStore(scopeName = fragmentScopeName)
    }

    override val layoutId = R.layout.fragment_search_catalog

    /**
     * Every view getter casts binding to FragmentSearchCatalogBinding, the type that createBinding
     * returns for this fragment's layout.
     */
    override val catalogBinding: FilterSortBinding
        get() = (binding as FragmentSearchCatalogBinding).catalogFiltersLayout

    override val recyclerView: RecyclerView
        get() = (binding as FragmentSearchCatalogBinding).productsRecyclerView

    override val appBarLayout: AppBarLayout
        get() = (binding as FragmentSearchCatalogBinding).appBarLayout

    override val analyticsScreen: AnalyticsScreen get() = AnalyticsScreen.SearchCatalog

    override fun onDestroy() {
        super.onDestroy()
        // The catalog for this scope is destroyed only when isLeaving() is true; otherwise the
        // session store is left as it is.
        if (isLeaving()) {
            searchSessionStore.destroyCatalogForDeletedFragment(
                scopeName = fragmentScopeName
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The gender name is lowercased before it goes into search_in. For example, a gender
        // string "Women" appears as "women" in the title.
        setTitleText(getString(
            UiHelper.genderStringRes(screenArgs.shopType)
        ).lowercase().let { genderName ->
            getString(R.string.search_in, genderName)
        })
        (binding as FragmentSearchCatalogBinding).let {
            it.searchCatalogProductsLayout.searchQueryTextView.text = getString(
                R.string.search_results_for_value, screenArgs.searchQuery
            )
        }

        // Toolbar cart and inbox clicks are forwarded straight to the presenter.
        setViewClickAction(R.id.cartButton) {
            presenter.onCartClicked()
        }
        setViewClickAction(R.id.inboxButton) {
            presenter.onInboxClicked()
        }
    }

    override val coordinatorLayout: CoordinatorLayout
        get() = (binding as FragmentSearchCatalogBinding).coordinatorLayout

    override val filterLabelsView: FilterLabelsView
        get() = (binding as FragmentSearchCatalogBinding).catalogLabelsLayout

    override fun showProgress() {
        (binding as FragmentSearchCatalogBinding).progressBar.root.show()
    }

    override fun hideProgress() {
        (binding as FragmentSearchCatalogBinding).progressBar.root.hide()
    }

    override fun createBinding(view: View) = FragmentSearchCatalogBinding.bind(view)

    override val ribbonsView: RibbonsView
        get() = (binding as FragmentSearchCatalogBinding).ribbonsView

    companion object

}
