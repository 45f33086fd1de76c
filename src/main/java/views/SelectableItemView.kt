package views

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.presentation.view.ItemSortOptionBinding
import com.dratero.shop.R

/**
 * One row of a choice list (the sort sheet's options): the option's title, with the check mark
 * shown only while the row is selected.
 */
class SelectableItemView(context: Context) : LinearLayout(context) {

    val binding: ItemSortOptionBinding

    init {
        orientation = VERTICAL
        val view = LayoutInflater.from(context).inflate(R.layout.item_sort_option, this, false) as LinearLayout
        addView(view)
        binding = ItemSortOptionBinding(
            view,
            view.findViewById<ImageView>(R.id.endImageView),
            view.findViewById<TextView>(R.id.titleTextView),
        )
        binding.endImageView.setImageResource(R.drawable.ic_check_circle)
        binding.endImageView.isVisible = false
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        binding.endImageView.isVisible = selected
    }
}
