package app.catalog.adapter

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.catalog.databinding.ItemProductPromotionBannerBinding
import app.di.providers.BindingViewHolder
import app.listeners.setTextOrHide
import app.product.details.DescriptionPromotionBannerItem
import app.product.details.FlashSaleBannerItem
import app.product.details.LightningDealBannerItem
import app.product.details.PromotionBannerItem
import app.product.details.SubtitlePromotionBannerItem
import app.util.layoutInflater
import com.dratero.shop.R
import io.reactivex.rxjava3.disposables.Disposable

/**
 * The product page's promotion banner (ProductViewModel.buildPromotionBanner): a flash sale counts
 * down to its end; the other promotions show their title over their subtitle or description, in
 * the promotion's colours.
 */
class ProductPromotionBannerDelegate : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        return items[position] is PromotionBannerItem
    }

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder as PromotionBannerViewHolder).bind(items[position] as PromotionBannerItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PromotionBannerViewHolder(ItemProductPromotionBannerBinding.inflate(parent.layoutInflater, parent, false))
    }

    /** The countdown of a recycled flash sale row stops with the row. */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as PromotionBannerViewHolder).stopCountdown()
    }

    class PromotionBannerViewHolder(
        private val binding: ItemProductPromotionBannerBinding
    ) : BindingViewHolder<PromotionBannerItem>(binding) {

        private var countdown: Disposable? = null

        fun stopCountdown() {
            countdown?.dispose()
            countdown = null
        }

        override fun bind(item: PromotionBannerItem) {
            stopCountdown()
            binding.flashSaleBanner.isVisible = item is FlashSaleBannerItem
            binding.messageLayout.isVisible = item !is FlashSaleBannerItem
            when (item) {
                is FlashSaleBannerItem -> countdown = binding.flashSaleBanner.showCountdown(item.endDate)
                // An expired deal keeps its banner, with the expiry note in place of its code.
                is LightningDealBannerItem -> showMessage(
                    item.title,
                    if (item.isExpired) context.getString(R.string.lightning_deal_expired) else item.description,
                    item.textColor, item.accentColor, item.backgroundColor
                )
                is SubtitlePromotionBannerItem ->
                    showMessage(item.title, item.subtitle, item.textColor, item.accentColor, item.backgroundColor)
                is DescriptionPromotionBannerItem ->
                    showMessage(item.title, item.description, item.textColor, item.accentColor, item.backgroundColor)
            }
        }

        private fun showMessage(title: String, text: String?, textColor: Int, accentColor: Int, backgroundColor: Int) {
            binding.messageLayout.setBackgroundColor(backgroundColor)
            binding.titleTextView.text = title
            binding.titleTextView.setTextColor(textColor)
            binding.subtitleTextView.setTextOrHide(text)
            binding.subtitleTextView.setTextColor(accentColor)
        }
    }
}
