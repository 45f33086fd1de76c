package app.menu

import android.os.Bundle
import android.view.View

import androidx.fragment.app.setFragmentResult

import app.dialogs.ProductSizesDialog

/**
 * The size picker's size-guide link (type 1, the only one built); a target of another type fails
 * with ClassCastException on the first click.
 */
class ClickDispatcher(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            else -> {
                val dialog = target as ProductSizesDialog
                // Reports the size guide request with an empty bundle before closing
                dialog.setFragmentResult("VIEW_SIZE_GUIDE_REQUEST", Bundle())
                // Dismissed after the result is reported, so the request goes out even though the
                // dialog closes.
                dialog.dismiss()
            }
        }
    }
}
