/*
 * Loads the search filters for the selected gender and pushes them to CategoryListView as a
 * selector row plus items. The selected gender comes from remoteConfigSource, and each emission
 * reloads the list. Each cart emission also reloads the list for the last known gender.
 * setGenderType is the single path for loading, and it cancels any earlier request so that only
 * the latest gender's results reach the view.
 */
package com.dratero.shop.search.presentation.categories

import android.content.Context
import app.actions.ActionsMapper
import app.actions.ActionsSource
import app.di.providers.ErrorMessageMapper
import app.inbox.InboxLayoutHolder as InboxSource
import app.presentation.handlers.CategoryListView
import cartapi.CartService as CartSource
import app.remoteconfig.GenderSelectionManager as RemoteConfigSource
import app.remoteconfig.SchedulerProvider
import cartapi.CartService as AuthInteractor
import navigation.DeepLinkEntry as ItemsSource
import app.navigation4.RootRouter as AnalyticsSource
import app.ui.catalog2.ShopTypeSelectorItem
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.core.presentation.BasePresenter
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import moxy.InjectViewState

@InjectViewState
class SearchPresenter(
    val context: Context,
    val authSource: AuthInteractor,
    val searchSource: InboxSource,
    val itemsSource: ItemsSource,
    private val cartSource: CartSource,
    private val remoteConfigSource: RemoteConfigSource,
    val analyticsSource: AnalyticsSource,
    private val actionsSource: ActionsSource,
    val analytics: AnalyticsManager,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper,
) : BasePresenter<CategoryListView>(schedulerProvider, errorMessageMapper) {
    /**
     * Set in onFirstViewAttach before either subscription starts; reading it earlier would throw
     * because it is lateinit.
     */
    private lateinit var shopTypes: List<GenderType>
    var selectedGenderType: GenderType? = null

    /**
     * Holds the in-flight filters request so that a newer gender selection can cancel it.
     */
    private var searchDisposable: Disposable? = null

    /**
     * The gender tabs' picks (RibbonLambda kind 0) go to the app's selected gender, whose change
     * reloads the list.
     */
    val genderSource = Consumer<GenderType> { remoteConfigSource.setGender(it) }

    fun setGenderType(type: GenderType) {
        // Shows the selector for the new type at once with an empty list, before the filters load.
        viewState.showItems(ShopTypeSelectorItem(shopTypes, type), listOf())

        // Disposing first stops a slower earlier request for another gender from overwriting these
        // results.
        searchDisposable?.dispose()
        val items = actionsSource.repository
            .getFilters(type)
            .map(ActionsMapper(actionsSource))
        searchDisposable = subscribeSingle(
            applySchedulers(items)
                .doOnSubscribe { viewState.showLoadingIndicator() }
                .doAfterTerminate { viewState.hideLoadingIndicator() },
            onSuccess = { viewState.showItems(ShopTypeSelectorItem(shopTypes, type), it) }
        )
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Must run before the subscriptions below, because setGenderType reads shopTypes.
        shopTypes = remoteConfigSource.getAvailableGenders()

        subscribeObservable(
            applyObservableSchedulers(
                remoteConfigSource.selectedGender.doOnNext {
                    // The gender is recorded before onNext runs, so cart refreshes use the latest
                    // selection.
                    selectedGenderType = it
                },
                false
            ),
            onNext = { setGenderType(it) }
        )

        subscribeObservable(
            applyObservableSchedulers(cartSource.observeCart(), false),
            onNext = { selectedGenderType?.let { setGenderType(it) } }
        )
    }
}
