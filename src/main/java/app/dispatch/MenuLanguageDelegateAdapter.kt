/*
 * Renders MenuLanguageItem rows from a mixed List<Any> in a RecyclerView. matchesItem picks the
 * rows, createViewHolder builds a bare MenuItemView, and bindItem fills in the title, start icon,
 * check mark, selection state and typeface from the item. Clicks go to a ViewClickListener built
 * with kind 0, this adapter and the bound item. itemBinder is assigned from outside, by
 * SwitchedDelegateFunction1 kind 0.
 */
package app.dispatch

import android.view.ViewGroup
import com.dratero.shop.R
import com.dratero.shop.core.presentation.widgets.MenuItemView
import app.adapters.AdapterDelegate
import app.dispatch3.MenuLanguageItem
import app.util.getFontOrNull
import app.dispatch.ViewClickListener as SwitchedClickListener

class MenuLanguageDelegateAdapter : AdapterDelegate<List<Any>>() {
    var itemBinder: SwitchedPresenterFunction1? = null

    override fun matchesItem(i: Int, o: List<Any>?): Boolean {
        // o!! throws on a null list, and an index past the end of the list throws as well.
        return o!![i] is MenuLanguageItem
    }

    override fun bindItem(o: List<Any>?, i: Int, holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as MenuItemViewHolder
        val item = o!![i] as MenuLanguageItem
        val view = viewHolder.itemView as MenuItemView
        val attr = item.languageAttribute
        view.setTitle(attr.title)
        view.setDrawableStart(attr.iconRes)
        view.setOnClickListener(SwitchedClickListener(0, this, item))
        // Both branches set every property that depends on chosen, so a recycled view never keeps
        // the check mark, selection or semibold title of a chosen row bound earlier.
        if (item.chosen) {
            view.setDrawableEnd(R.drawable.ic_check)
            view.setSelected(true)
            val context = view.context
            view.setTitleTypeface(context.getFontOrNull(R.font.source_sans_pro_semibold))
        } else {
            view.setDrawableEnd(0)
            view.setSelected(false)
            val context = view.context
            view.setTitleTypeface(context.getFontOrNull(R.font.source_sans_pro_regular))
        }
    }

    override fun createViewHolder(group: ViewGroup?): androidx.recyclerview.widget.RecyclerView.ViewHolder {
        val context = group!!.context
        val view = MenuItemView(context)
        return MenuItemViewHolder(view)
    }

    inner class MenuItemViewHolder(view: MenuItemView) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view)
}
