/*
 * Keeps only the first string of a pair and drops the second value.
 */
package app.checkout.info

import io.reactivex.rxjava3.functions.Function

internal object FirstStringExtractor : Function<Pair<String, Any>, String> {
    override fun apply(pair: Pair<String, Any>) = pair.first
}
