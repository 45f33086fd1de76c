/*
 * Acts as a view binding whose root is content and also as a property delegate that reads and
 * writes content. Assigning through the delegated property therefore replaces what getRoot
 * returns.
 */
package app.account

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.viewbinding.ViewBinding
import app.ui.binding.RootBinding
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class ViewDelegate : ViewBinding, ReadWriteProperty<Any, Any?> {

    @JvmField var content: Any?
    @JvmField val secondary: Any

    /**
     * Stores the same RootBinding in both fields, so a later setValue changes content but not
     * secondary.
     */
    constructor(binding: RootBinding) {
        this.secondary = binding
        content = binding
    }

    constructor(root: FrameLayout, button: AppCompatButton) {
        this.content = root
        this.secondary = button
    }

    /**
     * Requires content to be a FrameLayout; a RootBinding or any other value written through
     * setValue makes this cast throw.
     */
    override fun getRoot(): View {
        return content as FrameLayout
    }

    override fun getValue(thisRef: Any, property: KProperty<*>): Any? {
        return content
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Any?) {
        content = value
    }
}
