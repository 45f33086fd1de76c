/*
 * Binds home-page promotion banners of type Three, which show a promo code beside the action
 * button. ThreeViewHolder.bind resolves the colors, fills the texts and draws a dashed outline
 * around the container that holds the code and the button. It then wires three click targets. The
 * row and the button pass the banner and its adapter position to clickHandler, while tapping the
 * code copies it to the clipboard instead. One resolved button background color tints the button,
 * the triangle and the dashed outline, so these parts always match.
 */
package app.listeners

import android.content.ClipData
import android.content.ClipboardManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.getSystemService
import androidx.core.view.isGone
import androidx.core.widget.TextViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.BindingViewHolder
import app.home2.HomePagePromotionBannerItem
import app.home2.PromotionBanner
import com.dratero.shop.core.extentions.loadImage
import app.util.Dimensions
import app.util.layoutInflater
import app.util.parseColorOrNull
import app.util.setDimensionRatio
import widgets.ThreeBannerBinding

internal class ThreeBannerDelegate(
    private val clickHandler: (PromotionBanner, Int) -> Unit,
) : HomePagePromotionBannerAdapter(PromotionBanner.Type.Three) {
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ThreeBannerBinding.inflate(parent.layoutInflater(), parent, false)
        return ThreeViewHolder(binding)
    }

    internal inner class ThreeViewHolder(private val binding: ThreeBannerBinding) : BindingViewHolder<Any>(binding) {
        override fun bind(data: Any) {
            val item = data as HomePagePromotionBannerItem
            val banner = item.data
            val backgroundColor = banner.backgroundColor?.parseColorOrNull() ?: Color.WHITE
            val buttonTextColor = banner.buttonTextColor?.parseColorOrNull() ?: backgroundColor
            // The content background defaults to white and the other defaults here are black, so this
            // layout shows a light background unless colors
            // are supplied; the button text falls back to the content background color.
            val codeTextColor = banner.codeTextColor?.parseColorOrNull() ?: Color.BLACK
            val buttonBackgroundColor = banner.buttonBackgroundColor?.parseColorOrNull() ?: Color.BLACK
            val textColor = banner.textColor?.parseColorOrNull() ?: Color.BLACK
            val titleColor = banner.titleColor?.parseColorOrNull() ?: textColor
            // A null code becomes an empty string, both on screen and in what the copy click puts
            // on the clipboard.
            val code = banner.code.orEmpty()
            val rootView = binding.rootView
            val bannerImageView = binding.bannerImageView
            val buttonTextView = binding.buttonTextView
            val codeButtonContainerLayout = binding.codeButtonContainerLayout
            val codeTextView = binding.codeTextView
            val conditionsTextView = binding.conditionsTextView
            val contentLayout = binding.contentLayout
            val descriptionTextView = binding.descriptionTextView
            val titleTextView = binding.titleTextView
            val triangleTextView = binding.triangleTextView
            rootView.setBackgroundColor(item.backgroundColor)
            contentLayout.setBackgroundColor(backgroundColor)
            rootView.setBottomSpacing(item.visible)
            titleTextView.setTextColor(titleColor)
            titleTextView.setTextOrHide(banner.title)
            descriptionTextView.setTextColor(textColor)
            descriptionTextView.setTextOrHide(banner.description)
            codeTextView.text = code
            codeTextView.setTextColor(codeTextColor)
            // Tints the code view's compound drawables to its text color, so the icon and the code
            // text match.
            TextViewCompat.setCompoundDrawableTintList(codeTextView, ColorStateList.valueOf(codeTextColor))
            buttonTextView.text = banner.buttonText
            buttonTextView.setTextColor(buttonTextColor)
            buttonTextView.backgroundTintList = ColorStateList.valueOf(buttonBackgroundColor)
            // SRC_IN keeps the drawable's shape and paints all of it in the button color. If the
            // view has no background, the call is skipped.
            triangleTextView.background?.setColorFilter(buttonBackgroundColor, android.graphics.PorterDuff.Mode.SRC_IN)
            conditionsTextView.setTextColor(textColor)
            conditionsTextView.setTextOrHide(banner.conditions)
            // Transparent rounded rectangle with a dashed outline in the button color
            val shape = GradientDrawable()
            shape.shape = GradientDrawable.RECTANGLE
            shape.setColor(Color.TRANSPARENT)
            // The stroke is 1 dp wide and drawn as 8 dp dashes with 7 dp gaps. Dimensions.dpToPx
            // converts each value to pixels.
            shape.setStroke(
                Dimensions.dpToPx(1f),
                buttonBackgroundColor,
                Dimensions.dpToPx(8f).toFloat(),
                Dimensions.dpToPx(7f).toFloat(),
            )
            shape.cornerRadius = Dimensions.dpToPx(4f).toFloat()
            codeButtonContainerLayout.background = shape
            (bannerImageView.layoutParams as? ConstraintLayout.LayoutParams)
                ?.setDimensionRatio(banner.aspectWidth, banner.aspectHeight)
            bannerImageView.loadImage(context, banner.imageUrl)
            // Hiding the container removes the code and the button together, whereas the other
            // banner layouts hide only the button.
            codeButtonContainerLayout.isGone = banner.hidden
            rootView.setOnClickListener { clickHandler(banner, adapterPosition) }
            codeTextView.setOnClickListener {
                // getSystemService can return null, in which case the safe call skips the copy
                // without error.
                val clipboard = context.getSystemService<ClipboardManager>()
                // The clip is labelled "message" and holds the plain code text.
                val clip = ClipData.newPlainText("message", code)
                clipboard?.setPrimaryClip(clip)
            }
            buttonTextView.setOnClickListener { clickHandler(banner, adapterPosition) }
        }
    }
}
