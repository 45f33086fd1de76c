/*
 * Calls RibbonsView.showRibbon with one ribbon and reads back the view's visibility, its
 * background colour and its label's text and colour. The ribbon data gives background colour, text
 * colour and an HTML text, in that order, as the assertions show.
 */
package com.dratero.shop.core.presentation.widgets

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.RibbonData
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The home pages' alert ribbon: shows the ribbon's text in its colours. */
@RunWith(RobolectricTestRunner::class)
class RibbonsViewTest : FreshProcessTest() {

    private val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
    /**
     * The view starts out gone, so the first test also shows that showRibbon makes it visible.
     */
    private val view = RibbonsView(activity, Robolectric.buildAttributeSet().build()).apply { visibility = View.GONE }
    private val label get() = view.findViewById<TextView>(R.id.labelView)

    @Test
    fun hiddenRibbonShowsTheTextInItsColours() {
        // The bold tags are rendered rather than shown, so the label's plain string is "Free
        // shipping" without markup.
        view.showRibbon(RibbonData("#112233", "#445566", "<b>Free</b> shipping"))

        assertEquals(View.VISIBLE, view.visibility)
        assertEquals("Free shipping", label.text.toString())
        assertEquals(Color.parseColor("#445566"), label.currentTextColor)
        assertEquals(Color.parseColor("#112233"), (view.background as ColorDrawable).color)
    }

    @Test
    fun aColourThatDoesNotParseGivesWhiteOnBlack() {
        // Only the text colour fails to parse, yet the test expects both colours to fall back,
        // white text on black, although "#112233" parsed as the background in the test above.
        view.showRibbon(RibbonData("#112233", "teal-ish", "Sale"))

        assertEquals(Color.WHITE, label.currentTextColor)
        assertEquals(Color.BLACK, (view.background as ColorDrawable).color)
    }
}
