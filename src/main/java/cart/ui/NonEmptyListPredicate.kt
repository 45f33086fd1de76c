/*
 * RxJava filter predicate that lets through only lists with at least one element.
 */
package cart.ui

import io.reactivex.rxjava3.functions.Predicate

object NonEmptyListPredicate : Predicate<List<*>> {
    override fun test(it: List<*>) = it.isNotEmpty()
}
