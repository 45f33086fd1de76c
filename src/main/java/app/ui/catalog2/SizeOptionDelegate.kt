/*
 * Shows a list of size options. Each row is a SizeOptionItemView built in code and bound to a
 * variant's formatted size, its available quantity and its selected flag. Clicking a row hands the
 * variant to the listener through a ClickHandler of kind 0.
 */
package app.ui.catalog2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.dispatch2.ShopCallbackDispatch1B
import app.presentation.view.ItemSizeOptionBinding
import app.remoteconfig.UiHelper
import app.util.getDimensionPixelSize
import app.util.layoutInflater
import com.dratero.shop.R
import app.home2.ProductVariantData
import com.dratero.shop.core.presentation.widgets.SizeOptionItemView

class SizeOptionDelegate(
    val listener: ShopCallbackDispatch1B,
) : AdapterDelegate<List<SizeListItem.Item>>() {
    /**
     * Matches every item: the size list holds only size rows.
     */
    override fun matchesItem(position: Int, items: List<SizeListItem.Item>): Boolean {
        return true
    }

    /**
     * The view is built in code, so the binding is inflated without attaching, added to the view
     * here, and stored on the view for later use.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = SizeOptionItemView(parent.context)

        val binding = ItemSizeOptionBinding.inflate(view.layoutInflater, view, false)
        view.addView(binding.root)
        view.binding = binding

        val paddingHorizontal = view.context.getDimensionPixelSize(R.dimen.margin_8)
        val paddingVertical = view.context.getDimensionPixelSize(R.dimen.margin_4)

        binding.root.setPaddingRelative(
            paddingHorizontal,
            paddingVertical,
            paddingHorizontal,
            paddingVertical
        )

        // Only the title's start padding changes; its top, end and bottom padding are read back
        // and kept.
        binding.titleTextView.setPaddingRelative(
            view.context.getDimensionPixelSize(R.dimen.margin_8),
            binding.titleTextView.paddingTop,
            binding.titleTextView.paddingEnd,
            binding.titleTextView.paddingBottom
        )

        binding.itemConstraintLayout.setBackgroundResource(R.drawable.background_selectable_rounded_white_three)

        return SizeOptionViewHolder(view)
    }

    inner class SizeOptionViewHolder(view: SizeOptionItemView) : RecyclerView.ViewHolder(view)

    override fun bindItem(
        items: List<SizeListItem.Item>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position]
        val productVariant = item.variant
        val isSelected = item.isSelected

        (holder as SizeOptionViewHolder).apply {
            (itemView as SizeOptionItemView).apply {
                // The label text combines the variant's size with its lorvoLin value through
                // UiHelper.
                val size = UiHelper.formatLabelText(
                    context = context,
                    introText = productVariant.size,
                    label = productVariant.lorvoLin
                )

                setSize(size)
                setAvailableQuantity(productVariant.quantity)

                // The click listener is recreated on each bind, so it carries the variant of the
                // row now shown.
                setOnClickListener(
                    ClickHandler(
                        kind = 0,
                        first = this@SizeOptionDelegate,
                        second = productVariant
                    )
                )

                // Selection is set on every bind, so a recycled row never keeps an earlier item's
                // selected look.
                setSelected(isSelected)
            }
        }
    }

    /**
     * Pairs a variant with whether it is selected.
     */
    data class SelectableProductVariantData(
        val productVariantData: ProductVariantData,
        val isSelected: Boolean,
    )
}
