/*
 * Cancels the owning WebDialog whenever the dialog it listens to is cancelled.
 */
package app.auth2

import android.content.DialogInterface
import com.facebook.internal.WebDialog

class DialogCancelListener(val owner: WebDialog) : DialogInterface.OnCancelListener {
    override fun onCancel(dialogInterface: DialogInterface?) {
        this.owner.cancel()
    }
}
