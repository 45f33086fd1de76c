package app.util

import android.view.View

/**
 * Visibility, touch area and inflater helpers under the names that views call; they use ViewExtensions.
 */

fun View.showView() = show()

fun View.hideView() = hide()

@JvmName("showViewOf")
fun showView(view: View) = view.show()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hide()

fun View.makeVisible() = show()

fun View.makeHidden() = makeInvisible()

fun View.visible() = show()

/**
 * Grows the touch area by size on every side once the parent is laid out.
 */
fun View.expandTouchArea(size: Int) = postAfterLayout(size)

@JvmName("expandTouchAreaOf")
fun expandTouchArea(view: View, size: Int) = view.postAfterLayout(size)

val View.layoutInflater: android.view.LayoutInflater
    get() = android.view.LayoutInflater.from(context)

fun layoutInflater(view: View): android.view.LayoutInflater = android.view.LayoutInflater.from(view.context)
