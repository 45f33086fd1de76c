/*
 * Trims surrounding whitespace from search text, so "  shoes " becomes "shoes".
 */
package app.rx.handlers

import io.reactivex.rxjava3.functions.Function

object QueryTrimmer : Function<CharSequence, String> {
    override fun apply(search: CharSequence): String {
        return search.trim().toString()
    }
}
