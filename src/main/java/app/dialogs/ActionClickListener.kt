/*
 * Click handler that acts on an untyped target chosen by mode. Mode 0 dismisses a ConfirmDialog,
 * and any other mode toggles a FeeBinding's description layout between visible and gone.
 */
package app.dialogs

import android.view.View
import app.presentation.view.FeeBinding

class ActionClickListener(private val target: Any, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val dialog = target as ConfirmDialog
                dialog.dismiss()
            }
            else -> {
                val binding = target as FeeBinding
                val layout = binding.descriptionLayout.root
                layout.visibility = if (layout.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
        }
    }
}
