/*
 * Provides the base adapter delegate for a home-page section that holds a nested list of cards.
 * createViewHolder inflates the section and gives its inner RecyclerView a fresh card adapter. The
 * adapter's CardsCallback uses kind 0 with this delegate and the list's context, which selects the
 * path that registers a HomePageCardDelegate. The layout manager comes from the subclass.
 * Subclasses supply orientation, card height, margin, image height and title resources, and
 * binding sets the section background and submits the section's cards.
 */
package homepage

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.ui.catalog.ItemListAdapter
import handlers.CarouselBinding
import app.home2.HomePageCardData
import app.home2.HomePageCardsResult
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import com.dratero.shop.R
import io.reactivex.rxjava3.disposables.CompositeDisposable

abstract class CarouselDelegate(
    val disposables: CompositeDisposable,
    val onItemClicked: (HomePageCardData, Int) -> Unit
) : AdapterDelegate<List<Any>>() {

    /**
     * Replaced on each createViewHolder, so it holds the adapter of the holder created last.
     */
    lateinit var cardAdapter: ItemListAdapter<Any>

    /**
     * Each holder created here gets its own adapter, built with this delegate's disposables and
     * click callback.
     */
    final override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CarouselBinding.bind(parent.layoutInflater.inflate(R.layout.item_home_page_cards, parent, false))
        val recyclerView = binding.root
        recyclerView.apply {
            val carouselContext = recyclerView.context

            cardAdapter = ItemListAdapter(CardsCallback(0, this@CarouselDelegate, carouselContext))
            layoutManager = createLayoutManager(carouselContext)
            adapter = cardAdapter
        }
        return CarouselViewHolder(binding)
    }

    abstract fun createLayoutManager(context: Context): LinearLayoutManager

    /**
     * By default a card is as wide as the screen in pixels. Subclasses may scale this value.
     */
    open fun getItemWidth(context: Context): Int {
        return context.resources.displayMetrics.widthPixels
    }

    abstract fun getCardHeight(): Int

    abstract fun getMarginRes(): Int

    abstract fun getImageHeightRes(): Int

    abstract fun getTitleRes(): Int

    override fun bindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as HomePageCardsResult
        (holder as CarouselViewHolder).bind(item)
    }

    inner class CarouselViewHolder(val binding: CarouselBinding) :
        BindingViewHolder<HomePageCardsResult>(binding) {

        override fun bind(item: HomePageCardsResult) {
            with(binding.recyclerView) {
                setBackgroundColor(item.backgroundColor)
            }
            // The adapter is read from the list itself, so each section holder feeds the list it
            // owns.
            @Suppress("UNCHECKED_CAST")
            (binding.root.adapter as ItemListAdapter<Any>).submitList(item.data)
        }
    }
}
