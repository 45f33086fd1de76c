/*
 * Renders an EditCarouselItem row as a titled horizontal list of EditData previews. Each holder
 * owns a nested ItemListAdapter that diffs by id through EditItemComparator. Its one preview
 * delegate comes from EditCarouselDelegatesRegistrar, which routes taps to onItemClick. When the
 * nested list stops scrolling, CarouselScrollListener hands the bound item and the RecyclerView to
 * onVisibleItems, while load returns a deferred Single built on VisibleItemsCallable. bind must
 * run before any click or idle scroll, since both read the lateinit carousel.
 */
package ui.listeners

import android.os.Bundle
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.account.ItemCarouselEditBinding
import app.adapters.AdapterDelegate
import app.data.sources.SectionSource
import app.di.providers.BindingViewHolder
import app.dispatch2.SwitchedFunction2
import app.home2.EditData
import app.rx.handlers.ItemBindingHandler
import app.rx.handlers.MultiActionHandler
import app.ui.catalog.ItemListAdapter
import app.diff2.ItemDiffCallback
import app.util.ScrollStateListener
import app.util.layoutInflater
import app.util.restoreRecyclerViewState
import com.dratero.shop.R
import com.dratero.shop.core.presentation.widgets.SectionHeader
import io.reactivex.rxjava3.core.Single

class EditCarouselDelegate(
    val parentState: Bundle,
    val onItemClick: SwitchedFunction2,
    val editStateHandler: MultiActionHandler,
    val onVisibleItems: ItemBindingHandler
) : AdapterDelegate<List<Any>>() {

    /**
     * Claiming only EditCarouselItem rows keeps the cast in onBindViewHolder valid.
     */
    override fun isForViewType(position: Int, items: List<Any>): Boolean =
        items[position] is EditCarouselItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val carousel = items[position] as EditCarouselItem
        (holder as EditCarouselViewHolder).bind(carousel)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EditCarouselViewHolder(
            ItemCarouselEditBinding.bind(
                parent.layoutInflater().inflate(R.layout.item_carousel_edit, parent, false)
            )
        )

    inner class EditCarouselViewHolder(val binding: ItemCarouselEditBinding) :
        BindingViewHolder<EditCarouselItem>(binding),
        SectionSource {

        // Holds the whole row item, while bind's local carousel shadows it with editCarouselData.
        // CarouselCallbacks and CarouselScrollListener read this field when the event fires, so
        // they follow the latest bind.
        lateinit var carousel: EditCarouselItem

        // Built before the init block runs, so init can attach it to the RecyclerView.
        val adapter = ItemListAdapter(
            ItemDiffCallback(EditItemComparator()),
            EditCarouselDelegatesRegistrar(this@EditCarouselDelegate, this)
        )

        // Deferred: VisibleItemsCallable measures only when the Single is subscribed, against
        // whatever the list shows then.
        override fun load(): Single<List<Any>> =
            Single.fromCallable(VisibleItemsCallable(binding.recyclerView))

        override fun bind(item: EditCarouselItem) {
            this.carousel = item
            val carousel = item.editCarouselData
            val items = carousel.items
            binding.titleTextView.title = carousel.title
            binding.titleTextView.setViewAllButton(SectionHeader.ViewAllStyle.Arrow)
            val url = carousel.viewAllUrl
            // Null, empty or whitespace-only URLs hide the arrow.
            val hide = url.isNullOrBlank()
            binding.titleTextView.setIsViewAllVisible(!hide)
            if (!hide)
                binding.titleTextView.setOnClickListener(
                    ItemClickListener(this@EditCarouselDelegate, item, 0)
                )
            else
                binding.titleTextView.setOnClickListener(null)
            adapter.submitList(items)
            // Example: title "Edit" with ids "1" and "2" gives the key "CAROUSEL_EDIT_STATE_Edit1,
            // 2", so a different title or id list restores from a different entry.
            restoreRecyclerViewState(
                parentState,
                "CAROUSEL_EDIT_STATE_${
                    items.joinToString(prefix = carousel.title, transform = EditData::id)
                }"
            )
        }

        init {
            binding.recyclerView.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = this@EditCarouselViewHolder.adapter
                // CarouselScrollListener reads the holder's carousel field at event time, not at
                // registration, so one listener serves every later bind.
                addOnScrollListener(
                    ScrollStateListener(CarouselScrollListener(this@EditCarouselDelegate, this@EditCarouselViewHolder))
                )
            }
        }
    }
}
