/*
 * Specialises the category preview row for HomePagePopularCategoriesItem entries under the
 * popular-categories title. The header's "view all" control depends on the current genderType:
 * when it is shown, a tap on the header opens the categories screen through the navigator. The
 * layout hook leaves the row as inflated.
 */
package app.ui.wishlist

import android.os.Bundle
import android.widget.LinearLayout
import androidx.annotation.StringRes
import app.home2.CategoryPreviewData
import app.filters.Navigator
import app.home2.HomePagePopularCategoriesItem
import app.home3.HomeCarouselItemHandler
import com.dratero.shop.R
import com.dratero.shop.core.model.GenderType
import app.home2.DesignerHomePageItem as HomePageCategoriesPreviewItem
import com.dratero.shop.core.presentation.widgets.SectionHeader

class GenderCategoriesPreviewDelegate(
    parentState: Bundle,
    onItemClicked: (CategoryPreviewData) -> Unit,
    private val navigator: Navigator,
    onCategoryImpression: HomeCarouselItemHandler,
) : CategoriesPreviewDelegate(parentState, onItemClicked, onCategoryImpression) {

    /**
     * This is read on every bind rather than at construction, so a change takes effect only for
     * rows bound afterwards.
     */
    var genderType: GenderType? = null

    override fun matchesItem(position: Int, items: List<Any>): Boolean = items[position] is HomePagePopularCategoriesItem

    override fun bindLayout(layout: LinearLayout) {
        // Do nothing
    }

    override fun bindHeader(header: SectionHeader, category: HomePageCategoriesPreviewItem) {
        // For Kids, or when no gender has been set, "view all" is hidden and any click listener
        // left by a recycled view is removed.
        when (genderType) {
            GenderType.Kids, null -> {
                header.setIsViewAllVisible(false)
                header.setOnClickListener(null)
            }
            else -> {
                header.setIsViewAllVisible(true)
                header.setOnClickListener {
                    navigator.openCategories(category)
                }
            }
        }
    }

    @StringRes
    override fun getTitleRes(): Int = R.string.popular_categories
}
