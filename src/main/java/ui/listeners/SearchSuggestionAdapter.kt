/*
 * Adapter delegate for text search suggestions. Each row has the suggestion text, a type label and
 * an optional breadcrumb of parent categories. createViewHolder looks up the three text views and
 * fails with the id of the first one missing. bind fills all three and routes taps to the click
 * handler. The breadcrumb path is joined with small circle drawables as separators. Each bind sets
 * every view it touches, so recycled rows do not keep text or visibility from an earlier
 * suggestion.
 */
package ui.listeners

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.account.ItemTextSearchSuggestionBinding
import app.adapters.AdapterDelegate
import app.di.providers.ItemViewHolder
import app.remoteconfig.UiHelper
import app.rx.handlers.SearchSuggestionClickHandler
import app.util.getDimensionPixelSize2
import app.util.getFontOrNull
import app.util.layoutInflater
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.search.SearchSuggestionType
import androidx.viewbinding.ViewBindings

class SearchSuggestionAdapter constructor(
    private val onItemClick: SearchSuggestionClickHandler
) : AdapterDelegate() {

    /**
     * items is cast to a List, and only SearchSuggestionItem entries are claimed; a position past
     * the end throws.
     */
    override fun matchesItem(position: Int, items: Any): Boolean {
        return (items as List<Any>)[position] is SearchSuggestionItem
    }

    override fun bindItem(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as SearchSuggestionViewHolder)
            .bind((items as List<Any>)[position] as SearchSuggestionItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater()
            .inflate(R.layout.item_text_search_suggestion, parent, false)
        // Id of the child view that is looked up and reported when missing
        var missingId = R.id.breadcrumbTextView
        val breadcrumbTextView = ViewBindings.findChildViewById(view, R.id.breadcrumbTextView) as TextView?
        if (breadcrumbTextView != null) {
            // Each successful lookup moves missingId to the next id before that lookup runs. The
            // thrown message therefore names the first absent view. For example, if breadcrumb and
            // category are found but text is missing, it names textTextView.
            missingId = R.id.categoryTextView
            val categoryTextView = ViewBindings.findChildViewById(view, R.id.categoryTextView) as TextView?
            if (categoryTextView != null) {
                missingId = R.id.textTextView
                val textTextView = ViewBindings.findChildViewById(view, R.id.textTextView) as TextView?
                if (textTextView != null) {
                    return SearchSuggestionViewHolder(
                        ItemTextSearchSuggestionBinding(
                            view as FrameLayout,
                            breadcrumbTextView,
                            categoryTextView,
                            textTextView
                        )
                    )
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    /**
     * Inner class, so bind can call the adapter's onItemClick.
     */
    inner class SearchSuggestionViewHolder constructor(
        private val binding: ItemTextSearchSuggestionBinding
    ) : ItemViewHolder<SearchSuggestionItem>(binding) {

        @SuppressLint("SetTextI18n")
        override fun bind(item: SearchSuggestionItem) {
            val suggestion = item.suggestion
            val rootView = binding.rootView
            val breadcrumbTextView = binding.breadcrumbTextView
            val categoryTextView = binding.categoryTextView
            // The handler gets the suggestion itself, not the wrapping item. The listener is set
            // on each bind so recycled rows report their current suggestion.
            rootView.setOnClickListener { onItemClick(suggestion) }

            // Bind text
            val textTextView = binding.textTextView
            // The shown text is built from the suggestion's own query together with the user's
            // typed query string, with the bold font passed in.
            textTextView.text = UiHelper.getSearchCombinedText(
                suggestion.query,
                item.queryString,
                textTextView.context.getFontOrNull(R.font.source_sans_pro_bold)
            )

            // Bind category
            when (suggestion.type) {
                // Each of the four listed types sets its own label string and makes the label
                // visible.
                SearchSuggestionType.Category -> {
                    categoryTextView.text = rootView.context.getString(R.string.suggestion_category)
                    categoryTextView.visibility = View.VISIBLE
                }
                SearchSuggestionType.Brand -> {
                    categoryTextView.text = rootView.context.getString(R.string.suggestion_brand)
                    categoryTextView.visibility = View.VISIBLE
                }
                SearchSuggestionType.Information -> {
                    categoryTextView.text =
                        rootView.context.getString(R.string.suggestion_information)
                    categoryTextView.visibility = View.VISIBLE
                }
                SearchSuggestionType.Collection -> {
                    categoryTextView.text =
                        rootView.context.getString(R.string.suggestion_collection)
                    categoryTextView.visibility = View.VISIBLE
                }
            }

            // Bind parent path
            val parentPath = suggestion.parentPath
            // The breadcrumb shows only when the item asks for it and the suggestion has a parent
            // path. The else branch clears and hides it so a recycled row shows no old path.
            if (item.shouldShowParentPath && parentPath != null) {
                // The separator image is a circle in the anthracite_9 colour, sized by
                // suggestions_breadcrumb_circle_size.
                val circleDrawable = UiHelper.createCircleDrawable(
                    ContextCompat.getColor(rootView.context, R.color.anthracite_9),
                    rootView.context.getDimensionPixelSize2(R.dimen.suggestions_breadcrumb_circle_size),
                    null,
                    null
                )
                // The circle is wrapped as spans using the margin_8 and margin_4 dimensions, which
                // gives the separator placed between path parts.
                val separator = UiHelper.createDrawableSpans(
                    rootView.context,
                    listOf(circleDrawable),
                    rootView.context.getDimensionPixelSize2(R.dimen.margin_8),
                    rootView.context.getDimensionPixelSize2(R.dimen.margin_4)
                )
                // joinTo appends the parts to one SpannableStringBuilder with the separator only
                // between them. For example, parts A, B and C give A, circle, B, circle, C. The
                // identity transform keeps each part, spans included.
                breadcrumbTextView.text = parentPath.joinTo(
                    SpannableStringBuilder(),
                    separator = separator,
                    transform = { it }
                )
                breadcrumbTextView.visibility = View.VISIBLE
            } else {
                breadcrumbTextView.text = ""
                breadcrumbTextView.visibility = View.GONE
            }
        }
    }
}
