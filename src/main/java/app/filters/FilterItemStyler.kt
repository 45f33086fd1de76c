/*
 * Item binder for brand filter rows: the select-all row gets the sand background and no divider,
 * and each brand row gets a transparent background with its divider shown.
 */
package app.filters

import android.content.Context
import android.graphics.Color
import app.shop.ui.FilterItemView
import app.util.getColorCompat
import com.dratero.shop.R

class FilterItemStyler(val context: Context) : (FilterItemView, BrandFilterItem) -> Unit {
    override fun invoke(itemView: FilterItemView, item: BrandFilterItem) {
        // Both branches set the colour and the divider, so a recycled view never keeps the other
        // row type's styling.
        when (item) {
            is BrandFilterItem.SelectAllItem -> {
                itemView.setBackgroundColor(context.getColorCompat(R.color.sand))
                itemView.setDividerVisible(false)
            }
            is BrandFilterItem.BrandItem -> {
                itemView.setBackgroundColor(Color.TRANSPARENT)
                itemView.setDividerVisible(true)
            }
        }
    }
}
