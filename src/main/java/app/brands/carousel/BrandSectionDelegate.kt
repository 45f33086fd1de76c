/*
 * Binds a home-page section of brands: a header above a nested horizontal list, for list items
 * whose runtime class is exactly itemClass. bindItem takes the adapter of the nested RecyclerView
 * from the holder being bound, colours the row and fills the header using the subclass's titleFor
 * and onItemBound hooks. It then submits the products and calls bindSections, whose default
 * submits item.data. Each holder watches its nested list and reports idle scrolls through
 * onSectionReady. Its load and source build a Single that, when subscribed, gathers the brands
 * currently visible.
 */
package app.brands.carousel

import android.content.Context
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.data.sources.SingleSource
import holders.BrandCarouselHolder
import holders.BrandsViewHolder
import app.home2.HomePageListItem
import app.ui.catalog.ItemListAdapter
import app.util.ScrollStateListener
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.presentation.widgets.SectionHeader
import io.reactivex.rxjava3.core.Single

abstract class BrandSectionDelegate(
  val itemClass: Class<out HomePageListItem>,
  val onItemClick: (brand: BrandData, position: Int) -> Unit,
  val onCodeSelected: ((sectionTitle: String, sectionId: String) -> Unit)?,
  val onItemSelected: (item: BrandData) -> Unit,
  val onSectionReady: (item: HomePageListItem, recyclerView: RecyclerView) -> Unit,
) : AdapterDelegate<Any>() {

  protected lateinit var brandsAdapter: ItemListAdapter<Any>

  override fun matchesItem(position: Int, items: Any): Boolean {
    // Exact class equality, so subclasses of itemClass do not match; a null item throws here.
    return (items as List<*>)[position]!!.javaClass == itemClass
  }

  override fun bindItem(items: Any, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
    val itemList = items as List<*>
    val item = itemList[position] as HomePageListItem

    val brandHolder = holder as BrandViewHolder
    brandHolder.item = item
    // The list of the holder being bound, whose adapter the delegate's last created holder may not have.
    @Suppress("UNCHECKED_CAST")
    brandsAdapter = holder.itemView.findViewById<RecyclerView>(R.id.recyclerView).adapter as ItemListAdapter<Any>
    with(holder.itemView) {
      setBackgroundColor(item.backgroundColor)
      val resources = context
      val title = titleFor(resources, item)
      val header = findViewById<SectionHeader>(R.id.header)
      onItemBound(item)
      header.setTitle(title)
      header.setSubtitle(brandHolder.subtitle)
      header.setIsViewAllVisible(true)
      // Sends the computed title and the item's subtitle, or an empty string when that is null;
      // does nothing when onCodeSelected is null.
      header.setOnClickListener {
        onCodeSelected?.invoke(title, item.subtitle.orEmpty())
      }

      brandsAdapter.submitList(item.products)
    }

    bindSections(brandHolder, item)
  }

  abstract fun titleFor(context: Context, item: HomePageListItem): String

  abstract fun onItemBound(item: HomePageListItem)

  /**
   * Runs after the header and products are bound; subclasses override it to fill the list
   * differently.
   */
  protected open fun bindSections(holder: BrandViewHolder, item: HomePageListItem) {
    brandsAdapter.submitList(item.data)
  }

  inner class BrandViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view), SingleSource<Any>, BrandsViewHolder, BrandCarouselHolder {
    lateinit var item: HomePageListItem
    /**
     * Always empty, so the header subtitle set in bindItem is empty.
     */
    val subtitle: String = ""

    private val recyclerView: RecyclerView by lazy { view.findViewById<RecyclerView>(R.id.recyclerView) }

    /**
     * Registered once per holder; an idle scroll before the first bind reads the lateinit item and
     * throws.
     */
    init {
      val listener = IdleScrollListener(this@BrandSectionDelegate, this)
      val scrollListener = ScrollStateListener(listener)
      recyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * The same visible-brand computation as source, left untyped.
     */
    override fun load(): Single<Any> {
      return Single.fromCallable(VisibleItemsCallable<Any>(recyclerView))
    }

    /** The brands that are at least 30% on screen, computed when subscribed. */
    @Suppress("UNCHECKED_CAST")
    override fun source(): Single<List<BrandData>> =
      Single.fromCallable(VisibleItemsCallable<Any>(recyclerView)).map { it as List<BrandData> }

    override fun getVisibleItems(): Single<List<BrandData>> = source()
  }
}
