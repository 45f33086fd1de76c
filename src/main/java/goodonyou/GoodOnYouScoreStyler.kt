package goodonyou

import androidx.core.content.ContextCompat
import app.home2.FilterGoodOnYouScoreData
import app.shop.ui.FilterItemView
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

/**
 * Puts the Good On You score's icon before each rating row of the filter list; scores 3 to 5 have
 * one, any other row none.
 */
class GoodOnYouScoreStyler(val fragment: FilterByFragment) : (FilterItemView, FilterGoodOnYouScoreData) -> Unit {
    override fun invoke(itemView: FilterItemView, item: FilterGoodOnYouScoreData) {
        val drawableRes = when (item.id) {
            "5" -> R.drawable.ic_conscious_score_5_selected
            "4" -> R.drawable.ic_conscious_score_4_selected
            "3" -> R.drawable.ic_conscious_score_3_selected
            else -> null
        }
        itemView.setDrawableStart(drawableRes?.let { ContextCompat.getDrawable(fragment.requireContext(), it) })
    }
}
