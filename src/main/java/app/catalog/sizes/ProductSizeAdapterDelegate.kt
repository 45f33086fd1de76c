/*
 * Renders each selectable product variant as a row of three texts: the brand size, the size mapped
 * to the chosen schema, and a low-stock note. A selected row gets a semibold font and black text,
 * while an unselected row gets a regular font and anthracite text. Each view holder keeps the
 * variant it last bound. SizeClickListener reads that variant when the row is tapped and hands it
 * to onItemClick.
 */
package app.catalog.sizes

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.home2.ProductVariantData
import app.ui.state.TextTripleBinding
import app.util.getFontOrNull
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.SchemaOption

internal class ProductSizeAdapterDelegate(
        val onItemClick: (ProductVariantData) -> Unit) : AdapterDelegate<List<ProductSizeAdapterDelegate.SelectableProductSizeData>>() {
    /**
     * Claims every position, so this delegate renders all items of the list.
     */
    override fun matchesItem(position: Int, items: List<SelectableProductSizeData>): Boolean {
        return true
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = TextTripleBinding.inflate(parent.layoutInflater(), parent, false)
        return SizeViewHolder(binding)
    }

    override fun bindItem(items: List<SelectableProductSizeData>, position: Int, viewHolder: RecyclerView.ViewHolder?, payloads: MutableList<Any>) {
        (viewHolder as SizeViewHolder).bind(items[position])
    }

    internal inner class SizeViewHolder constructor(private val binding: TextTripleBinding) : BindingViewHolder<SelectableProductSizeData>(binding) {
        /**
         * Set on each bind and read by the click listener at tap time. A tap before the first bind
         * would hit an uninitialized lateinit.
         */
        lateinit var productVariant: ProductVariantData

        override fun bind(item: SelectableProductSizeData) {
            val selectedSchema = item.selectedSchema
            val productVariant = item.productVariantData
            val isSelected = item.isSelected
            this.productVariant = productVariant

            val schema = productVariant.lorvoLin
            val quantity = productVariant.quantity
            val brandSize = joinSizeLabel(schema, productVariant.size, productVariant.sizeUnit)
            // When there are no mapped sizes, or no entry for the selected schema, the second text
            // stays empty.
            val mappedSize = productVariant.mappedSizes?.get(selectedSchema)
            val labelSize = mappedSize?.let { joinSizeLabel(selectedSchema?.schema, it.size, it.unit) }
            // Only quantities 1 to 3 show a note. For example, 2 becomes the last_x plural for 2,
            // while 0 or 5 shows nothing.
            val stockSize = if (quantity in 1..3) {
                resources.getQuantityString(R.plurals.last_x, quantity, quantity)
            } else null

            val resId = if (isSelected) R.font.source_sans_pro_semibold else R.font.source_sans_pro_regular
            val typeface = context.getFontOrNull(resId)

            binding.firstText.typeface = typeface
            binding.secondText.typeface = typeface
            binding.thirdText.typeface = typeface

            // The tint applies only to the second and third texts, so the first text keeps its
            // layout color.
            val tintResId = if (isSelected) R.color.black else R.color.anthracite_6
            val tintColor = ContextCompat.getColor(context, tintResId)

            binding.secondText.setTextColor(tintColor)
            binding.thirdText.setTextColor(tintColor)

            binding.firstText.text = brandSize
            binding.secondText.text = labelSize
            binding.thirdText.text = stockSize
            binding.root.isSelected = isSelected
        }

        /**
         * The listener is attached once per holder. Because it reads productVariant at click time,
         * rebinding the holder changes its target.
         */
        init {
            binding.root.setOnClickListener(SizeClickListener(this@ProductSizeAdapterDelegate, this))
        }
    }

    /**
     * Data class equality compares the variant, the selection flag and the schema together.
     */
    data class SelectableProductSizeData(
            val productVariantData: ProductVariantData,
            val isSelected: Boolean,
            val selectedSchema: SchemaOption?
    )

    /**Join sizes according to different lorvoLin*/
    private fun joinSizeLabel(schema: String?, size: String?, sizeUnit: String?): String? {
        /**
         * With schema "EU", size "42" and no unit, the label is "EU 42". With schema "INT", or
         * with any unit present, only the size is returned. A null size with schema "EU" gives
         * "EU".
         */
        return if (schema != null && schema != "INT" && sizeUnit == null) {
            listOfNotNull(schema, size).joinToString(" ")
        } else size
    }
}
