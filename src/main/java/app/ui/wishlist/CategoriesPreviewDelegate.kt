/*
 * Supplies the shared machinery for home-page rows that show a titled header above a horizontal
 * carousel of category previews. createViewHolder inflates the row, checks that both child views
 * exist, and attaches a fresh carousel adapter. bind then applies the background and calls the
 * subclass hooks bindLayout and bindHeader. Finally it submits the items and restores the saved
 * scroll position. Each holder also reports impressions through IdleScrollListener and exposes its
 * sufficiently visible cards through VisibleSectionsCallable.
 */
package app.ui.wishlist

import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.data.sources.MetaSource
import app.home2.CategoryPreviewData
import app.ui.catalog.CategoryPreviewAdapter
import app.ui.catalog.ItemListAdapter
import app.util.ScrollStateListener
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import com.dratero.shop.R
import app.home2.DesignerHomePageItem as HomePageCategoriesPreviewItem
import com.dratero.shop.core.presentation.widgets.SectionHeader
import io.reactivex.rxjava3.core.Single
import widgets.LinearSectionBinding

abstract class CategoriesPreviewDelegate(
    private val parentState: Bundle,
    val onItemClicked: (CategoryPreviewData) -> Unit,
    val onCategoryImpression: (HomePageCategoriesPreviewItem, RecyclerView) -> Unit,
) : AdapterDelegate<List<Any>>() {

    /**
     * Holds the adapter from the most recent createViewHolder call; each holder reads its own
     * adapter back from its RecyclerView instead.
     */
    private lateinit var categoriesAdapter: ItemListAdapter<CategoryPreviewData>

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as CategoriesPreviewViewHolder).bind(items[position] as HomePageCategoriesPreviewItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CategoriesPreviewViewHolder(
        parent.layoutInflater().inflate(R.layout.item_categories_preview, parent, false).let { c ->
            val view = c.findViewById<SectionHeader>(R.id.header)
            // A missing header or RecyclerView ends creation with a NullPointerException that
            // names the missing resource ID.
            if (view != null) {
                val root = c as LinearLayout
                val recyclerView = c.findViewById<RecyclerView>(R.id.recyclerView)
                    ?: throw NullPointerException("Missing required view with ID: ".plus(c.resources.getResourceName(R.id.recyclerView)))
                val linearLayout = root
                // Orientation 0 is LinearLayoutManager's HORIZONTAL, so the categories scroll
                // sideways.
                recyclerView.layoutManager = LinearLayoutManager(root.context, 0, false)
                @Suppress("UNCHECKED_CAST")
                categoriesAdapter = ItemListAdapter { add(CategoryPreviewAdapter(R.color.white, onItemClicked) as AdapterDelegate<List<CategoryPreviewData>>) }
                recyclerView.adapter = categoriesAdapter
                return@let LinearSectionBinding(linearLayout, recyclerView, view)
            } else {
                throw NullPointerException("Missing required view with ID: ".plus(c.resources.getResourceName(R.id.header)))
            }
        }
    )

    abstract fun bindLayout(layout: LinearLayout)

    abstract fun bindHeader(header: SectionHeader, category: HomePageCategoriesPreviewItem)

    @StringRes
    abstract fun getTitleRes(): Int

    inner class CategoriesPreviewViewHolder(
        private val binding: LinearSectionBinding
    ) : BindingViewHolder<HomePageCategoriesPreviewItem>(binding), MetaSource {

        lateinit var item: HomePageCategoriesPreviewItem

        /**
         * The listener reads item when scrolling goes idle, so it relies on bind having run before
         * any scroll.
         */
        init {
            binding.recyclerView.addOnScrollListener(
                ScrollStateListener(IdleScrollListener(this@CategoriesPreviewDelegate, this))
            )
        }

        override fun getVisibleSections(): Single<List<Any?>> {
            return Single.fromCallable(VisibleSectionsCallable(binding.recyclerView))
        }

        override fun bind(item: HomePageCategoriesPreviewItem) {
            // This must be set before sectionHeader.bind() runs, because bindHeader and the
            // item-list submission both read it.
            this.item = item
            with(binding) {
                root.setBackgroundColor(item.backgroundColor)

                bindLayout(root)
                sectionHeader.bind()
            }
            // Slugs are joined with ", " and null slugs are dropped. For example, slugs "a", null
            // and "b" give "CATEGORIES_PREVIEW_STATE_a, b", so rows with the same slugs share one
            // saved scroll state.
            val key = String.format("CATEGORIES_PREVIEW_STATE_%s", item.items.mapNotNull { it.slug }.joinToString())
            restoreRecyclerViewState(parentState, key)
        }

        private fun SectionHeader.bind() {
            // The subclass title is set first, so bindHeader can still override any header setting
            // afterwards.
            setTitle(getContext().getString(getTitleRes()))
            bindHeader(this, item)
            @Suppress("UNCHECKED_CAST")
            val rowAdapter = this@CategoriesPreviewViewHolder.binding.recyclerView.adapter as ItemListAdapter<CategoryPreviewData>
            rowAdapter.submitList(item.items)
        }
    }
}
