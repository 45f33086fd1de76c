/*
 * Shows the app update dialog: createBinding binds the dialog_app_update layout by hand, and
 * onCreateDialog attaches click listeners to its update button and later text.
 */
package app.update2

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.di.providers.BindingFragment
import app.di.providers.DialogClickListener
import app.di.providers.MultiClickListener
import com.dratero.shop.R
import databinding.DialogAppUpdateBinding
import androidx.viewbinding.ViewBindings

class AppUpdateDialog : BindingFragment<ViewBinding>() {

    override val layoutId: Int = R.layout.dialog_app_update

    /**
     * Looks up laterTextView, titleTextView and updateButton in that order and returns a binding
     * only when all three exist; the title view must be present even though it is not passed to
     * the binding.
     */
    override fun createBinding(view: View): ViewBinding {
        // Id of the first required child view that could not be found
        var missingId = R.id.laterTextView
        val laterTextView = ViewBindings.findChildViewById(view, R.id.laterTextView) as TextView?
        if (laterTextView != null) {
            missingId = R.id.titleTextView
            if ((ViewBindings.findChildViewById(view, R.id.titleTextView) as TextView?) != null) {
                missingId = R.id.updateButton
                val updateButton = ViewBindings.findChildViewById(view, R.id.updateButton) as AppCompatButton?
                if (updateButton != null) {
                    return DialogAppUpdateBinding(laterTextView, updateButton, view as ConstraintLayout)
                }
            }
        }
        // missingId holds the first id that was not found, for example updateButton when only the
        // two text views exist, and its resource name goes into the exception.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        (binding as DialogAppUpdateBinding).run {
            updateButton.setOnClickListener(DialogClickListener(this@AppUpdateDialog, 2))
            laterTextView.setOnClickListener(MultiClickListener(this@AppUpdateDialog, 3))
        }
    }
}
