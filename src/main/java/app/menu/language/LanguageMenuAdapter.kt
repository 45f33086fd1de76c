/*
 * Adapter delegate that draws the MenuLanguageItem entries of a mixed list as MenuItemView rows,
 * each with the language's title and icon. The chosen language also gets a check mark, the
 * selected state and a semibold font. matchesItem accepts a position only when it holds a
 * MenuLanguageItem, and onBindViewHolder relies on that for its casts. The payloads are not used,
 * so every bind redraws the whole row.
 */
package app.menu.language

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.home.ActionHandler
import app.util.getFontOrNull
import com.dratero.shop.R
import app.dispatch3.MenuLanguageItem
import com.dratero.shop.core.presentation.widgets.MenuItemView

class LanguageMenuAdapter : AdapterDelegate<List<Any?>>() {
    /**
     * It must be assigned before any row is clicked, because a lateinit read before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var listener: ActionHandler

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return LanguageViewHolder(MenuItemView(parent.context))
    }

    override fun onBindViewHolder(
        items: List<Any?>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<*>
    ) {
        val item = items[position] as MenuLanguageItem
        val view = (holder as LanguageViewHolder).itemView as MenuItemView
        view.setTitle(item.languageAttribute.title)
        view.setDrawableStart(item.languageAttribute.iconRes)
        // The click listener is set again on every bind, so a recycled view reports the item now
        // bound to it and not an earlier one.
        view.setOnClickListener { listener(item) }
        // Both branches set the end drawable, the selection and the font, since a recycled view
        // may still carry the other state from its previous item.
        if (item.chosen) {
            view.setDrawableEnd(R.drawable.ic_check)
            view.isSelected = true
            view.setTitleTypeface(view.context.getFontOrNull(R.font.source_sans_pro_semibold))
        } else {
            view.setDrawableEnd(0)
            view.isSelected = false
            view.setTitleTypeface(view.context.getFontOrNull(R.font.source_sans_pro_regular))
        }
    }

    override fun matchesItem(
        position: Int,
        items: List<Any?>,
    ): Boolean = items[position] is MenuLanguageItem

    inner class LanguageViewHolder(view: MenuItemView) : RecyclerView.ViewHolder(view)
}
