/*
 * Click handler that, in mode 0, sets an empty result under "POSITIVE_REQUEST" from a
 * PromptDialogFragment and then dismisses it. Any other mode leaves the click without effect.
 */
package app.dialogs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult

/**
 * Mode 0 expects a PromptDialogFragment; a wrong fragment type throws ClassCastException.
 */
class FragmentClickListener(private val fragment: Fragment, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                val dialog = fragment as PromptDialogFragment
                // The Bundle is empty, so listeners learn only that the positive action happened.
                dialog.setFragmentResult("POSITIVE_REQUEST", Bundle())
                dialog.dismiss()
            }
        }
    }
}
