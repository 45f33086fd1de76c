package qf

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A progress spinner over the whole screen while a screen's work runs: show puts one on top of the
 * activity's content (once), hide takes it away; with no activity neither does anything.
 */
object LoaderHelper {
    private const val TAG = "LoaderHelper"

    fun show(activity: Activity?) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (content.findViewWithTag<View>(TAG) == null) {
            val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER)
            content.addView(ProgressBar(activity).apply { tag = TAG }, params)
        }
    }

    fun hide(activity: Activity?) {
        val content = activity?.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(TAG)?.let(content::removeView)
    }
}
