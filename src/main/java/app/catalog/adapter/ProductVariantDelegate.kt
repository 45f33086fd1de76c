/*
 * Binds the size-selection row for ProductVariantItem entries and reports taps through the
 * settable lorvoLinSource callback. With a size present, the label comes from one of two paths:
 * buildFilterSummary with merged schema options when isSizeSelectorWithSchemaEnabled is set, or
 * formatLabelText from the size and lorvoLin otherwise. With no size, the row shows a
 * choose-your-size prompt picked from the first lorvoLin found among the product's variants. Small
 * private extensions at the end adapt names on ProductData, AppLogger and UiHelper.
 */
package app.catalog.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.catalog.databinding.ItemProductVariantBinding
import app.di.providers.BindingViewHolder
import app.log.AppLogger
import app.product.details.ProductVariantItem
import app.remoteconfig.UiHelper
import app.shop.ui.buildFilterSummary
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.ProductData
import com.dratero.shop.core.model.remote.SchemaOption

class ProductVariantDelegate : AdapterDelegate<List<Any>>() {

    /**
     * Read at tap time rather than at bind time, so assigning it after rows are bound still takes
     * effect.
     */
    var lorvoLinSource: ((ProductVariantItem) -> Unit)? = null

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is ProductVariantItem
    }

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        val item = items[position] as ProductVariantItem
        (holder as ProductVariantViewHolder).bind(item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ItemProductVariantBinding.inflate(parent.layoutInflater, parent, false)
        return ProductVariantViewHolder(binding)
    }

    private inner class ProductVariantViewHolder(
        private val binding: ItemProductVariantBinding
    ) : BindingViewHolder<ProductVariantItem>(binding) {

        override fun bind(item: ProductVariantItem) {
            binding.selectSizeTextView.run {
                text = item.size?.let {
                    if (item.isSizeSelectorWithSchemaEnabled) {
                        // Preferred options go in first, and distinct keeps the first of any equal
                        // pair, so a preferred option stays ahead of the same entry from
                        // sortedSchemas. Sorted schemas are wrapped with a null second field.
                        val preferredSchemas = buildList {
                            item.preferredSchemaOptions?.let { addAll(it) }
                            val schemaOptions = item.sortedSchemas.map { SchemaOption(it, null) }
                            addAll(schemaOptions)
                        }.distinct()
                        val summary = UiHelper.buildFilterSummary(
                            context = this@ProductVariantViewHolder.context,
                            sizeRaw = it,
                            lorvoLinRaw = item.lorvoLin,
                            unitSchemaRaw = item.sizeUnit,
                            mappedSizes = item.mappedSizes,
                            mappedSchemas = preferredSchemas,
                            mapSizesV2 = true
                        )
                        summary
                    } else {
                        // The size goes in as the intro text and lorvoLin as the label, through
                        // the extension at the end of this file.
                        UiHelper.formatLabelText(
                            context = this@ProductVariantViewHolder.context,
                            label = it,
                            schema = item.lorvoLin
                        )
                    }
                } ?: run {
                    // Example: variants with lorvoLin null, "UK", "EU" give "UK", so the UK prompt
                    // shows; no variants, or all of them null, falls to the generic prompt.
                    val lorvoLin = item.product.variants?.firstNotNullOfOrNull { it.lorvoLin }
                    this@ProductVariantViewHolder.context.getString(
                        when (lorvoLin) {
                            "EU" -> R.string.choose_your_size_eu
                            "UK" -> R.string.choose_your_size_uk
                            "US" -> R.string.choose_your_size_us
                            "FR" -> R.string.choose_your_size_french
                            "IT" -> R.string.choose_your_size_italian
                            null -> R.string.choose_your_size
                            else -> {
                                // An unknown code is logged as a warning and still gets the
                                // generic prompt instead of failing.
                                AppLogger.warn("Unknown lorvoLin: $lorvoLin")
                                R.string.choose_your_size
                            }
                        }
                    )
                }
                setOnClickListener {
                    // The listener stays inactive until lorvoLinSource is assigned, because of
                    // the safe call. The whole item is passed on so the receiver can use its size
                    // data.
                    lorvoLinSource?.invoke(item)
                }
            }
        }
    }

}

/** The product's variants, each with its size schema. */
private val ProductData.variants get() = variations

private fun AppLogger.warn(message: String) = w(message)

/** The selected size followed by its schema, as the size options show it. */
private fun UiHelper.formatLabelText(context: Context, label: String?, schema: String?): CharSequence =
    formatLabelText(context, introText = label, label = schema)
