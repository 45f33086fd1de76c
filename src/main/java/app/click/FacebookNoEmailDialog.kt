/*
 * Shows a dialog whose confirm button sends a CONFIRM_REQUEST fragment result with an empty bundle
 * and then dismisses the dialog. createBinding first checks that the confirm button and the
 * message text both exist in the inflated layout, and throws otherwise.
 */
package app.click

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.setFragmentResult
import app.binding.DialogFacebookNoEmailBinding
import app.di.providers.BindingFragment
import com.dratero.shop.R
import androidx.viewbinding.ViewBindings

class FacebookNoEmailDialog : BindingFragment<DialogFacebookNoEmailBinding>() {

    override val layoutId = R.layout.dialog_facebook_no_email

    override fun createBinding(view: View): DialogFacebookNoEmailBinding {
        // id tracks the view currently being checked, so the error names the first one missing:
        // confirmButton first, then messageTextView.
        var id = R.id.confirmButton
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.confirmButton)
        if (button != null) {
            id = R.id.messageTextView
            if (ViewBindings.findChildViewById<TextView>(view, R.id.messageTextView) != null) {
                // Only the button is stored in the binding; the message view is checked for
                // presence but not kept.
                return DialogFacebookNoEmailBinding(view as ConstraintLayout, button)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The confirm result lets the screen that opened the dialog go on with email sign-up.
        (binding as DialogFacebookNoEmailBinding).confirmButton.setOnClickListener {
            setFragmentResult("CONFIRM_REQUEST", Bundle())
            dismiss()
        }
    }
}
