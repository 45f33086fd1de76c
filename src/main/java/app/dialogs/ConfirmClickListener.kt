package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult

/**
 * The confirm button of a confirmation dialog: reports an empty result under "CONFIRM_REQUEST"
 * and then dismisses the dialog, so the listener gets the result while the dialog is attached.
 */
class ConfirmClickListener(private val dialog: DialogFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.setFragmentResult("CONFIRM_REQUEST", Bundle())
        dialog.dismiss()
    }
}
