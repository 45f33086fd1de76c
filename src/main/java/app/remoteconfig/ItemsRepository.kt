/*
 * Contract for a source of inbox messages: streams of stats, items and count, inputs for refresh,
 * query and filter, and a one-shot Single load of the items.
 */
package app.remoteconfig

import app.foreground.InAppMessage
import app.home2.InboxMessage
import app.home2.InboxMessageStats
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

interface ItemsRepository {

    fun observeState(): Observable<InboxMessageStats>

    fun observeItems(): Observable<List<InboxMessage>>

    fun observeCount(): Observable<Int>

    fun refresh()

    fun setQuery(query: String)

    fun loadItems(): Single<List<InboxMessage>>

    fun applyFilter(inAppMessage: InAppMessage)
}
