package app.auth2

import android.content.DialogInterface
import com.facebook.internal.WebDialog as m0_2

class DialogCancelListener(val owner: m0_2) : DialogInterface.OnCancelListener {
    /**
     * A cancelled dialog also cancels owner, so both end together.
     */
    override fun onCancel(dialogInterface: DialogInterface?) {
        this.owner.cancel()
    }
}
