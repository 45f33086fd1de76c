/*
 * An Rx predicate that lets only non-empty lists through a filter.
 */
package app.product

import io.reactivex.rxjava3.functions.Predicate

internal object NonEmptyListPredicate : Predicate<List<Any>> {
    override fun test(items: List<Any>): Boolean {
        return items.isNotEmpty()
    }
}
