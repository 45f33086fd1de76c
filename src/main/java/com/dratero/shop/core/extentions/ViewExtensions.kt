package com.dratero.shop.core.extentions

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.util.hasPermissions
import app.util.isNetworkConnected
import com.bumptech.glide.Glide
import progress.hideLoading
import progress.hideProgressIndicator
import progress.showProgress

fun View.beVisible() {
    visibility = View.VISIBLE
}

fun View.beGone() {
    visibility = View.GONE
}

fun View.beHidden() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Focuses the field with the cursor after its text.
 */
fun EditText.requestInputFocus() {
    requestFocus()
    setSelection(text.length)
}

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun EditText.clearText() {
    setText("")
}

fun ImageView.loadImage(context: Context, imageUrl: String) {
    Glide.with(context).load(imageUrl).into(this)
}

/**
 * Loads the image, and a tap on it runs [onClick].
 */
fun ImageView.loadImage(context: Context, imageUrl: String?, onClick: () -> Unit) {
    loadImage(context, imageUrl.orEmpty())
    setOnClickListener { onClick() }
}

/**
 * A null text clears the view.
 */
fun TextView.setHtml(html: String?) {
    text = HtmlCompat.fromHtml(html.orEmpty(), HtmlCompat.FROM_HTML_MODE_LEGACY)
}

fun Context.isOnline(): Boolean = isNetworkConnected()

fun Context.isPermissionGranted(permission: String): Boolean = hasPermissions(permission)

/**
 * Reports only scroll state changes, such as the list settling.
 */
class ScrollStateChangedListener(
    private val onStateChanged: (RecyclerView, Int) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        onStateChanged(recyclerView, newState)
    }
}

/**
 * Progress buttons: update and setLabel show the indicator with the given text, setLabelRes ends
 * it with a new text, hideButtonProgress ends it and keeps the text.
 */
fun TextView.update(text: String?) = showProgress(text)

fun TextView.setLabel(text: String?) = showProgress(text)

fun TextView.setLabelRes(@StringRes textRes: Int) = hideLoading(textRes)

fun TextView.setButtonText(@StringRes textRes: Int) = setText(textRes)

fun TextView.hideButtonProgress() = hideProgressIndicator()
