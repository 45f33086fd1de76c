/*
 * Shows rows for flash-sale timer items. createViewHolder inflates the banner layout and wraps its
 * root FlashSaleBannerView in a binding, and each bind starts a countdown through showCountdown
 * with the item's end time. Every countdown disposable goes into the composite passed to the
 * constructor and is also kept on its row. A rebind or onViewRecycled disposes the row's own
 * countdown, while disposing the shared composite stops all of them.
 */
package app.ui.cart

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import app.util.layoutInflater
import com.dratero.shop.R
import app.product.details.PromotionFlashSaleTimerItem as CatalogPromotionFlashSaleTimerItem
import com.dratero.shop.catalog.presentation.widgets.FlashSaleBannerView
import app.ui.state.FlashSaleBinding as EmptyViewBinding
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

class FlashSaleTimerAdapter(
    private val disposables: CompositeDisposable,
) : AdapterDelegate<List<Any>>() {

    /**
     * Claims a position only when its item is a flash-sale timer item, so the cast in
     * onBindViewHolder holds for positions routed here.
     */
    override fun matchesItem(position: Int, items: List<Any>): Boolean =
        items[position] is CatalogPromotionFlashSaleTimerItem

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
        val viewHolder = holder as FlashSaleTimerViewHolder
        return viewHolder.bind(items[position] as CatalogPromotionFlashSaleTimerItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // The inflated root must be a FlashSaleBannerView, or the cast below throws
        // ClassCastException.
        val view = parent.layoutInflater.inflate(R.layout.item_catalog_promotion_flash_sale_timer, parent, false)
            ?: throw NullPointerException("rootView")
        val binding = EmptyViewBinding.bind(view as FlashSaleBannerView)
        return FlashSaleTimerViewHolder(binding)
    }

    private var timerDisposable: Disposable? = null

    /**
     * Disposes the countdown of the row being recycled.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? FlashSaleTimerViewHolder)?.countdown?.dispose()
    }

    private inner class FlashSaleTimerViewHolder(
        private val binding: EmptyViewBinding,
    ) : BindingViewHolder<CatalogPromotionFlashSaleTimerItem>(binding) {

        var countdown: Disposable? = null

        override fun bind(item: CatalogPromotionFlashSaleTimerItem) {
            // One countdown is tracked per row, so the row's previous one is disposed before a new
            // one starts.
            countdown?.dispose()
            val timerDisposable = (binding.root as FlashSaleBannerView).showCountdown(item.endDateTime)
            disposables.add(timerDisposable)
            countdown = timerDisposable
            this@FlashSaleTimerAdapter.timerDisposable = timerDisposable
        }
    }
}
