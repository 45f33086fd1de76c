/*
 * Returns the map's first value in iteration order wrapped in Optional, empty when the map is
 * empty.
 */
package app.brands3

import io.reactivex.rxjava3.functions.Function
import java.util.Optional

object FirstPageIdMapper : Function<Map<String, String>, Optional<String>> {
    override fun apply(slugCategoryPageIdMap: Map<String, String>): Optional<String> =
        Optional.ofNullable(slugCategoryPageIdMap.values.firstOrNull())
}
