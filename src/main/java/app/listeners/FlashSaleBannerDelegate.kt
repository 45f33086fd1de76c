/*
 * Binds home-page promotion banners of type FlashSale into a RecyclerView row that shows a
 * countdown. createViewHolder inflates FlashSaleBannerBinding, and FlashSaleViewHolder.bind
 * resolves the colors, fills the views and starts the timer. Each countdown subscription is stored
 * in two places. The holder's countdownDisposable lets a rebind or onViewRecycled stop that
 * holder's timer. The CompositeDisposable passed in by the owner means that disposing the
 * composite stops every timer added to it.
 */
package app.listeners

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingViewHolder
import app.home2.HomePagePromotionBannerItem
import app.home2.PromotionBanner
import com.dratero.shop.core.extentions.loadImage
import app.util.layoutInflater
import app.util.parseColorOrNull
import app.util.setDimensionRatio
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import widgets.FlashSaleBannerBinding

/**
 * clickHandler receives the banner and the holder's adapterPosition, which is read when the click
 * happens rather than at bind time.
 */
internal class FlashSaleBannerDelegate(
    private val disposables: CompositeDisposable,
    private val clickHandler: (PromotionBanner, Int) -> Unit,
) : HomePagePromotionBannerAdapter(PromotionBanner.Type.FlashSale) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = FlashSaleBannerBinding.inflate(parent.layoutInflater(), parent, false)
        return FlashSaleViewHolder(binding)
    }

    /**
     * Disposes the countdown of the holder being recycled.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder as? FlashSaleViewHolder)?.countdownDisposable?.dispose()
    }

    internal inner class FlashSaleViewHolder(private val binding: FlashSaleBannerBinding) : BindingViewHolder<Any>(binding) {
        // Countdown of the banner bound to this holder; disposed on rebind and on recycle.
        var countdownDisposable: Disposable? = null

        override fun bind(data: Any) {
            // The cast throws ClassCastException for any other data, so this holder must only be
            // bound with a HomePagePromotionBannerItem.
            val item = data as HomePagePromotionBannerItem
            val banner = item.data
            // Each color falls back to a default when the string is null or parseColorOrNull
            // returns null. With no colors set, the content is black and the text is white. The
            // button is white and its text uses the content color, here black.
            val backgroundColor = banner.backgroundColor?.parseColorOrNull() ?: Color.BLACK
            val buttonTextColor = banner.buttonTextColor?.parseColorOrNull() ?: backgroundColor
            val textColor = banner.textColor?.parseColorOrNull() ?: Color.WHITE
            val titleColor = banner.titleColor?.parseColorOrNull() ?: textColor
            val buttonBackgroundColor = banner.buttonBackgroundColor?.parseColorOrNull() ?: Color.WHITE
            val rootView = binding.rootView
            val bannerImageView = binding.bannerImageView
            val conditionsTextView = binding.conditionsTextView
            val descriptionTextView = binding.descriptionTextView
            val timerView = binding.timerView
            val shopNowButton = binding.shopNowButton
            rootView.setBackgroundColor(item.backgroundColor)
            binding.contentLayout.setBackgroundColor(backgroundColor)
            rootView.setBottomSpacing(item.visible)
            // Disposing first keeps one countdown per holder, so a reused holder does not run the
            // old timer and the new one on the same view.
            countdownDisposable?.dispose()
            // requireNotNull throws IllegalArgumentException when the banner has no countdown, so
            // every FlashSale banner must carry one.
            countdownDisposable = timerView.startCountdown(requireNotNull(banner.countdown))
                .also { disposables.add(it) }
            descriptionTextView.setTextOrHide(banner.description)
            conditionsTextView.setTextOrHide(banner.conditions)
            shopNowButton.text = banner.buttonText
            shopNowButton.setTextColor(buttonTextColor)
            timerView.setTextColor(titleColor)
            descriptionTextView.setTextColor(textColor)
            conditionsTextView.setTextColor(textColor)
            (bannerImageView.layoutParams as? ConstraintLayout.LayoutParams)
                ?.setDimensionRatio(banner.aspectWidth, banner.aspectHeight)
            bannerImageView.loadImage(context, banner.imageUrl)
            shopNowButton.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)
            shopNowButton.isGone = banner.hidden
            rootView.setOnClickListener { clickHandler(banner, adapterPosition) }
            shopNowButton.setOnClickListener { clickHandler(banner, adapterPosition) }
        }
    }
}
