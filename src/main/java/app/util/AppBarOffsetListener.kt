/*
 * Turns AppBarLayout offsets into collapse changes. The listener gets true when the bar is fully
 * scrolled and false otherwise, and is called only when that state flips.
 */
package app.util

import app.data.CaseLambda
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(
    private val listener: CaseLambda
) : AppBarLayout.OnOffsetChangedListener {
    /**
     * Null until the first offset, so the first callback always notifies. For example, with a
     * range of 300, an offset of -300 gives true and -120 gives false.
     */
    private var isCollapsed: Boolean? = null

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val isMaxScroll = abs(verticalOffset) >= appBarLayout.totalScrollRange

        if (isCollapsed != isMaxScroll) {
            isCollapsed = isMaxScroll
            listener.invoke(isMaxScroll)
        }
    }
}
