/*
 * Small independent helpers: quiet closing of a Closeable, theme attribute lookup for a View,
 * restoring a button's text after its drawable state, a secure-scheme check, colour compositing,
 * and a Logger that forwards to Log2.
 */
package app.utils

import android.graphics.Color
import android.text.SpannableString
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.core.graphics.ColorUtils
import app.analytics.Logger2
import app.rx.Log2
import buttonanimation.ButtonTextAnimator
import buttonprogress.ButtonDrawableState
import http.Uri2
import theme.ThemeAttributes
import java.io.Closeable
import java.io.IOException

/**
 * A null receiver does nothing, and only IOException is swallowed, so any other exception from
 * close still propagates.
 */
fun Closeable?.closeQuietly() {
    try {
        this?.close()
    } catch (rethrown: IOException) {
        // do nothing
    }
}

fun View.getThemeAttr(attr: Int): Int =
    ThemeAttributes.resolveAttribute(this@getThemeAttr.context, this::class.java.canonicalName, attr)


/**
 * Clears the drawable of the button and restores `text`, animating the change when a text
 * animator is attached to the button.
 */
fun Button.hideDrawable(text: String?) {
    // The cleanup always runs first, and the text is then restored with or without animation.
    ButtonDrawableState.cleanUp(this)
    if (ButtonDrawableState.animatedButtons.containsKey(this)) {
        ButtonTextAnimator.animateTextChange(this, text?.let(::SpannableString))
    } else {
        setText(text)
    }
}

fun Button.isDrawableActive(): Boolean {
    return ButtonDrawableState.activeButtons.containsKey(this)
}

fun Uri2.isSecureUrl(): Boolean {
    val scheme = this.scheme
    // The comparison is case-sensitive, so a scheme of "HTTPS" returns false.
    return scheme == "https" || scheme == "wss"
}



/**
 * Scales the overlay's own alpha rather than replacing it; for example, an overlay alpha of 200
 * and a fraction of 0.5 give 100, and that colour is composited over the background.
 */
fun applyAlpha(alphaFraction: Float, backgroundColor: Int, overlayColor: Int): Int {
    val alpha = Color.alpha(overlayColor) * alphaFraction
    val alphaColor = ColorUtils.setAlphaComponent(overlayColor, Math.round(alpha))
    return ColorUtils.compositeColors(alphaColor, backgroundColor)
}



class Logger : Logger2 {

    override fun getLogLevel(): Int = Log.DEBUG

    override fun error(message: String) {
        Log2.error(message)
    }

    override fun warn(message: String) {
        Log2.warn(message)
    }
}
