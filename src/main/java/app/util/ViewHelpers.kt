package app.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter

/**
 * The shorter names that screens and widgets call for the helpers of ViewExtensions,
 * KeyboardUtils, ContextExtensionsKt, TextViewUtils and RecyclerViewExtensions.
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

/**
 * A null text clears the view.
 */
fun TextView.setFormattedText(formattedText: String?, screenWidth: Int = 0) {
    with(TextViewUtils) { setFormattedText(formattedText.orEmpty(), screenWidth) }
}

fun TextView.underline() {
    with(TextViewUtils) { underline() }
}

fun Context.getColorCompat(colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

fun Context.getDimension(dimensionRes: Int): Float = getDimension2(dimensionRes)

fun Context.getDimensionPixelSize(dimensionRes: Int): Int = getDimensionPixelSize2(dimensionRes)

fun Context.getDimenPixelSize(dimensionRes: Int): Int = getDimensionPixelSize2(dimensionRes)

fun Context.getDimensionSize(dimensionRes: Int): Int = getDimensionPixelSize2(dimensionRes)

fun View.showView() = show()

fun View.hideView() = hide()

fun showView(view: View) = view.show()

fun hideView(view: View) = view.hide()

fun View.makeVisible() = show()

fun View.makeHidden() = makeInvisible()

fun View.visible() = show()

/**
 * Grows the touch area by size on every side once the parent is laid out.
 */
fun View.expandTouchArea(size: Int) = postAfterLayout(size)

fun expandTouchArea(view: View, size: Int) = view.postAfterLayout(size)

fun isNetworkAvailable(context: Context): Boolean = context.isNetworkConnected()

fun isPermissionGranted(context: Context, permission: String): Boolean = context.hasPermissions(permission)

@Suppress("UNCHECKED_CAST")
fun RecyclerView.getBaseAdapter(): BaseDelegationAdapter<Any> = adapter as BaseDelegationAdapter<Any>

val RecyclerView.baseAdapter: BaseDelegationAdapter<Any>
    get() = getBaseAdapter()

fun RecyclerView.ViewHolder.restoreRecyclerViewState(parentState: android.os.Bundle, key: String) =
    retainScrollState(parentState, key)
