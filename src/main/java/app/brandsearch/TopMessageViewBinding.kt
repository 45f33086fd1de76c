package app.brandsearch

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * The cart's top message row (kind 2, cart.ui.TopMessageDelegate): [rootLayout] is the row's root
 * view and [messageBinding] the binding of its message layout.
 */
class TopMessageViewBinding(
    @JvmField val kind: Int,
    @JvmField val rootLayout: Any?,
    @JvmField val messageBinding: Any?,
) : ViewBinding {

    override fun getRoot(): View = rootLayout as View
}
