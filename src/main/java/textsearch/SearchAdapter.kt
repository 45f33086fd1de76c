/*
 * Builds the text search list's adapter and the views of its rows. createSearchAdapter joins
 * several delegates in one BaseDelegationAdapter, each claiming items of its own types. Text rows
 * are bare TextViews from textRow. Carousel rows come from carouselRow: a vertical LinearLayout
 * with a title TextView over a horizontal RecyclerView that has its own adapter. Taps reach the
 * fragment's presenter through requirePresenter; text rows fetch it when bound, the other
 * callbacks when they fire. Carousel holders also offer load, which reads the items shown in their
 * list.
 */
package textsearch

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.adapters.ListItemDelegate
import app.rx.handlers.VisibleProductsCallable
import app.search.model.SearchBrand
import app.ui.catalog2.ProductItemDelegate
import app.ui.catalog2.RecommendedProductsDelegate
import app.ui.catalog2.SectionHeaderItem
import app.util.baseAdapter
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.ProductShortData
import com.dratero.shop.core.model.remote.search.SearchSuggestionType
import com.dratero.shop.core.presentation.adapter.BaseDelegationAdapter
import com.dratero.shop.search.presentation.textsearch.TextSearchFragment
import com.dratero.shop.search.presentation.textsearch.VisibleCarouselItemsCallable
import io.reactivex.rxjava3.core.Single
import ui.listeners.BrandsCarouselItem
import ui.listeners.EditCarouselItem
import ui.listeners.EditItemPreviewDelegate
import ui.listeners.SearchSuggestionItem
import ui.listeners.TextSearchEmptyDelegate
import ui.listeners.TextSearchShowAllItem

/**
 * The text search list (TextSearchFragment): suggestions, the no-results row
 * (TextSearchEmptyDelegate), the default carousels, the recommended products
 * (RecommendedProductsDelegate), the products header, the products and the show-all row. Taps go
 * to the fragment's presenter.
 */
fun createSearchAdapter(fragment: TextSearchFragment): BaseDelegationAdapter<Any> =
    BaseDelegationAdapter(
        SearchTextRowDelegate(fragment),
        EditCarouselRowDelegate(fragment),
        BrandsCarouselRowDelegate(),
        TextSearchEmptyDelegate(),
        RecommendedProductsDelegate(
            Bundle(),
            { item, product, position -> fragment.requirePresenter().onProductClicked(item, product, position) },
            { product -> fragment.requirePresenter().onFavouriteClicked(product, true) },
            { item -> fragment.requirePresenter().openUrl(item.targetLink) },
            // A carousel that stops scrolling reports the products it shows (ShopCallbackDispatch2
            // kind 1, which stays out with its checkout kind).
            { item, recyclerView ->
                @Suppress("UNCHECKED_CAST")
                fragment.subscribeProductItems(item, Single.fromCallable(VisibleProductsCallable(recyclerView, 0)) as Single<List<ProductShortData>>)
            },
        ),
        ProductItemDelegate(
            { product, position -> fragment.requirePresenter().onProductClicked(null, product, position) },
            { product -> fragment.requirePresenter().onFavouriteClicked(product, false) },
            null,
        ),
    )

/** A row of text: a suggestion, the products header or the show-all row. */
class SearchTextRowDelegate(private val fragment: TextSearchFragment) : ListItemDelegate<List<Any>>() {

