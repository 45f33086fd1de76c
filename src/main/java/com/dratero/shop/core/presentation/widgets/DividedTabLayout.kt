/*
 * Builds a TabLayout whose tabs each carry a caller-supplied value in their tag, change font when
 * selection changes and are separated by dividers. Each tab added through the three-argument
 * addTab gets a custom view inflated from view_tab. The selection listener registered in init
 * switches that view between a regular and a semibold typeface whenever it is a TextView. Callers
 * fill the strip with addTypeTabs, which adds the tabs, selects the one matching the initial value
 * and then calls applyDividers; setSelectedTab later moves the selection by value.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.dratero.shop.R
import app.util.getDimensionPixelSize
import app.util.getDrawableOrThrow

class DividedTabLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) :
    TabLayout(
        context,
        attrs,
        0
    ) {

    /**
     * Lazy, so the font is fetched only once a tab first changes state.
     */
    private val unselectedTabTypeface by lazy {
        ResourcesCompat.getFont(context, R.font.source_sans_pro)
    }

    private val selectedTabTypeface by lazy {
        ResourcesCompat.getFont(context, R.font.source_sans_pro_semibold)
    }

    init {
        addOnTabSelectedListener(
            object : OnTabSelectedListener {
                override fun onTabSelected(tab: Tab) {
                    tab.applySelectedTabTypeface()
                }

                override fun onTabUnselected(tab: Tab) {
                    tab.applyUnselectedTabTypeface()
                }

                override fun onTabReselected(tab: Tab) {
                    // do nothing
                }
            }
        )
    }

    /**
     * Does nothing when the tab is null or its custom view is not a TextView.
     */
    private fun Tab?.applySelectedTabTypeface() {
        (this?.customView as? TextView)?.setTypeface(selectedTabTypeface, Typeface.BOLD)
    }

    private fun Tab?.applyUnselectedTabTypeface() {
        (this?.customView as? TextView)?.setTypeface(unselectedTabTypeface, Typeface.NORMAL)
    }

    /**
     * Inflated with attachToRoot false because assigning customView is what places the view in the
     * tab; it is assigned before super.addTab so a tab selected on insertion already has the view
     * the typeface code looks for.
     */
    override fun addTab(tab: Tab, position: Int, setSelected: Boolean) {
        val customView = LayoutInflater.from(tab.view.context)
            .inflate(R.layout.view_tab, tab.view, false)
        tab.customView = customView
        super.addTab(tab, position, setSelected)
    }

    fun <T : Any> addTypeTabs(
        types: List<T>,
        initialType: T,
        typeToString: (type: T) -> String
    ) {
        val tabs = types.map { type ->
            val text = typeToString(type)
            newTab().apply {
                // A fresh tab has no content description, so the view's description becomes the
                // tab text unless that text is empty.
                if (TextUtils.isEmpty(contentDescription) &&
                    !TextUtils.isEmpty(text)
                ) {
                    view.contentDescription = text
                }
                setText(text)
                tag = type
            }
        }
        // Only the first tab added to an empty layout is added as selected; if the layout already
        // holds tabs, none of the new ones is selected here.
        tabs.forEach { tab ->
            addTab(
                tab, getTabCount(),
                getTabCount() == 0
            )
        }
        // The first tab whose tag equals initialType is selected; if none matches, the selection
        // made on insertion stays. The typeface is also applied directly here, since selecting an
        // already selected tab reaches only onTabReselected, which changes nothing.
        tabs.firstOrNull { tab -> tab.tag == initialType }?.let {
            selectTab(it)
            it.applySelectedTabTypeface()
        }
        applyDividers()
    }

    @Suppress("MagicNumber")
    fun applyDividers() {
        val divider = context.getDrawableOrThrow(R.drawable.background_tab_divider)
        val padding = context.getDimensionPixelSize(R.dimen.margin_8)

        (getChildAt(0) as? LinearLayout?)?.apply {
            showDividers = SHOW_DIVIDER_MIDDLE
            dividerPadding = padding
            dividerDrawable = divider
        }
    }

    fun <T : Any> setSelectedTab(type: T) {
        // Tags are compared with equals and every match is selected in turn, so with duplicate
        // tags the last one ends selected; no match leaves the selection unchanged. Typefaces
        // follow through the listener registered in init.
        for (index in 0 until tabCount) {
            getTabAt(index)?.let {
                if (it.tag == type) {
                    selectTab(it)
                }
            }
        }
    }

    private companion object {

        private const val SHOW_DIVIDER_MIDDLE = 2
    }
}
