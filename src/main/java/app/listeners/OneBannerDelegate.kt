/*
 * Binds home-page promotion banners of type One into a RecyclerView row. createViewHolder inflates
 * OneBannerBinding, and OneViewHolder.bind copies the banner's texts, colors, image and hidden
 * flag onto its views. Unlike the other banner layouts, it sets no separate content background.
 * The row takes the item's background color, and the banner image is loaded into
 * backgroundImageView.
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
import widgets.OneBannerBinding

internal class OneBannerDelegate(
    private val clickHandler: (PromotionBanner, Int) -> Unit,
) : HomePagePromotionBannerAdapter(PromotionBanner.Type.One) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = OneBannerBinding.inflate(parent.layoutInflater(), parent, false)
        return OneViewHolder(binding)
    }

    internal inner class OneViewHolder(private val binding: OneBannerBinding) : BindingViewHolder<Any>(binding) {
        override fun bind(data: Any) {
            // Any data that is not a HomePagePromotionBannerItem throws ClassCastException here.
            val item = data as HomePagePromotionBannerItem
            val banner = item.data
            // With no colors given, the text and title are white and the button is white with
            // black text. The title falls back to textColor rather than straight to white, so
            // setting only textColor recolors both.
            val textColor = banner.textColor?.parseColorOrNull() ?: Color.WHITE
            val titleColor = banner.titleColor?.parseColorOrNull() ?: textColor
            val buttonBackgroundColor = banner.buttonBackgroundColor?.parseColorOrNull() ?: Color.WHITE
            val buttonTextColor = banner.buttonTextColor?.parseColorOrNull() ?: Color.BLACK
            val rootView = binding.rootView
            val backgroundImageView = binding.backgroundImageView
            val conditionsTextView = binding.conditionsTextView
            val descriptionTextView = binding.descriptionTextView
            val shopNowButton = binding.shopNowButton
            val titleTextView = binding.titleTextView
            rootView.setBackgroundColor(item.backgroundColor)
            rootView.setBottomSpacing(item.visible)
            titleTextView.setTextColor(titleColor)
            titleTextView.setTextOrHide(banner.title)
            descriptionTextView.setTextColor(textColor)
            descriptionTextView.setTextOrHide(banner.description)
            shopNowButton.text = banner.buttonText
            shopNowButton.setTextColor(buttonTextColor)
            conditionsTextView.setTextColor(textColor)
            conditionsTextView.setTextOrHide(banner.conditions)
            (backgroundImageView.layoutParams as? ConstraintLayout.LayoutParams)
                ?.setDimensionRatio(banner.aspectWidth, banner.aspectHeight)
            backgroundImageView.loadImage(context, banner.imageUrl)
            shopNowButton.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)
            shopNowButton.isGone = banner.hidden
            // Both the row and the button report the click. adapterPosition is read at click time,
            // so it follows any moves made after binding.
            rootView.setOnClickListener { clickHandler(banner, adapterPosition) }
            shopNowButton.setOnClickListener { clickHandler(banner, adapterPosition) }
        }
    }
}
