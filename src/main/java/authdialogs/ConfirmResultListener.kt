package authdialogs

import android.os.Bundle

/**
 * Fragment-result listener of a confirm dialog: runs [onConfirm] when the dialog reports that the
 * user confirmed.
 */
class ConfirmResultListener(private val onConfirm: () -> Unit) : (String, Bundle) -> Unit {

    override fun invoke(requestKey: String, result: Bundle) = onConfirm()
}
