package extensions

import androidx.recyclerview.widget.RecyclerView

/** Hands the list to the callback on every scroll, as the text search screen's visibility tracking needs. */
class OnScrollCallbackListener(
    private val callback: (RecyclerView) -> Unit,
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        callback(recyclerView)
    }
}
