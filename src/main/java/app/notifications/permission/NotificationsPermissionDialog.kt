/*
 * Dialog fragment for the notification permission prompt, inflated from a layout and bound by hand
 * in createBinding. onCreateDialog then wires both buttons, and each one only dismisses the
 * dialog.
 */
package app.notifications.permission

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import app.di.providers.BindingFragment
import com.dratero.shop.R
import androidx.viewbinding.ViewBindings
import notifications.binding.NotificationsPermissionBinding
import androidx.viewbinding.ViewBinding

class NotificationsPermissionDialog : BindingFragment<ViewBinding>() {
    override val layoutId: Int
        get() = R.layout.dialog_notifications_permission_denied

    override fun createBinding(view: View): ViewBinding {
        // Id of the view that is checked next; reported if it is missing.
        var id = R.id.negativeButtonTextView
        // Views are checked in a fixed order, and id is advanced before each lookup. The thrown
        // message therefore names the first missing view; for example, a layout without
        // positiveButton reports that id.
        val negativeButtonTextView = ViewBindings.findChildViewById<View>(view, R.id.negativeButtonTextView) as TextView?
        if (negativeButtonTextView != null) {
            id = R.id.positiveButton
            val positiveButton = ViewBindings.findChildViewById<View>(view, R.id.positiveButton) as AppCompatButton?
            if (positiveButton != null) {
                id = R.id.textTextView
                // The text and title views only have to exist; neither is stored in the binding.
                if (ViewBindings.findChildViewById<View>(view, R.id.textTextView) as TextView? != null) {
                    id = R.id.titleTextView
                    if (ViewBindings.findChildViewById<View>(view, R.id.titleTextView) as TextView? != null) {
                        // The root view must be a ConstraintLayout, or this cast fails.
                        return NotificationsPermissionBinding(negativeButtonTextView, positiveButton, view as ConstraintLayout)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        (binding as NotificationsPermissionBinding).run {
            negativeButton.setOnClickListener {
                dismiss()
            }
            positiveButton.setOnClickListener {
                dismiss()
            }
        }
        return dialog
    }
}
