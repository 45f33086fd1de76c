/*
 * Draws attention to the first invalid form field once, using a flag shared with the caller
 * through Ref.BooleanRef.
 */
package app.checkout.info

import android.view.View
import app.util.shake
import app.util.vibrate
import com.dratero.shop.checkout.presentation.info.CheckoutUserInfoFragment
import kotlin.jvm.internal.Ref

internal class FormFieldFocusHandler(
    private val firstInvalidFlag: Ref.BooleanRef,
    private val fragment: CheckoutUserInfoFragment
) : (View, Boolean) -> Unit {
    override fun invoke(formFieldView: View, focused: Boolean) {
        // Only acts when the flag is set and focused is false. Clearing the flag first stops later
        // calls from repeating the focus, shake and scroll.
        if (firstInvalidFlag.element && !focused) {
            firstInvalidFlag.element = false
            formFieldView.requestFocus()
            formFieldView.vibrate()
            formFieldView.shake()
            fragment.scrollTo(formFieldView)
        }
    }
}
