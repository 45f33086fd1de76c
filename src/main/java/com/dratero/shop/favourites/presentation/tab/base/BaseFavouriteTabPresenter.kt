/*
 * Drives one favourites tab: a subclass supplies a stream of saved items, a page loader and a
 * filtering step, and this class keeps the shown list in items. On first attach each emission of
 * observeItems replaces items, runs filterItems, then loads another page or shows the list, while
 * loading states passing InProgressPredicate clear the list and show loading. Paging stops by
 * totalCount, set from each loadPage result. A pending slug or id makes the next
 * showItemsAndScroll scroll to that row once.
 */
package com.dratero.shop.favourites.presentation.tab.base

import androidx.annotation.StringRes
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.BasePresenter
import app.ui.catalog2.CatalogNotesItem
import app.di.providers.ErrorMessageMapper
import app.dispatch3.FooterProgressItem as FooterItem
import app.favourites2.FavouritesManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import favourites.FavouriteProductItem
import app.feature.MainAction
import app.remoteconfig.SchedulerProvider
import favourites.tab.FavouriteTabView
import favourites.tab.InProgressPredicate

abstract class BaseFavouriteTabPresenter<V : FavouriteTabView>(
    internal val favouritesInteractor: FavouritesManager,
    private val itemsSource: MainAction,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<V>(schedulerProvider, errorMessageMapper) {

    var subscription: Disposable? = null
    private var favouritesDisposable: Disposable? = null
    private var loadDisposable: Disposable? = null

    /**
     * Total from the last loadPage; null until a page returns, so paging has no limit before then.
     */
    private var totalCount: Int? = null
    /**
     * Starts true, so a page returning before the first attach still redraws.
     */
    private var attached: Boolean = true

    /**
     * Scroll target for the next showItemsAndScroll; the slug is checked before the id.
     */
    internal var pendingSlug: String? = null
    internal var pendingId: String? = null

    protected var headerItem: CatalogNotesItem? = null
    protected var footerItem: FooterItem? = null
    protected val items = ArrayList<Any>()

    final override fun attachView(view: V) {
        super.attachView(view)
        attached = true
    }

    final override fun detachView(view: V) {
        super.detachView(view)
        attached = false
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        favouritesDisposable?.dispose()
        favouritesDisposable = observeItems()
            .observeOnMain(false)
            .doOnNext(::onFavouritesLoaded)
            .subscribeItems()
        favouritesInteractor.loadingStateSubject
            .filter(InProgressPredicate)
            .observeOnMain(false)
            .doOnNext(::onFavouritesStateUpdated)
            .subscribeItems()
    }

    /**
     * Targets are kept only when a list is already loaded; on an empty list the call is dropped
     * and any earlier target stays.
     */
    internal fun setPendingTarget(
        pendingId: String? = null,
        pendingSlug: String? = null
    ) {
        if (items.isNotEmpty()) {
            this.pendingId = pendingId
            this.pendingSlug = pendingSlug
        }
    }

    /** The empty list's "shop by brands" button: the brands list, in the selected gender. */
    fun openBrands() {
        itemsSource.openBrands(null)
    }

    /** The empty list's "shop by categories" button: the catalog tab. */
    fun openCatalog() {
        itemsSource.openCatalog()
    }

    protected abstract fun loadPage(page: Int): Single<Int>

    protected abstract fun filterItems(items: ArrayList<Any>)

    protected abstract fun observeItems(): Observable<List<Any>>

    @get:StringRes
    protected abstract val emptyMessageRes: Int

    /** The tab's loading indicator; FavouriteTabView has none, so a tab with one overrides these. */
    protected open fun showLoading() {}

    protected open fun hideLoading() {}

    /**
     * Example: totalCount 25 with 10 emitted items loads the page at offset 10; 25 or more items,
     * or no total yet, shows the list. The emitted count is compared, not the count after
     * filterItems.
     */
    private fun onFavouritesLoaded(items: List<Any>) {
        this.items.clear()
        this.items.addAll(items)

        filterItems(this.items)

        if (totalCount != null && items.size < totalCount!!) {
            loadNextPage()
        } else {
            showItemsAndScroll()
        }
    }

    internal fun onFavouritesStateUpdated(state: Any) {
        subscription?.dispose()
        this.items.clear()
        showLoading()
    }

    /**
     * Offset is the current item count, not a page number: with 20 items, loadPage(20). Each call
     * disposes the previous load, and once a total of 0 is stored every later call returns here.
     */
    protected fun loadNextPage() {
        if (totalCount != null && items.size >= requireNotNull(totalCount)) {
            return
        }

        val page = items.size

        loadDisposable?.dispose()

        loadDisposable = loadPage(page)
            .map { nextPageResponse: Int ->
                totalCount = nextPageResponse
                // When detached the total is still stored, but the list is not redrawn.
                if (attached) {
                    showItemsAndScroll()
                }
            }
            .withLoading()
            .doOnSubscribe { showLoading() }
            .doAfterTerminate { hideLoading() }
            .subscribeSingle()
    }

    /**
     * Header and footer follow the items and nulls are dropped: items [A, B], no header, footer F
     * gives [A, B, F]; a pendingSlug matching B's product scrolls to index 1.
     */
    protected fun showItemsAndScroll() {
        val items = ArrayList<Any?>()
            .apply {
                addAll(this@BaseFavouriteTabPresenter.items)
                add(headerItem)
                add(footerItem)
            }
            .filterNotNull()
        viewState.showItems(items)
        var index = -1

        if (pendingSlug != null) {
            index = items.indexOfFirst { it is FavouriteProductItem && it.product.slug == pendingSlug }
        } else if (pendingId != null) {
            index = items.indexOfFirst { it is BrandData && it.id == pendingId }
        }

        // Cleared even when nothing matched, so a target never carries into a later refresh.
        pendingId = null
        pendingSlug = null

        if (index != -1) {
            viewState.scrollToPosition(index)
        }
    }
}
