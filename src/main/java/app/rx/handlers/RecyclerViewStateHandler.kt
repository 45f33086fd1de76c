/*
 * Reports the visible items to the text search fragment once list scrolling settles. Other scroll
 * states are ignored, and it always returns Unit.
 */
package app.rx.handlers

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import kotlin.jvm.functions.Function2

class RecyclerViewStateHandler(val fragment: TextSearchFragment) : Function2<Any, Any, Any> {
    override operator fun invoke(recyclerView: Any, state: Any): Any {
        recyclerView as RecyclerView
        state as Int
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.trackVisibleItems(recyclerView)
        }
        return Unit
    }
}
