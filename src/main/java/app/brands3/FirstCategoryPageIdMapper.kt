/*
 * Takes the first page id in the map's iteration order; an empty map gives an empty Optional.
 */
package app.brands3

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object FirstCategoryPageIdMapper : Function<Map<String, String>, Optional<String>> {
    override fun apply(slugCategoryPageIdMap: Map<String, String>): Optional<String> =
        Optional.ofNullable(slugCategoryPageIdMap.values.firstOrNull())
}
