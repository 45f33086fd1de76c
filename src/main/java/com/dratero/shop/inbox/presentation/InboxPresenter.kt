/*
 * Drives the inbox screen. On first attach it subscribes to the router's message stream and either
 * shows the empty state or sorts the messages newest first and pushes them to the view state. It
 * also handles back navigation and message clicks; a click reports analytics and may open a deep
 * link.
 */
package com.dratero.shop.inbox.presentation

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import interactors.InboxInteractor as NavigationRouter
import app.di.providers.ErrorMessageMapper
import com.dratero.shop.core.analytics.AnalyticsManager
import com.dratero.shop.core.presentation.BasePresenter
import entries.EntryList
import cartapi.CartService as AuthInteractor
import interactors.InboxInteractor
import app.home2.InboxMessage
import moxy.InjectViewState
import app.navigation4.RootRouter
import app.remoteconfig.SchedulerProvider
import app.remoteconfig.UiHelper
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.analytics.AnalyticsScreen
import inbox.toParams
import io.reactivex.rxjava3.kotlin.subscribeBy

@InjectViewState
class InboxPresenter(
    val context: Context,
    val router: NavigationRouter,
    val inboxInteractor: InboxInteractor,
    val inboxTracker: AuthInteractor,
    val analyticsTracker: RootRouter,
    val analytics: AnalyticsManager,
    schedulerProvider: SchedulerProvider,
    errorMapper: ErrorMessageMapper
) : BasePresenter<EntryList>(schedulerProvider, errorMapper) {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Runs once per presenter, not on each view reattach; the view state replays earlier
        // commands to newly attached views.
        router.listenItems()
            .observe(applySchedulers = false)
            .subscribeBy(
                onSuccess = { onItemsLoaded(it) },
            )
    }

    fun onBackPressed() {
        // The inbox is marked seen first, then analyticsTracker's exit leaves the screen.
        router.markAsSeen()
        analyticsTracker.exit()
    }

    /**
     * Opening a message marks it read, tracks the open on the inbox screen and follows its deep
     * link when it has one.
     */
    fun onMessageClicked(message: InboxMessage) {
        router.openMessage(message)
        analytics.trackEventWithParams(
            AnalyticsEvent.InAppOpened,
            message.toParams() + (AnalyticsParam.ScreenParam to AnalyticsScreen.Inbox.analyticsName)
        )
        val deeplinkUrl = message.deeplinkUrl
        if (!deeplinkUrl.isNullOrBlank()) {
            // The link opens in the app; a web link that no screen of the app takes opens outside.
            subscribeSingle(inboxInteractor.openDeepLink(Uri.parse(deeplinkUrl), false)) { opened ->
                if (!opened && URLUtil.isNetworkUrl(deeplinkUrl)) UiHelper.openUrl(context, deeplinkUrl) { viewState.showToast(it) }
            }
        }
    }

    fun onItemsLoaded(items: List<InboxMessage>) {
        // An empty list goes straight to the empty state; hideRefreshIndicator is not called on
        // this path.
        if (items.isEmpty()) {
            viewState.showEmptyState()
            return
        }

        // sortedWith returns a new list, so the caller's list is left unchanged.
        val sortedListItems = items.sortedWith(ItemComparator())
        viewState.showItems(sortedListItems)
        viewState.hideRefreshIndicator()
    }

    class ItemComparator : Comparator<InboxMessage> {
        /**
         * The arguments are swapped so the newest created value sorts first: created 9 comes
         * before created 5.
         */
        override fun compare(inboxMsg1: InboxMessage, inboxMsg2: InboxMessage) =
            compareValues(inboxMsg2.created, inboxMsg1.created)

    }
}
