/*
 * Forwards the RecyclerView to the owning CarouselAdapter's actionHandler each time scrolling
 * settles to idle; dragging and settling states are ignored.
 */
package app.banner

import androidx.recyclerview.widget.RecyclerView

class ScrollIdleCallback(private val owner: CarouselAdapter) : (RecyclerView, Int) -> Unit {

    override fun invoke(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                owner.actionHandler.invoke(recyclerView)
            }
            else -> {
                // NOOP
            }
        }
    }
}
