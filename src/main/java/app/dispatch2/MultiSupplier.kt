package app.dispatch2

import android.os.Bundle
import androidx.fragment.app.setFragmentResult
import app.dialogs.ProductSizesDialog

/**
 * A no-argument callback whose [kind] selects the screen: 1 is the size picker's "view size guide"
 * link, which reports the size guide request and closes the picker.
 */
class MultiSupplier(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> {
                val dialog = target as ProductSizesDialog
                // Reported before dismissing, so the request goes out though the dialog closes.
                dialog.setFragmentResult("VIEW_SIZE_GUIDE_REQUEST", Bundle())
                dialog.dismiss()
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
