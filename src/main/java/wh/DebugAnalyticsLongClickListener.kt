package wh

import android.view.View
import com.dratero.shop.menu.presentation.debug.analytics.DebugAnalyticsFragment

/** A long press on the debug analytics title shows or hides the debug screens' own events. */
class DebugAnalyticsLongClickListener(private val fragment: DebugAnalyticsFragment) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        fragment.presenter.toggleShowAllEvents()
        return true
    }
}
