/*
 * Bottom sheet that adds one selectable row for every SortOption to the dialog's LinearLayout
 * root. It marks as selected the row equal to the option passed in through the fragment arguments.
 * Each row takes its title from the option's ordinal. A click on a row goes to an
 * ActionClickListener that holds the sheet and that option.
 */
package app.catalog.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.di.providers.BaseBottomSheetDialogFragment as BaseBottomSheet
import app.di.providers.FragmentArguments as FragmentArgs
import bindings.LinearLayoutBinding
import com.dratero.shop.R
import app.dispatch3.SortOption as SortByOptionType
import app.listeners.setTextOrHide as setTextOrGone
import views.SelectableItemView

class SortByBottomSheet : BaseBottomSheet<ViewBinding>() {

    override val layoutId: Int get() {
        return R.layout.dialog_sort_by
    }

    override fun createBinding(view: View): ViewBinding {
        return LinearLayoutBinding(view as LinearLayout, 0)
    }

    /**
     * Kept in the fragment arguments by the delegate and compared with each option when the rows
     * are built.
     */
    var currentSortByOption by FragmentArgs.Delegate<SortByOptionType>()

    val sortOptions = SortByOptionType.entries

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Rows are added in enum order, so their on-screen order follows the order in which
        // SortOption declares its entries.
        sortOptions.forEach { sort ->
            val item = SelectableItemView(context).apply {
                // Title of each option, by its position in SortByOptionType.
                val titleRes = when (sort.ordinal) {
                    0 -> R.string.popularity
                    1 -> R.string.newest
                    2 -> R.string.new_discount
                    3 -> R.string.price_low_to_high
                    // An option with ordinal 5 or higher reaches the else branch and throws, so
                    // every SortOption entry needs a title here.
                    4 -> R.string.price_high_to_low
                    else -> throw NoWhenBranchMatchedException()
                }
                binding.titleTextView.setTextOrGone(this@SortByBottomSheet.requireContext().getString(titleRes))
                // Only a row equal to currentSortByOption is selected; if none matches, no row is.
                setSelected(sort == currentSortByOption)
                val listener = ActionClickListener(0, this@SortByBottomSheet, sort)
                setOnClickListener(listener)
            }
            (view as LinearLayout).addView(item)
        }
    }

    companion object
}
