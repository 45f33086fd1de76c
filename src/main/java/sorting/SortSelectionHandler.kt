package sorting

import app.dispatch3.SortOption

/** Receives the sort option that the sort sheet posts under SELECTED_SORT_BY (SortResultListener). */
fun interface SortSelectionHandler {
    fun invoke(sortBy: SortOption)
}
