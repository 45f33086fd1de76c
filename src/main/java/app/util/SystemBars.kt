package app.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.google.android.material.appbar.AppBarLayout

/**
 * The system bar and app bar helpers under the names that the screens call.
 */

fun Activity.setLightNavigationBar(statusBarColor: Int?) = setLightStatusBar(this, statusBarColor)

fun Activity.setDarkNavigationBar(statusBarColor: Int?) = setDarkStatusBar(this, statusBarColor)

/**
 * The first AppBarLayout that sits beside this view or one of its parents, or null.
 */
fun View.findAppBarLayout(): AppBarLayout? {
    var parent = parent
    while (parent is ViewGroup) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            if (child is AppBarLayout) return child
        }
        parent = parent.parent
    }
    return null
}

fun getParentViewBinding(view: View): AppBarLayout? = view.findAppBarLayout()
