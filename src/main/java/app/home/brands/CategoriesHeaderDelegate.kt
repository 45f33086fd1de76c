/*
 * Draws the categories section header for DesignerHomePageCategoriesItem entries, reusing the
 * categories-preview delegate and overriding only item matching, title, layout and header binding.
 * The view-all control shows only for a non-blank link, and a tap on the header passes that link
 * to navigator.
 */
package app.home.brands

import android.os.Bundle
import android.widget.LinearLayout
import app.filters.ItemClickDispatcher
import app.presentation.callbacks.ResultHandler
import app.ui.wishlist.CategoriesPreviewDelegate
import com.dratero.shop.R
import app.home2.DesignerHomePageCategoriesItem
import app.home2.DesignerHomePageItem
import com.dratero.shop.core.presentation.widgets.SectionHeader

class CategoriesHeaderDelegate(
    parentState: Bundle,
    resultHandler: ResultHandler,
    private val navigator: (String) -> Any,
    itemClickDispatcher: ItemClickDispatcher,
) : CategoriesPreviewDelegate(parentState, resultHandler, itemClickDispatcher) {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is DesignerHomePageCategoriesItem
    }

    override fun getTitleRes(): Int = R.string.categories

    /**
     * Empty, so this delegate adds nothing to the layout.
     */
    override fun bindLayout(layout: LinearLayout) {}

    override fun bindHeader(holder: SectionHeader, item: DesignerHomePageItem) {
        // The cast relies on matchesItem admitting only DesignerHomePageCategoriesItem; any other
        // item would throw ClassCastException.
        val link = (item as DesignerHomePageCategoriesItem).link
        holder.setIsViewAllVisible(link.isNotBlank())
        holder.setOnClickListener { navigator(link) }
    }

}
