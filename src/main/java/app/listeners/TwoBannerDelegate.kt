/*
 * Binds home-page promotion banners of type Two into a RecyclerView row. createViewHolder inflates
 * TwoBannerBinding. TwoViewHolder.bind paints the row and the inner content layout, sets the
 * title, description, conditions and button, then sizes the image to the banner's aspect ratio and
 * loads it. Both the row and the button send the banner and its current adapter position to
 * clickHandler.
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
import widgets.TwoBannerBinding

internal class TwoBannerDelegate(
    private val clickHandler: (PromotionBanner, Int) -> Unit,
) : HomePagePromotionBannerAdapter(PromotionBanner.Type.Two) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = TwoBannerBinding.inflate(parent.layoutInflater(), parent, false)
        return TwoViewHolder(binding)
    }

    internal inner class TwoViewHolder(private val binding: TwoBannerBinding) : BindingViewHolder<Any>(binding) {
        override fun bind(data: Any) {
            // Throws ClassCastException if bound with anything other than a
            // HomePagePromotionBannerItem.
            val item = data as HomePagePromotionBannerItem
            val banner = item.data
            // With no colors given, the content is black with a white title and text, and the
            // button is white with text in the content color. Setting only backgroundColor
            // therefore also recolors the button text, unless buttonTextColor is set as well.
            val backgroundColor = banner.backgroundColor?.parseColorOrNull() ?: Color.BLACK
            val buttonTextColor = banner.buttonTextColor?.parseColorOrNull() ?: backgroundColor
            val textColor = banner.textColor?.parseColorOrNull() ?: Color.WHITE
            val titleColor = banner.titleColor?.parseColorOrNull() ?: textColor
            val buttonBackgroundColor = banner.buttonBackgroundColor?.parseColorOrNull() ?: Color.WHITE
            val rootView = binding.rootView
            val bannerImageView = binding.bannerImageView
            val conditionsTextView = binding.conditionsTextView
            val contentLayout = binding.contentLayout
            val descriptionTextView = binding.descriptionTextView
            val shopNowButton = binding.shopNowButton
            val titleTextView = binding.titleTextView
            // The row takes the item's resolved color, while contentLayout takes the banner's own
            // color, so the two can differ.
            rootView.setBackgroundColor(item.backgroundColor)
            contentLayout.setBackgroundColor(backgroundColor)
            rootView.setBottomSpacing(item.visible)
            titleTextView.setTextColor(titleColor)
            titleTextView.setTextOrHide(banner.title)
            descriptionTextView.setTextColor(textColor)
            descriptionTextView.setTextOrHide(banner.description)
            shopNowButton.text = banner.buttonText
            shopNowButton.setTextColor(buttonTextColor)
            conditionsTextView.setTextColor(textColor)
            conditionsTextView.setTextOrHide(banner.conditions)
            (bannerImageView.layoutParams as? ConstraintLayout.LayoutParams)
                ?.setDimensionRatio(banner.aspectWidth, banner.aspectHeight)
            bannerImageView.loadImage(context, banner.imageUrl)
            shopNowButton.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)
            // banner.hidden hides only the button; the row keeps its click listener.
            shopNowButton.isGone = banner.hidden
            rootView.setOnClickListener { clickHandler(banner, adapterPosition) }
            shopNowButton.setOnClickListener { clickHandler(banner, adapterPosition) }
        }
    }
}
