/*
 * Gives Moxy the EntryListViewState that records view commands for InboxPresenter's views.
 */
package com.dratero.shop.inbox.presentation

import entries.EntryListViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `InboxPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = EntryListViewState()
}
