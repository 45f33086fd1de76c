/*
 * Extension helpers that restyle a TextView's text: they make part of it a link, underline and
 * color each match, render HTML, and underline the whole paint.
 */
package app.util

import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import app.remoteconfig.UiHelper

object TextViewUtils {

    fun TextView.linkifyText(text: String, actionCallback: () -> Unit) {
        val textColor = currentTextColor
        if (text.isEmpty()) return
        val baseText = this.text.toString()
        // The current text and the part to link go to UiHelper.linkifyText; LinkMovementMethod is
        // needed so clickable spans react to taps.
        this.text = UiHelper.linkifyText(baseText, text, textColor, actionCallback)
        this.movementMethod = LinkMovementMethod.getInstance()
    }

    fun TextView.highlightText(partToUnderline: String, color: Int) {
        // An empty part is rejected because indexOf would return the same index each time and the
        // loop below would never end.
        if (partToUnderline.isEmpty()) return
        val text = text.toString()
        val spanText = SpannableString(text)
        // Matching ignores case, so "sale" also marks "SALE".
        var startIndex = text.indexOf(partToUnderline, ignoreCase = true)
        if (startIndex == -1) return
        while (startIndex != -1) {
            spanText.setSpan(UnderlineSpan(), startIndex, startIndex + partToUnderline.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            spanText.setSpan(
                ForegroundColorSpan(color),
                startIndex,
                startIndex + partToUnderline.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            // The search resumes after the match, so overlapping matches are skipped: "aa" in
            // "aaa" marks only index 0 to 2.
            startIndex = text.indexOf(partToUnderline, startIndex + partToUnderline.length, ignoreCase = true)
        }
        // The text is replaced only when at least one match was found, because the early return
        // above skips the rest.
        this.text = spanText
    }

    /**
     * The text as HTML, on at most [maxLines] lines; 0 keeps the view's own limit.
     */
    fun TextView.setFormattedText(text: String, maxLines: Int) {
        this.text = UiHelper.fromHtmlText(text, false)
        if (maxLines > 0) this.maxLines = maxLines
    }

    fun TextView.underline() {
        // ORs in the flag so the existing paint flags are kept, and the underline covers the whole
        // text.
        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
    }

    /** Sets the text as it is; a null text clears the view. */
    @JvmStatic
    fun setText(textView: TextView, text: String?) {
        textView.text = text
    }
}
