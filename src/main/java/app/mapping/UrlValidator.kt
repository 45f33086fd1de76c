package app.mapping

import android.webkit.URLUtil

/** Checks a link before it is resolved: only a well-formed URL is taken. */
object UrlValidator {
    @JvmStatic
    fun isValid(url: String): Boolean = URLUtil.isValidUrl(url)
}
