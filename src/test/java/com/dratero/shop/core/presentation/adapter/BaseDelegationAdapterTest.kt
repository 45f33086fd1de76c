/*
 * Binds a BaseDelegationAdapter with one CatalogNotesAdapterDelegate to a RecyclerView and hands
 * it two note items. It waits for the commit callback, then lays the list out and reads each row's
 * text in order.
 */
package com.dratero.shop.core.presentation.adapter

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.catalog2.CatalogNotesItem
import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.presentation.adapter.delegates.CatalogNotesAdapterDelegate
import com.dratero.shop.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The lists' adapter: a new list is diffed in the background, then each row shows through its delegate. */
@RunWith(RobolectricTestRunner::class)
class BaseDelegationAdapterTest : FreshProcessTest() {

    @Test
    fun committedItemsShowThroughTheirDelegate() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val adapter = BaseDelegationAdapter<Any>(CatalogNotesAdapterDelegate())
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = adapter
        var committed = false

        adapter.setItems(listOf(CatalogNotesItem("Free returns"), CatalogNotesItem("Ships in two days"))) { committed = true }
        // Up to 50 rounds of idle plus a 50 ms sleep, about 2.5 s in all. The sleep gives the
        // background diff time, and the idle delivers whatever it posts to the main thread.
        repeat(50) { if (!committed) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        // Without a measure and layout pass the RecyclerView creates no child views and childCount
        // stays 0.
        list.layout(0, 0, 1080, 1920)

        assertEquals(listOf("Free returns", "Ships in two days"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.notesTextView).text.toString() })
    }
}
