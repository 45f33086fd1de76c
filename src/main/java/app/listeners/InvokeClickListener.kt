package app.listeners

import android.view.View
import app.home2.HomePageActionBlockItem

/**
 * Hands a tapped action block's item to the adapter's action tracker; nothing happens while no
 * tracker is set.
 */
class InvokeClickListener(
    private val adapter: HomePageActionBlockAdapter,
    private val item: HomePageActionBlockItem,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.actionTracker?.invoke(item)
    }
}
