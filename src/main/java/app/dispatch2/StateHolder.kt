/*
 * Combines several jobs selected by kind: with kind 4 it keeps a map of per-key b0_2 states that
 * receive events, while other kinds built by the single-argument constructor hold an mo.k whose
 * entries with an empty p are removed. It also writes input fields, acts as an RxJava Consumer for
 * catalog and checkout presenters, and acts as a Function that recalculates a cart. The
 * @Synchronized methods all lock this instance, so their map reads and writes do not interleave.
 */
package app.dispatch2

import app.brandsearch.CompositeHandler
import app.cart2.CartResult
import app.cart.RecalculateCartMutation
import app.cart.input.ApplyCartDeltaToCustomLineItemShippingDetailsTargets
import app.cart.input.ItemShippingDetailsDraft
import app.cart.input.UpdateActionListWriter
import app.checkout.info.CheckoutUserInfoView
import app.graphql.input.PopularCategoriesFilter
import app.shop.CartRepository
import app.shop.CartResultMapper
import com.dratero.shop.catalog.presentation.catalog.base.BaseCatalogPresenter
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoPresenter
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.util.HashMap
import s6.a0_2
import s6.a_2
import s6.b0_2

// Shared class: kind selects the callback branch; target holds the state map or the connection pool.
class StateHolder : Consumer<Any>, u4.c_2, Function<Any, Any?> {
    val target: Any?
    val kind: Int
    constructor(l: Any?, kind: Int) { this.target = l; this.kind = kind }
    constructor(kind: Int) {
        this.kind = kind
        this.target = when (kind) {
            4 -> HashMap<a_2, b0_2>()
            else -> mo.k(lo.d_2.h)
        }
    }

    @Synchronized
    fun addEvents(a0: a0_2) {
        // a0.k entries are read only when m7.a_2.b(a0) is false; a Throwable while reading is
        // passed to m7.a_2.a and yields null.
        val liveEvents = if (!m7.a_2.b(a0)) {
            try { a0.k.entries } catch (t: Throwable) { m7.a_2.a(a0, t); null }
        } else { null }
        for (entry in liveEvents!!) {
            // Each key's state is created on demand; events for a key that gets no state are
            // dropped.
            getOrCreateState(entry.key)?.let { state -> for (event in entry.value) { state.a(event) } }
        }
    }

    @Throws(IOException::class)
    override fun h(d: u4.d_2) { when (kind) {
        2 -> { val l = target as PopularCategoriesFilter
            d.a("gender", l.gender) }
        else -> { val l = target as ApplyCartDeltaToCustomLineItemShippingDetailsTargets
            val oField = l.customLineItemId
            if (oField.b) { val v = oField.a as String?
                d.a("customLineItemId", v) }
            val oField2 = l.customLineItemKey
            if (oField2.b) { val v = oField2.a as String?
                d.a("customLineItemKey", v) }
            val oField3 = l.targetsDeltaDraft
            if (oField3.b) { val v = oField3.a as ItemShippingDetailsDraft?
                d.e("targetsDeltaDraft", if (v != null) CompositeHandler(v, 9) else null) }
            val oField4 = l.targetsDelta
            if (oField4.b) { val v = oField4.a as List<*>?
                d.f("targetsDelta", if (v != null) UpdateActionListWriter(v) else null) }
        }
    } }

    override fun accept(result: Any) { when (kind) {
        0 -> { val l = target as BaseCatalogPresenter
            // Kind 0 ignores the emitted value and sets the presenter's loading state to 1.
            BaseCatalogPresenter.setLoadingState(l, 1) }
        else -> { val pair = result as Pair<*, *>
            val list = pair.first as List<*>
            val second = pair.second as List<*>
            val l = target as CheckoutUserInfoPresenter
            // primaryItems are shown before secondaryItems is stored and the selection is cleared;
            // refreshForm then runs with all three updated.
            l.primaryItems = list
            (l.viewState as CheckoutUserInfoView).showFormItems(CheckoutUserInfoPresenter.toItemModels(l.primaryItems), null, l.displayMode())
            l.secondaryItems = second
            l.selectedItem = null
            CheckoutUserInfoPresenter.refreshForm(l) }
    } }

    @Synchronized
    fun eventCount(): Int {
        var counter = 0
        for (state in (target as HashMap<*, b0_2>).values) {
            // Each state's c size is read under that state's own lock; a state flagged by
            // m7.a_2.b, or one that throws, counts as 0. E.g. sizes 3 and 2 give 5.
            val liveCount = synchronized(state) {
                if (!m7.a_2.b(state)) {
                    try { state.c.size } catch (t: Throwable) { m7.a_2.a(state, t); 0 }
                } else { 0 }
            }
            counter += liveCount
        }
        return counter
    }

    fun closeIdleConnections() {
        val l = target as mo.k
        val connIt = l.d.iterator()
        while (connIt.hasNext()) {
            val conn = connIt.next()
            // An entry with an empty p is removed and marked j while locked; its d value is handed
            // to jo.c_2.e only after the lock is released, and entries with a non-empty p are
            // skipped.
            val socketToClose = synchronized(conn) {
                if (conn.p.isEmpty()) {
                    connIt.remove()
                    conn.j = true
                    conn.d!!
                } else null
            } ?: continue
            jo.c_2.e(socketToClose)
        }
        // Once no entries remain, l.b.a() is called.
        if (l.d.isEmpty()) { l.b.a() }
    }

    @Synchronized
    fun getOrCreateState(s: a_2): b0_2? {
        var state = (target as HashMap<a_2, b0_2>)[s]
        if (state == null) {
            val ctx = r6.t_2.a()
            val internalStorage = h7.a_2.a_3.a(ctx)
            // A new state is made only when h7.a_2.a_3.a returns non-null storage for the current
            // context; otherwise null is returned and nothing is stored.
            state = if (internalStorage != null) b0_2(internalStorage, aa.b_2.d(ctx)) else null
        }
        if (state == null) { return null }
        (target as HashMap<a_2, b0_2>)[s] = state
        return state
    }
    @Synchronized fun getState(accessTokenAppIdPair: a_2): b0_2? { return (target as HashMap<a_2, b0_2>)[accessTokenAppIdPair] }

    @Synchronized
    fun keySet(): Set<a_2> { return (target as HashMap<a_2, b0_2>).keys }

    override fun apply(t: Any): Any? {
        val deltaCart = t as CartResult
        val l = target as CartRepository
        // Recalculates the cart from the incoming result's id and version with the current store
        // key, locale and currency, and maps the response through CartResultMapper.
        return l.client.f(RecalculateCartMutation(l.settingsProvider.currentSettings().storeKey, l.locale(), deltaCart.id, deltaCart.version, l.currency)).j(CartResultMapper(l)) }
}
