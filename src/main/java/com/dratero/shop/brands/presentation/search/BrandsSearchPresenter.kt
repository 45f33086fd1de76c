/*
 * Holds the fetched brand list for the selected gender and tells the search view what to show. On
 * first attach it follows the selected gender, which triggers a fetch. It also follows the
 * language and favourites streams, which re-send the current list. loadBrands drives the loading,
 * content and empty states. The fragment stores its typed-query subscription in queryDisposable
 * and reads the gender source and suggestions through the exposed getters.
 */
package com.dratero.shop.brands.presentation.search

import app.di.providers.ErrorMessageMapper
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.BasePresenter
import brandsearch.SearchInteractor as BrandsSearchUseCase
import brandsearch.BrandsSearchUseCase as SuggestionsUseCase
import app.feature.ProductCatalogAction
import cartapi.CartService as AuthInteractor
import services.FavouritesService as ProductRepository
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import brand.search.BrandSearchView as BrandsSearchView
import moxy.InjectViewState
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.LanguageManager
import app.inbox.InboxLayoutHolder
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.remote.BrandData

@InjectViewState
class BrandsSearchPresenter(
    private val brandsInteractor: GenderSelectionManager,
    private val searchUseCase: BrandsSearchUseCase,
    private val suggestionUseCase: SuggestionsUseCase,
    val gendersInteractor: ProductCatalogAction,
    private val authInteractor: AuthInteractor,
    private val inboxManager: InboxLayoutHolder,
    private val countryManager: ProductRepository,
    private val languageManager: LanguageManager,
    val analyticsManager: AnalyticsManager,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<BrandsSearchView>(
    schedulersProvider = schedulerProvider,
    errorHandler = errorMessageMapper,
) {
    var query = ""

    var genderType: GenderType? = null

    /**
     * The in-flight brand fetch, kept so the next loadBrands can dispose it.
     */
    var searchDisposable: Disposable? = null

    var queryDisposable: Disposable? = null

    /**
     * Last fetched list; refreshBrands re-sends it, so language or favourites changes redraw the
     * list without a new fetch.
     */
    var brands = emptyList<BrandData>()

    val disposables = HashMap<String, Disposable>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // Each gender emission stores the gender for the retry button and starts a fetch.
        applySchedulers(brandsInteractor.selectedGender, false).subscribeObservable({
            genderType = it
            loadBrands(it)
        })
        applySchedulers(languageManager.getLanguageSubject(), false).subscribeObservable({
            refreshBrands(false)
        })
        val observable = applySchedulers(countryManager.observeFavourites(null), false)
            .doOnNext { refreshBrands(false) }
        observable.subscribeObservable()
    }

    fun loadBrands(genderType: GenderType) {
        // Disposing first drops a fetch still running for the previous gender, so its late result
        // cannot overwrite the new one.
        searchDisposable?.dispose()
        val fetchTimeCountingSingle = searchUseCase.fetchBrands(genderType)
        // A failed fetch shows the empty state, whose retry button calls this method again with
        // the stored gender.
        searchDisposable = fetchTimeCountingSingle
            .let { applySchedulers(it) }
            .doOnSubscribe {
                // Loading shows on subscribe, before the fetch result arrives.
                viewState.showLoading()
            }
            .subscribe(
                { brands ->
                    this.brands = brands
                    // Passes false so the list keeps its scroll position.
                    refreshBrands(false)
                    viewState.showContent()
                },
                { viewState.showEmptyState() }
            )
    }

    fun refreshBrands(scrollToTop: Boolean) {
        if (scrollToTop) {
            viewState.scrollToTop()
        }
        viewState.showBrands(brands)
    }

    /** The gender source that BrandSearchSupplier reads on each typed query. */
    val brandsRepository: GenderSelectionManager
        get() = brandsInteractor

    /** The brand suggestions that BrandSearchSupplier asks for each typed query. */
    val suggestionsUseCase: SuggestionsUseCase
        get() = suggestionUseCase

    /**
     * A typed query's search: loading while it runs, then the list, or the empty state with its
     * retry button when it fails. The typed text arrives on a timer thread (the debounce), so the
     * search is subscribed to on the main thread, where the loading state touches the views.
     */
    fun <T : Any> withProgress(single: Single<T>): Single<T> =
        applySchedulers(single)
            .doOnSubscribe { viewState.showLoading() }
            .doOnSuccess { viewState.showContent() }
            .doOnError { viewState.showEmptyState() }
            .subscribeOn(AndroidSchedulers.mainThread())

    fun openCart() {
        authInteractor.openCart(false)
    }

    fun openInbox() {
        inboxManager.openInbox()
    }

    override fun detachView(view: BrandsSearchView) {
        // The keyboard is hidden while the view is still attached.
        viewState.hideKeyboard()
        super.detachView(view)
    }
}
