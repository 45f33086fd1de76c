/*
 * Helpers that dismiss every DialogFragment a FragmentManager holds, and that show a dialog under
 * a given tag or its class name.
 */
@file:JvmName("FragmentExtensionsKt")

package app.util

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

fun dismissAllDialogs(fragmentManager: FragmentManager?) {
    if (fragmentManager != null) {
        try {
            // The try encloses the whole loop, so an IllegalStateException from one dismiss ends
            // it, and later dialogs stay shown.
            fragmentManager.fragments?.forEach { fragment ->
                (fragment as? DialogFragment)?.let {
                    it.dismiss()
                }
            }
        } catch (e: IllegalStateException) {
            app.log.AppLogger.d(e)
        }
    }
}

fun FragmentManager.showDialog(dialogFragment: DialogFragment, tag: String?) {
    dialogFragment.show(this, tag)
}

fun FragmentManager.showDialogWithClassTag(dialogFragment: DialogFragment) {
    // The tag is the class's simple name, so two dialogs of the same class share one tag.
    showDialog(dialogFragment, dialogFragment.javaClass.simpleName)
}
