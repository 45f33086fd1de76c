/*
 * Helpers for the activity window and the soft keyboard. They switch FLAG_FULLSCREEN on or off
 * while keeping the status bar's light or dark appearance, set the status bar colour, and show or
 * hide the input method. Fullscreen changes read the current appearance through
 * windowInsetsController, change the flag, then reapply the same appearance with the current
 * colour via setLightStatusBar or setDarkStatusBar. The keyboard helpers act on the focused view,
 * or on a given view, through InputMethodManager.
 */
@file:JvmName("KeyboardUtils")

package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.FragmentActivity
import com.dratero.shop.R
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat

/**
 * Does nothing for a null activity or window, or when FLAG_FULLSCREEN is already set, so
 * repeated calls change nothing.
 */
fun enableFullscreen(activity: FragmentActivity?) {
    activity ?: return
    val window = activity.window
    window ?: return

    val flags = window.attributes.flags
    // Infix and binds tighter than !=, so this tests the masked bit, just like the parenthesised
    // check in disableFullscreen.
    val alreadyEnabled = flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0
    if (alreadyEnabled) return

    // Read before the flag changes, so the same appearance can be reapplied afterwards.
    val isStatusBarLight = windowInsetsController(activity).isAppearanceLightStatusBars

    window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    if (isStatusBarLight) {
        // The current colour is passed, so only the appearance is set again and the colour
        // fallback is not reached.
        setLightStatusBar(activity, activity.window.statusBarColor)
    } else {
        setDarkStatusBar(activity, activity.window.statusBarColor)
    }
}

/**
 * Turns off the light status-bar appearance; a null colour falls back to R.color.colorPrimaryDark.
 */
fun setDarkStatusBar(activity: Activity, statusBarColor: Int?) {
    windowInsetsController(activity).isAppearanceLightStatusBars = false
    activity.window.statusBarColor = statusBarColor
        ?: ContextCompat.getColor(activity, R.color.colorPrimaryDark)
}

/**
 * Turns on the light status-bar appearance; a null colour falls back to R.color.colorPrimary.
 */
fun setLightStatusBar(activity: Activity, statusBarColor: Int?) {
    windowInsetsController(activity).isAppearanceLightStatusBars = true
    activity.window.statusBarColor = statusBarColor
        ?: ContextCompat.getColor(activity, R.color.colorPrimary)
}

/**
 * Mirrors enableFullscreen: it returns early unless FLAG_FULLSCREEN is currently set.
 */
fun disableFullscreen(activity: FragmentActivity?) {
    activity ?: return
    val window = activity.window
    window ?: return

    val flags = window.attributes.flags
    val alreadyDisabled = (flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0
    if (alreadyDisabled) return

    val isStatusBarLight = windowInsetsController(activity).isAppearanceLightStatusBars

    window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

    if (isStatusBarLight) {
        setLightStatusBar(activity, activity.window.statusBarColor)
    } else {
        setDarkStatusBar(activity, activity.window.statusBarColor)
    }
}

/**
 * Builds a new controller on each call, bound to the window and its decor view, so changes made
 * through it apply to that window.
 */
fun windowInsetsController(activity: Activity): WindowInsetsControllerCompat {
    val window = activity.window
    activity.window.decorView
    return WindowInsetsControllerCompat(window, window.decorView)
}

fun hideKeyboard(activity: FragmentActivity) {
    // Nothing happens when no view has focus; the focused view's window token picks the window to
    // hide the keyboard from, and flags 0 asks for no special hide behaviour.
    activity.currentFocus?.let { view ->
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }
}

/**
 * Uses this view's window token whether or not it has focus.
 */
fun hideKeyboard(view: View) {
    val inputMethodManager =
        view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
}

fun showKeyboard(activity: FragmentActivity) {
    if (activity.currentFocus != null) {
        val inputMethodManager =
            activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the request as not explicitly made by the user, so the system may
        // decline it or hide the keyboard later.
        inputMethodManager.showSoftInput(activity.currentFocus, InputMethodManager.SHOW_IMPLICIT)
    }
}

/**
 * The extension forms of [hideKeyboard] and [showKeyboard]; a null activity does nothing.
 */
@JvmName("hideKeyboardOf")
fun FragmentActivity?.hideKeyboard() {
    this?.let { hideKeyboard(it) }
}

/**
 * Without these distinct JVM names, the extensions would clash with hideKeyboard(FragmentActivity)
 * and showKeyboard(FragmentActivity), which have the same static signature in KeyboardUtils.
 */
@JvmName("showKeyboardOf")
fun FragmentActivity?.showKeyboard() {
    this?.let { showKeyboard(it) }
}
