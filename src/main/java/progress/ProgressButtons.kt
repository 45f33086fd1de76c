package progress

import android.widget.TextView
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Shows a spinning indicator after the given text and disables the button until the loading ends;
 * a null text leaves only the indicator.
 */
fun TextView.showProgress(text: String?) {
    val size = lineHeight
    val progress = CircularProgressDrawable(context).apply {
        setStyle(CircularProgressDrawable.DEFAULT)
        setColorSchemeColors(currentTextColor)
        setBounds(0, 0, size, size)
    }
    isEnabled = false
    this.text = text.orEmpty()
    setCompoundDrawables(null, null, progress, null)
    progress.start()
}

fun TextView.showLoading(text: String?) = showProgress(text)

/**
 * Stops the indicator, enables the button again and shows the given text.
 */
fun TextView.hideLoading(@StringRes textRes: Int) {
    hideProgressIndicator()
    setText(textRes)
}

fun TextView.setTextRes(@StringRes textRes: Int) = hideLoading(textRes)

/**
 * Stops and removes the indicator and enables the button; the text is left as it is.
 */
fun TextView.hideProgressIndicator() {
    (compoundDrawables[2] as? CircularProgressDrawable)?.stop()
    setCompoundDrawables(null, null, null, null)
    isEnabled = true
}

/**
 * Stops the button's indicator when the owner is destroyed, so no animation outlives the screen.
 */
fun LifecycleOwner.bindProgressButton(button: TextView) {
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            (button.compoundDrawables[2] as? CircularProgressDrawable)?.stop()
        }
    })
}

/**
 * Stops the indicator and enables the button; a given text replaces the label.
 */
fun TextView.hideProgress(text: String?) {
    hideProgressIndicator()
    text?.let { this.text = it }
}
