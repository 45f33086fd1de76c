/*
 * Renders each FormOption as a two-line row. The title is always set, and the subtitle is shown
 * only when present. Each row gets a click listener built from this delegate and the bound item,
 * which carries the listener passed to the constructor. Binding requires holders created by
 * createViewHolder.
 */
package app.options

import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.adapters.AdapterDelegate
import app.dispatch3.DispatchFunction
import app.dispatch3.FormOption
import app.di.providers.BindingViewHolder
import app.presentation.view.TwoLineBinding
import app.util.hide
import app.util.layoutInflater
import app.util.setFormattedText
import app.util.show

/**
 * Adapter delegate that shows a list of form options
 */
internal class OptionsAdapterDelegate(
    val listener: DispatchFunction
) : AdapterDelegate<List<FormOption>>() {

    /**
     * Returns true for every position, so this delegate claims all items in the list.
     */
    override fun matchesItem(position: Int, items: List<FormOption>) = true

    override fun onBindViewHolder(
        items: List<FormOption>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ): Unit = (holder as OptionViewHolder).bind(items[position])

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return OptionViewHolder(TwoLineBinding.inflate(parent.layoutInflater, parent, false))
    }

    inner class OptionViewHolder(val binding: TwoLineBinding) :
        BindingViewHolder<FormOption>(binding) {
        override fun bind(item: FormOption) {
            val titleView = binding.optionTitleTextView
            val subtitleView = binding.optionSubtitleTextView
            titleView.setFormattedText(item.title)

            val body = item.subtitle
            // Both branches are needed because rows are recycled: without hide, a null subtitle
            // would leave the previous item's text visible.
            if (body != null) {
                subtitleView.show()
                subtitleView.setFormattedText(body)
            } else subtitleView.hide()
            // Replaced on every bind so a recycled row reports the item it currently shows, not an
            // earlier one.
            itemView.setOnClickListener(OptionClickListener(this@OptionsAdapterDelegate, item))
        }
    }
}
