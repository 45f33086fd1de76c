/*
 * Implements a one-argument function value whose fixed integer tag, chosen at construction,
 * decides how the stored target and the argument are cast and used. Each branch either updates
 * state on the target or reads a value from it. A target or argument of the wrong type fails with
 * ClassCastException at the cast.
 */
package app.dispatch2

import app.remoteconfig.ListState
import app.rx.handlers.SearchResultsView
import com.dratero.shop.cart.presentation.cart.CartPresenter
import com.dratero.shop.core.model.local.User
import com.dratero.shop.core.model.remote.CustomsFeeTextData
import com.dratero.shop.search.presentation.textsearch.TextSearchPresenter

// Single-argument action whose behaviour on [target] is selected by [tag].
internal class ArgActionDispatcher(
    private val target: Any,
    private val tag: Int,
) : (Any?) -> Any? {
    /**
     * Tags other than 1, 4, 6 and 7 throw.
     */
    override fun invoke(p1: Any?): Any? =
        when (tag) {
            // Tag 1 needs a String argument, shows it as a toast through the presenter's view
            // state, and returns Unit.
            1 -> {
                val textSearchPresenter = target as TextSearchPresenter
                Unit.also {
                    (
                        textSearchPresenter.viewState as SearchResultsView
                    ).showToast((p1 as String))
                }
            }
            // Tag 4 ignores the argument and returns the address's additionalStreetInfo.
            4 -> {
                val address = target as User.Address
                address.additionalStreetInfo
            }
            6 -> {
                val cartPresenter = target as CartPresenter
                Unit.also { cartPresenter.customsFeeText = p1 as CustomsFeeTextData }
            }
            7 -> {
                val listState1 = target as ListState
                Unit.also {
                    // Tag 7 needs an Int count, and a repeated count does nothing. Example:
                    // previous null and count 3 stores 3, resets, and emits true. Previous 5 and
                    // count 3 stores 3 and emits true without a reset. Count 0 stores 0, resets,
                    // and emits false.
                    val count = p1 as Int
                    val previous = listState1.lastPosition
                    if (previous != count) {
                        listState1.lastPosition = count
                        if (count > 0) {
                            // Reset only when the count grew
                            if (previous == null || count > previous) {
                                listState1.reset(true, true)
                            }
                            listState1.visibilitySubject.onNext(true)
                        } else {
                            listState1.reset(true, true)
                            listState1.visibilitySubject.onNext(false)
                        }
                    }
                }
            }
            else -> throw IllegalArgumentException("tag $tag")
        }
}
