/*
 * Shows a message from the required fragment argument together with a confirm button that
 * dismisses the dialog. createBinding builds the binding by hand from
 * dialog_invalid_discount_code. It looks up the confirm button first and then the message view. If
 * either is missing, it throws NullPointerException naming that view's resource. onViewCreated
 * relies on that binding, so the cast to ButtonTextLayoutBinding must match createBinding's
 * result.
 */
package ui.discount

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.di.providers.BindingFragment
import app.di.providers.FragmentArguments
import app.ui.binding2.ButtonTextLayoutBinding
import com.dratero.shop.R

class InvalidDiscountCodeDialog : BindingFragment<ViewBinding>() {
    /**
     * A missing argument makes this delegate fail on first read in onViewCreated.
     */
    private val message: String by FragmentArguments.Required<String>()

    override val layoutId: Int get() = R.layout.dialog_invalid_discount_code

    override fun createBinding(view: View): ViewBinding {
        // missingId follows the lookup in progress, so a missing confirm button is reported before
        // the message view is checked.
        var missingId = R.id.confirmButton
        val button = ViewBindings.findChildViewById<AppCompatButton>(view, R.id.confirmButton)
        if (button != null) {
            missingId = R.id.messageTextView
            val messageView = ViewBindings.findChildViewById<TextView>(view, R.id.messageTextView)
            if (messageView != null) {
                // The root view must be a ConstraintLayout, or this cast throws.
                return ButtonTextLayoutBinding(messageView, button, view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (binding as ButtonTextLayoutBinding).apply {
            textView.text = message
            button.setOnClickListener { dismiss() }
        }
    }

    companion object{}
}
