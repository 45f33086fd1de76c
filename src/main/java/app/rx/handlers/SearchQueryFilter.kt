/*
 * Passes empty queries and queries of two or more characters, so a one-character query such as "a"
 * is dropped.
 */
package app.rx.handlers

import io.reactivex.rxjava3.functions.Predicate

object SearchQueryFilter : Predicate<String> {
    override fun test(query: String): Boolean {
        val queryLength = query.length
        return queryLength == 0 || queryLength >= 2
    }
}
