package entries

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Pull to refresh of the inbox: the messages reach the screen as the inbox stream emits them, so a
 * refresh has nothing to reload and only ends the indicator on the same view.
 */
class EntryRefreshListener(private val entryList: EntryList) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        entryList.hideRefreshIndicator()
    }
}
