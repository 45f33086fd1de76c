package coreui

import android.app.Activity
import app.util.hideKeyboard
import androidx.fragment.app.FragmentActivity

/** The keyboard steps of a screen that may be detached: a null activity does nothing. */
object KeyboardUtils {
    fun hide(activity: FragmentActivity?) {
        activity.hideKeyboard()
    }

    fun clearFocus(activity: Activity?) {
        activity?.currentFocus?.clearFocus()
    }
}
