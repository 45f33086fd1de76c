package app.inappmessage

import android.view.View

/** Click listener of the in-app message dialog's close button: [kind] 0 dismisses the dialog. */
class DialogClickListener(val dialog: InAppMessageDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
