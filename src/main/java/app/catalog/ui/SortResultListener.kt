/*
 * Adapts a two-argument fragment result callback to a wrapped function chosen by type. Type 0
 * reads the chosen SortOption from the Bundle's SELECTED_SORT_BY key and passes it on; every other
 * type calls its target without arguments.
 */
package app.catalog.ui

import android.os.Bundle
import app.dispatch3.SortOption as SortByOptionType
import dialogs.ResultAction
import sorting.SortSelectionHandler

// Fragment result callback; [type] selects which wrapped function receives the result.
class SortResultListener(val target: Function<*>, val type: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (type) {
            0 -> {
                val handler = target as SortSelectionHandler
                val sortBy =
                    (p2 as Bundle).getSerializable("SELECTED_SORT_BY") as SortByOptionType
                handler.invoke(sortBy)
            }
            1 -> (target as () -> Any?).invoke()
            else -> (target as ResultAction).invoke()
        }
        return Unit
    }
}
