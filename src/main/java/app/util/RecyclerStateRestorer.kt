/*
 * Saves a RecyclerView's layout-manager state and adapter state into a shared Bundle under key
 * when the view detaches, and restores them from that Bundle when the view attaches. On detach the
 * listener removes itself through the passed ref, so one registration covers one attach and one
 * detach.
 */
package app.util

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class RecyclerStateRestorer(
    private val parentState: Bundle,
    private val key: String,
    private val recyclerView: RecyclerView,
    private val self: Ref.ObjectRef<View.OnAttachStateChangeListener>
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(view: View) {
        // With nothing stored under key, the layout manager is left as it is.
        parentState.getParcelable<Parcelable>(key)?.let {
            recyclerView.layoutManager?.onRestoreInstanceState(it)
        }
        (recyclerView.adapter as? SavedStateAdapter)?.restoreState(parentState)
    }

    override fun onViewDetachedFromWindow(view: View) {
        recyclerView.removeOnAttachStateChangeListener(self.element)
        val recyclerState = recyclerView.layoutManager?.onSaveInstanceState()
        parentState.putParcelable(key, recyclerState)
        (recyclerView.adapter as? SavedStateAdapter)?.saveState(parentState)
    }
}
