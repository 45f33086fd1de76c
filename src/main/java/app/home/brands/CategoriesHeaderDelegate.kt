package app.home.brands

import android.os.Bundle
import android.widget.LinearLayout
import app.filters.ItemClickDispatcher
import app.presentation.callbacks.ResultHandler
import app.ui.wishlist.BaseDelegate
import app.rx.handlers.MultiActionHandler
import com.dratero.shop.R
import app.home2.DesignerHomePageCategoriesItem
import app.home2.DesignerHomePageItem
import com.dratero.shop.core.presentation.widgets.SectionHeader

class CategoriesHeaderDelegate(
    parentState: Bundle,
    resultHandler: ResultHandler,
    private val navigator: MultiActionHandler,
    itemClickDispatcher: ItemClickDispatcher,
) : BaseDelegate<DesignerHomePageItem, SectionHeader>(parentState, resultHandler, itemClickDispatcher) {

    override fun isForViewType(position: Int, items: List<DesignerHomePageItem>): Boolean {
        return items[position] is DesignerHomePageCategoriesItem
    }

    override fun getTitleResId(): Int = R.string.categories

    override fun onCreateFooter(layout: LinearLayout) {}

    /**
     * The cast is safe only because isForViewType admits just DesignerHomePageCategoriesItem rows
     * to this delegate.
     */
    override fun bindHeader(holder: SectionHeader, item: DesignerHomePageItem) {
        val link = (item as DesignerHomePageCategoriesItem).link
        // A blank link hides "view all", but the header stays clickable and still calls openLink
        // with the blank link.
        holder.setIsViewAllVisible(link.isNotBlank())
        holder.setOnClickListener { navigator.openLink(link) }
    }

}
