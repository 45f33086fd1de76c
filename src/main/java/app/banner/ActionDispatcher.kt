/*
 * Acts as a two-argument callback whose behaviour is chosen by the type code. Only code 0 is
 * handled, and any other code does nothing.
 */
package app.banner

import androidx.recyclerview.widget.RecyclerView

// Callbacks selected by [type]: 0 reacts to an idle scroll state
class ActionDispatcher(val target: Any, val type: Int) : (Any, Any) -> Unit {

    override fun invoke(first: Any, second: Any) {
        when (type) {
            0 -> {
                val listener = target as ScrollIdleListener
                val recyclerView = first as RecyclerView
                val newState = second as Int
                // State 0 is RecyclerView.SCROLL_STATE_IDLE, so the listener runs only once
                // scrolling has stopped.
                if (newState == 0) {
                    listener.onScrollIdle.invoke(recyclerView)
                }
            }
        }
    }
}
