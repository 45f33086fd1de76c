/*
 * Gives FilterLabelsView two labels, the second of them active, lays it out so its RecyclerView
 * binds its label views, and then taps a label. It checks which label view is selected and which
 * label the change listener receives.
 */
package com.dratero.shop.core.presentation.widgets.filterlabels

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.home2.FilterLabelData
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The catalog's filter labels: the active label shows selected, and a tap reports its label. */
@RunWith(RobolectricTestRunner::class)
class FilterLabelsViewTest : FreshProcessTest() {

    @Test
    fun activeLabelIsSelectedAndATapReportsTheLabel() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val view = FilterLabelsView(activity, Robolectric.buildAttributeSet().build())
        val tapped = mutableListOf<FilterLabelData?>()
        // Each label that the view reports is kept; the type allows null.
        view.setOnLabelChangeListener { tapped += it }
        val sale = FilterLabelData("sale", "Sale")
        val new = FilterLabelData("new", "New")

        // The active label is passed as a copy, so the view must find it by equality, not by
        // identity.
        view.setLabels(listOf(sale, new), activeLabel = new.copy())
        // A RecyclerView makes its child views only in a layout pass, so without this measure and
        // layout it would have no children to read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 200)

        // The children are read as TextViews in layout order, matching the order of the labels
        // passed in.
        val chips = view.findViewById<RecyclerView>(R.id.labelsRecyclerView).let { list ->
            (0 until list.childCount).map { list.getChildAt(it) as TextView }
        }
        assertEquals(listOf("Sale" to false, "New" to true), chips.map { it.text.toString() to it.isSelected })
        // A tap on the unselected "Sale" label reports that label.
        chips[0].performClick()
        assertEquals(listOf<FilterLabelData?>(sale), tapped)
    }
}