    // Returns false for every other item type, which leaves that item to the adapter's other
    // delegates.
    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        when (items[position]) {
            is SearchSuggestionItem, is SectionHeaderItem, is TextSearchShowAllItem -> true
            else -> false
        }

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // createViewHolder always makes a bare TextView, so this cast holds for any holder of this
        // delegate.
        val textView = holder.itemView as TextView
        val context = textView.context
        // The presenter is fetched once per bind and captured by the click listeners below, so a
        // tap uses the presenter that existed when the row was bound.
        val presenter = fragment.requirePresenter()
        // Every branch sets both the text and the click, so a recycled row keeps nothing of before.
        when (val item = items[position]) {
            is SearchSuggestionItem -> {
                val suggestion = item.suggestion
                // Because this when is an expression, it must cover each SearchSuggestionType; a
                // new entry needs a string here before the code compiles.
                val type = context.getString(
                    when (suggestion.type) {
                        SearchSuggestionType.Category -> R.string.suggestion_category
                        SearchSuggestionType.Brand -> R.string.suggestion_brand
                        SearchSuggestionType.Information -> R.string.suggestion_information
                        SearchSuggestionType.Collection -> R.string.suggestion_collection
                    }
                )
                // With parentPath ["Women", "Shoes"] and shouldShowParentPath true this gives
                // "Women / Shoes / "; a null path or shouldShowParentPath false gives "".
                val parentPath = suggestion.parentPath
                    ?.takeIf { item.shouldShowParentPath }
                    ?.joinToString(" / ", postfix = " / ")
                    .orEmpty()
                // Continuing that example with query "boots", the row reads "Women / Shoes / boots
                // · " followed by the type label.
                textView.text = "$parentPath${suggestion.query} · $type"
                textView.setOnClickListener { presenter.openUrl(suggestion.url) }
            }
            is SectionHeaderItem -> {
                // A null title or subtitle is dropped before the join, so a header with only a
                // title shows just the title, without the two spaces.
                textView.text = listOfNotNull(item.title, item.subtitle).joinToString("  ")
                if (item.isViewAllVisible) {
                    textView.setOnClickListener {
                        // true marks the header's view-all tap, while the show-all row below
                        // passes false; both then open all results.
                        presenter.trackViewAllSelected(true)
                        presenter.openAllResults()
                    }
                } else {
                    textView.setOnClickListener(null)
                }
            }
            is TextSearchShowAllItem -> {
                textView.text = item.buttonText
                textView.setOnClickListener {
                    presenter.trackViewAllSelected(false)
                    presenter.openAllResults()
                }
            }
        }
    }

    // Text rows fill the width; only the brand names inside the carousel are made with
    // wrap-content.
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        TextRowHolder(textRow(parent))

    class TextRowHolder(view: TextView) : RecyclerView.ViewHolder(view)
}

/**
 * A carousel row: its title over a horizontal list. [load] gives the items of the list whose
 * views are wholly on screen, read when the Single is subscribed.
 */
open class CarouselRowHolder(root: LinearLayout) : RecyclerView.ViewHolder(root) {
    /**
     * Children are read by index, so carouselRow must add the title first and the list second.
     */
    val titleView: TextView = root.getChildAt(0) as TextView
    val recyclerView: RecyclerView = root.getChildAt(1) as RecyclerView

    open fun load(): Single<List<Any>> =
        Single.fromCallable {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Positions are the adapter's. With 10 items and cards 2 to 4 wholly visible, first is
            // 2 and last is 4, so subList(2, 5) gives those three items; minOf keeps the end
            // within the list's size.
            val first = layoutManager.findFirstCompletelyVisibleItemPosition()
            val last = layoutManager.findLastCompletelyVisibleItemPosition()
            // The list is read when the Single is subscribed, and toList copies the slice, so
            // later list updates leave the result unchanged.
            val items = recyclerView.baseAdapter.differ.currentList
            // No position is wholly visible (-1) when the row is off screen.
            if (first < 0 || last < 0) emptyList() else items.subList(first, minOf(last + 1, items.size)).toList()
        }

    /** Shows [items] under [title]; a tap on the title runs [onTitleClick] when there is one. */
    fun bind(title: String, items: List<Any>, onTitleClick: (() -> Unit)?) {
        titleView.text = title
        // A null onTitleClick sets a null listener, which also clears a listener left on the
        // recycled title by an earlier bind.
        titleView.setOnClickListener(onTitleClick?.let { click -> View.OnClickListener { click() } })
        recyclerView.baseAdapter.setItems(items)
    }
}

/**
 * Uses VisibleCarouselItemsCallable on the same list in place of the base class's position range;
 * the title and bind are shared.
 */
class EditCarouselRowHolder(root: LinearLayout) : CarouselRowHolder(root) {
    /** Only the edit previews that are fully on screen, as the first commit measures them. */
    @Suppress("UNCHECKED_CAST")
    override fun load(): Single<List<Any>> =
        Single.fromCallable(VisibleCarouselItemsCallable(recyclerView)).map { it as List<Any> }
}

