@file:JvmName("DialogActions")

package shared

import androidx.fragment.app.setFragmentResultListener
import app.dialogs.ConfirmDialog

/** Runs [action] when the dialog's confirm button is tapped (its "CONFIRM_REQUEST" result). */
fun ConfirmDialog.setOnConfirm(action: () -> Unit) = setFragmentResultListener("CONFIRM_REQUEST") { _, _ -> action() }
