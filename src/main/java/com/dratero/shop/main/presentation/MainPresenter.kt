package com.dratero.shop.main.presentation

import app.account2.AccountRepository
import android.content.Context
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.presentation.BasePresenter
import app.brandsearch.CompositeHandler
import di.BottomNavigationInteractor
import di.MainInteractor
import di.TabState as NavigationCommand
import app.bridge.Checkpoint
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.main.navigation.MainView
import app.brands.ViewLambda
import app.presentation.handlers.DelegatesLambda
import app.presentation.handlers.ItemClickLambda
import moxy.InjectViewState
import app.main.tabs.MainTab
import app.optin.OptInPopupChecker
import app.di.providers.ErrorMessageMapper
import app.di.providers.EventActionProvider
import app.di.providers.ToolsFactory
import app.remoteconfig.GenderSelectionManager
import app.remoteconfig.observe
import app.remoteconfig.PopupQueue
import app.remoteconfig.SchedulerProvider
import navigation.DeepLinkEntry as MainRouter

@InjectViewState
class MainPresenter(
    val context: Context,
    val repository: GenderSelectionManager,
    val mainInteractor: MainInteractor,
    val navigationHelper: AccountRepository,
    val bottomNavigationInteractor: BottomNavigationInteractor,
    val analytics: AnalyticsManager,
    val settings: PopupQueue,
    val storeConfig: CompositeHandler,
    val router: MainRouter,
    schedulerProvider: SchedulerProvider,
    errorMessageMapper: ErrorMessageMapper
) : BasePresenter<MainView>(schedulerProvider, errorMessageMapper) {

    val presenterScope by lazy { ToolsFactory(2) }
    var viewDisposable: Disposable? = null
    var badgeCount: Int? = null

    /** Whether the next head of the pop-up queue may show: false while one is on screen. */
    var isFirstPopup = true

    override fun attachView(view: MainView) {
        super.attachView(view)
        // Drops any subscription left from an earlier attach so one view never gets each
        // navigation command twice.
        viewDisposable?.dispose()
        viewDisposable = subscribeObservable(
            bottomNavigationInteractor.commands,
            { command -> handleNavigationCommand(command) }
        )
    }

    override fun detachView(view: MainView) {
        // Disposed before the base detach so no command reaches a view that is going away.
        viewDisposable?.dispose()
        super.detachView(view)
    }

    fun handleNavigationCommand(command: NavigationCommand) {
        when (command) {
            is NavigationCommand.TabSelected -> viewState.showProduct(
                command.tabScreen as MainTab,
                command.chainScreen as Checkpoint?,
                command.resetChain
            )

            is NavigationCommand.Shown -> viewState.setRefreshing(command.force)
            NavigationCommand.Idle -> viewState.showContent()
        }
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // The favourites tab's dot follows the favourites count (the cart button shows the cart's).
        subscribeObservable(
            applySchedulers(
                navigationHelper.getItemCountStream(),
                deliverFirst = false
            ), { cartItemCount ->
                ViewLambda(this@MainPresenter, 5).invoke(cartItemCount)
            }
        )
        // Replays the last command to a freshly created view; Idle is skipped, so only
        // screen and refresh commands are restored here.
        bottomNavigationInteractor.lastCommand?.let {
            if (it != NavigationCommand.Idle) {
                handleNavigationCommand(it)
            }
        }
        // A link kept while no user was signed in opens over the new main screen (after sign-in).
        router.handlePendingDeepLink()
        subscribeObservable(
            applySchedulers(
                // The current shop type is no change: only later ones reset the tabs.
                repository.selectedGender.observe().distinctUntilChanged().skip(1),
                deliverFirst = false
            ), { selectedGender ->
                DelegatesLambda(this@MainPresenter, 5).invoke(selectedGender)
            }
        )
        // Fires once, three seconds after the first attach; the timer only completes and carries
        // no value.
        subscribeCompletable(
            applyCompletableSchedulers(
                Completable.complete()
                    .delay(3, TimeUnit.SECONDS)
            ), {
                EventActionProvider(this@MainPresenter, 5).invoke()
            }
        )
        // Throws ClassCastException if the result is not an OptInPopupChecker.
        val optInPopupChecker = storeConfig.result as OptInPopupChecker
        // The check result is saved before any popup is read, so popups wait until the save
        // completes.
        val closedStorePopup = optInPopupChecker
            .shouldShowOptInPopup()
            .flatMapCompletable { shouldShow -> optInPopupChecker.saveResult(shouldShow) }

        // Shared by every emission of this chain; once one popup passes, later ones are dropped
        // until it leaves the queue (PresenterAction opens the check again).
        val firstPopup = closedStorePopup
            .andThen(
                settings.popups
                    .filter { it.isNotEmpty() }
                    .map { it.first() }
                    .distinctUntilChanged()
            )
            .concatMap({ popup ->
                if (isFirstPopup) {
                    isFirstPopup = false
                    Observable.just(popup)
                } else {
                    Observable.empty()
                }
            }, 2)
        subscribeObservable(
            applySchedulers(firstPopup, deliverFirst = false),
            { popup -> ItemClickLambda(this@MainPresenter, 2).invoke(popup) }
        )
        // The closed-store notice is shown only when the current store is not supported.
        mainInteractor.languageManager
            .language
            .takeIf { !it.isSupported }?.let {
                viewState.showFilters(it)
            }
    }
}
