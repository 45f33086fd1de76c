/*
 * Exposes a layout and its content as a ViewBinding. The root must be a FrameLayout, or getRoot
 * throws.
 */
package app.foreground

import android.view.View
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

internal class MessageTarget(
    @JvmField val rootLayout: Any?,
    @JvmField val content: Any?
) : ViewBinding {

    override fun getRoot(): View {
        return rootLayout as FrameLayout
    }
}
