/*
 * Provides a WebView whose window-focus handling absorbs a NullPointerException from the WebView
 * superclass, so a focus change cannot crash the app through that exception.
 */
package app.auth2

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView

@SuppressLint("ViewConstructor")
class SafeWebView(context: Context) : WebView(context) {
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        try {
            super.onWindowFocusChanged(hasWindowFocus)
        } catch (e: NullPointerException) {
            // a NullPointerException from the superclass is ignored
        }
    }
}
