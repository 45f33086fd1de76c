/*
 * Draws each schema option as one selectable text row, and marks the chosen row with a semibold
 * font and the selected state. The delegate receives the whole list and binds the entry at the
 * row's position. A tap goes to SchemaClickListener, which receives both this adapter and the
 * tapped view holder.
 */
package lorvolin

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.items.DelegateClickListener
import app.items.SingleViewBinding
import app.util.getFontOrNull
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.SchemaOption

class LorvoLinAdapter(val itemClickListener: DelegateClickListener<SelectableSchema>) :
    AdapterDelegate<List<LorvoLinAdapter.SelectableSchema>>() {

    /**
     * Returns true for every position, so this delegate handles every row of any list it is given.
     */
    override fun matchesItem(position: Int, item: List<SelectableSchema>): Boolean {
        return true
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The layout's root must be a TextView, because it is cast to one to build the single-view
        // binding.
        val rootView = parent.layoutInflater.inflate(R.layout.item_size_schema, parent, false)
            ?: throw NullPointerException("rootView")
        return SchemaViewHolder(SingleViewBinding(rootView as TextView))
    }

    override fun bindItem(
        item: List<SelectableSchema>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (viewHolder as SchemaViewHolder).bind(item[position])
    }

    inner class SchemaViewHolder(
        val itemBinding: SingleViewBinding<TextView>
    ) : BindingViewHolder<SelectableSchema>(itemBinding) {

        /**
         * Option from the most recent bind, or null before the first bind.
         */
        var boundSchema: SchemaOption? = null

        init {
            itemBinding.root.setOnClickListener(SchemaClickListener(this@LorvoLinAdapter, this))
        }

        override fun bind(item: SelectableSchema) {
            val selectableSchema = item
            boundSchema = selectableSchema.schemaOption

            val isSelected = selectableSchema.isSelected
            // Selected rows get the semibold font and other rows the regular one. If the lookup
            // returns null, the TextView uses its default typeface.
            val schemaFontResId =
                if (isSelected) R.font.source_sans_pro_semibold else R.font.source_sans_pro_regular
            val schemaFont = context.getFontOrNull(schemaFontResId)

            itemBinding.root.typeface = schemaFont
            itemBinding.root.text = with(selectableSchema.schemaOption) {
                // A null schema shows the localised "other" text, and a null unit is left out. For
                // example, schema EU with unit cm reads "EU (cm)", and a null schema with no unit
                // shows only the "other" text.
                listOfNotNull(schema ?: context.getString(R.string.other), unit?.let { "($it)" })
                    .joinToString(" ")
            }
            itemBinding.root.isSelected = selectableSchema.isSelected
        }
    }

    /**
     * List item type that pairs an option with whether it is the current choice.
     */
    data class SelectableSchema(
        val schemaOption: SchemaOption,
        val isSelected: Boolean,
    )
}
