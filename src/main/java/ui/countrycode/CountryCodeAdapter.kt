/*
 * Renders country code options as RecyclerView rows for an adapter delegate. Each row shows a
 * name, a flag emoji and a dial code. The row whose code equals selectedCode gets semibold name
 * and dial code text, while every other row gets the regular font. Both fonts are built lazily
 * once per adapter through SelectedTypefaceAction and are shared by all holders. Row views are
 * looked up by hand from item_country_code_form_option, and each bind attaches a
 * SwitchClickListener carrying this adapter and the item.
 */
package ui.countrycode

import android.content.Context
import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.dispatch3.CountryCodeFormOption
import app.presentation.view.TextBlockBinding
import app.util.layoutInflater
import ui.countrycode.SelectedTypefaceAction as BranchingAction
import ui.countrycode.SelectedTypefaceAction
import app.order.adapters.SwitchClickListener
import com.dratero.shop.R

class CountryCodeAdapter(
    val context: Context,
    val selectedCode: String,
    @JvmField
    val labels: ResultEventHandler,
) : AdapterDelegate<List<CountryCodeFormOption>>() {
    /**
     * Holders always come from createViewHolder below, so the cast to CountryCodeViewHolder holds.
     */
    override fun bindItem(
        items: List<CountryCodeFormOption>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        (holder as CountryCodeViewHolder).bind(items[position])
    }

    /**
     * Before each lookup, missingId is set to the view about to be searched, so the exception
     * names the first view that is absent. For example, if the dial code view is found but the
     * flag view is not, the message names flagTextView.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_country_code_form_option, parent, false)
        var missingId = R.id.dialCodeTextView
        val dialCodeView = ViewBindings.findChildViewById<TextView>(view, R.id.dialCodeTextView)
        if (dialCodeView != null) {
            missingId = R.id.flagTextView
            val flagView = ViewBindings.findChildViewById<TextView>(view, R.id.flagTextView)
            if (flagView != null) {
                missingId = R.id.nameTextView
                val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.nameTextView)
                if (nameView != null) {
                    // The layout root must be a ConstraintLayout, or this cast throws.
                    val root = view as ConstraintLayout
                    return CountryCodeViewHolder(
                        TextBlockBinding(root, dialCodeView, flagView, nameView)
                    )
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }


    /**
     * This delegate claims every position, so it must be the only delegate for these lists.
     */
    override fun matchesItem(position: Int, items: List<CountryCodeFormOption>) = true
    /**
     * Loaded on first access through discriminator 0 and then reused for every unselected row.
     */
    private val regularTypeface by lazy(SelectedTypefaceAction(this, 0))

    /**
     * The discriminator here is 3, which SelectedTypefaceAction routes to the selected row's
     * semibold font.
     */
    private val selectedTypeface by lazy(BranchingAction(this, 3))

    inner class CountryCodeViewHolder(
        private val binding: app.presentation.view.TextBlockBinding
    ) : BindingViewHolder<CountryCodeFormOption>(binding) {
        override fun bind(item: CountryCodeFormOption) {
            binding.apply {
                thirdText.apply {
                    text = item.countryName
                }
                secondText.text = item.flagEmoji
                firstText.text = item.dialCode
                // The comparison is a plain string match on the option code. Exactly the matching
                // rows get the selected font, and every other row is reset to regular, which keeps
                // recycled rows from keeping a stale font.
                if (item.code == selectedCode) {
                    thirdText.typeface = selectedTypeface as Typeface?
                    firstText.typeface = selectedTypeface as Typeface?

                } else {
                    thirdText.typeface = regularTypeface as Typeface?
                    firstText.typeface = regularTypeface as Typeface?
                }
                // Each bind replaces the listener, so a recycled row never reports its previous
                // item.
                itemView.setOnClickListener(SwitchClickListener(this@CountryCodeAdapter, item, 1))
            }
        }
    }
}