/**
 * Keeps the base load and bind; the separate type only sets brand carousel rows apart.
 */
class BrandsCarouselRowHolder(root: LinearLayout) : CarouselRowHolder(root)


/** The edit carousel of the default content; a tap on an edit opens its link. */
class EditCarouselRowDelegate(private val fragment: TextSearchFragment) : ListItemDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean = items[position] is EditCarouselItem

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The view-all link becomes the title's tap action; a null viewAllUrl leaves the title
        // without one.
        val data = (items[position] as EditCarouselItem).editCarouselData
        (holder as CarouselRowHolder).bind(data.title, data.items, viewAll(fragment, data.viewAllUrl))
    }

    /**
     * Each edit carousel row gets its own inner adapter, whose only delegate opens an edit's url
     * through the presenter on tap.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        EditCarouselRowHolder(carouselRow(parent, EditItemPreviewDelegate { fragment.requirePresenter().openUrl(it.url) }))
}

/** The brand carousel of the default content: the brands' names. */
class BrandsCarouselRowDelegate : ListItemDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean = items[position] is BrandsCarouselItem

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // Brand carousels never get a title tap, so passing null also clears any earlier listener
        // on the title.
        val data = (items[position] as BrandsCarouselItem).brandCarouselData
        (holder as CarouselRowHolder).bind(data.title, data.items, null)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        BrandsCarouselRowHolder(carouselRow(parent, BrandNameDelegate()))

    /** One brand of the carousel, by its name. */
    class BrandNameDelegate : ListItemDelegate<List<Any>>() {
        override fun matchesItem(position: Int, items: List<Any>): Boolean = items[position] is SearchBrand

        override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
            (holder.itemView as TextView).text = (items[position] as SearchBrand).title
        }

        // Brand names reuse the text row holder but wrap their width, so several names fit side by
        // side in the horizontal list.
        override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
            SearchTextRowDelegate.TextRowHolder(textRow(parent, RecyclerView.LayoutParams.WRAP_CONTENT))
    }
}

/**
 * Gives no action when url is null; otherwise a lambda that fetches the presenter at tap time and
 * opens url.
 */
private fun viewAll(fragment: TextSearchFragment, url: String?): (() -> Unit)? =
    url?.let { { fragment.requirePresenter().openUrl(it) } }

/**
 * Padding is margin_16 on all four sides. The RecyclerView layout params suit rows placed straight
 * into a list; width defaults to the full width.
 */
private fun textRow(parent: ViewGroup, width: Int = RecyclerView.LayoutParams.MATCH_PARENT): TextView =
    TextView(parent.context).apply {
        val padding = resources.getDimensionPixelOffset(R.dimen.margin_16)
        setPadding(padding, padding, padding, padding)
        layoutParams = RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
    }

/** A horizontal list whose items without their own size (product cards) get the carousel width. */
private class CarouselLayoutManager(context: Context) :
    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
    /**
     * Applies only to children that come without layout params (RecyclerView asks
     * generateDefaultLayoutParams for those); they get item_carousel_brand_width. Brand name rows
     * set their own params and keep them.
     */
    private val itemWidth = context.resources.getDimensionPixelSize(R.dimen.item_carousel_brand_width)

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams =
        RecyclerView.LayoutParams(itemWidth, RecyclerView.LayoutParams.WRAP_CONTENT)
}

private fun carouselRow(parent: ViewGroup, delegate: AdapterDelegate<List<Any>>): LinearLayout =
    LinearLayout(parent.context).apply {
        orientation = LinearLayout.VERTICAL
        // The row takes the full width and wraps its height around the title and the list below
        // it.
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        addView(textRow(parent))
        addView(
            RecyclerView(parent.context).apply {
                // Each carousel row has its own layout manager. load relies on it being a
                // LinearLayoutManager, which CarouselLayoutManager is.
                layoutManager = CarouselLayoutManager(parent.context)
                adapter = BaseDelegationAdapter(delegate)
            },
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT),
        )
    }
