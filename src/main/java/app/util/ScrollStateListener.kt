/*
 * Forwards only scroll state changes, not scroll offsets, to a callback along with the
 * RecyclerView and its new state.
 */
package app.util

import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(
    private val scrollCallback: (RecyclerView, Int) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        scrollCallback(recyclerView, newState)
    }
}
