package app.items

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of a row layout that is a single view, the root itself (e.g. a TextView row).
 */
class SingleViewBinding<T : View>(private val rootView: T) : ViewBinding {
    override fun getRoot(): T = rootView
}
