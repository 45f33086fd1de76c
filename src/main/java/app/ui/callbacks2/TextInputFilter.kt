/*
 * Returns true only when the argument is a TextInputLayout; `INSTANCE` is a shared stateless
 * instance.
 */
package app.ui.callbacks2

import com.google.android.material.textfield.TextInputLayout

class TextInputFilter : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = p1 is TextInputLayout

    companion object {
        @JvmField
        val INSTANCE = TextInputFilter()
    }
}
