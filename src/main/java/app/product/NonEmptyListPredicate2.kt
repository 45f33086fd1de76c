/*
 * Rx predicate that passes only non-empty lists; NON_EMPTY is a shared instance.
 */
package app.product

import io.reactivex.rxjava3.functions.Predicate

class NonEmptyListPredicate2 : Predicate<List<*>> {

    override fun test(list: List<*>): Boolean {
        return list.isNotEmpty()
    }

    companion object {
        val NON_EMPTY = NonEmptyListPredicate2()
    }
}
