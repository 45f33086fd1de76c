/*
 * Fills ShopTypeToolbar's tab layout from a list of shop types, with one of them selected, and
 * records the types that its tab listener reports. A second call with a different list shows that
 * the tabs are made only once and that later calls only change the selection.
 */
package com.dratero.shop.core.presentation.widgets

import com.dratero.shop.FreshProcessTest
import com.dratero.shop.R
import com.dratero.shop.core.model.GenderType
import com.dratero.shop.presentation.AppActivity
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The screens' shop-type toolbar: one tab per shop, and a picked tab reports its shop. */
@RunWith(RobolectricTestRunner::class)
class ShopTypeToolbarTest : FreshProcessTest() {

    @Test
    fun shopTabsAreBuiltOnceAndAPickedTabReportsItsShop() {
        val activity = Robolectric.buildActivity(AppActivity::class.java).setup().get()
        val toolbar = ShopTypeToolbar(activity, Robolectric.buildAttributeSet().build())
        val picked = mutableListOf<GenderType>()
        // Each shop type that the toolbar reports to its listener is kept in order.
        toolbar.onTabChangedListener = { picked += it }
        val tabs = toolbar.findViewById<TabLayout>(R.id.tabLayout)

        // Tabs follow the list's order and use the shops' string resources, so Men, second in the
        // list, is at position 1.
        toolbar.selectShopType(listOf(GenderType.Women, GenderType.Men), GenderType.Men)
        assertEquals(listOf(activity.getString(R.string.women), activity.getString(R.string.men)), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, tabs.selectedTabPosition)

        // The first call's picks are dropped, so the list below holds only what the second call
        // reports.
        picked.clear()
        // The list now names only Kids, yet the test expects the two first tabs to stay, and
        // selecting Women to be reported once.
        toolbar.selectShopType(listOf(GenderType.Kids), GenderType.Women)
        assertEquals(2, tabs.tabCount)
        assertEquals(listOf(GenderType.Women), picked)
    }
}
