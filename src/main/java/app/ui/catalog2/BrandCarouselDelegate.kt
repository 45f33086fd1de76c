/*
 * Binds one brand card in a carousel: it looks up the card's child views by ID, fails fast if any
 * is missing, loads the cover and logo images, and sends a click on the whole card to
 * onItemClicked with the brand and its position. The base PatternData receives both callbacks, and
 * getLayoutId names the layout whose views bindItem expects.
 */
package app.ui.catalog2

import android.annotation.SuppressLint
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.images.BannerImageLoader
import app.presentation.view.ViewBinder
import com.google.android.flexbox.FlexboxLayout
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData

/**
 * onItemClicked is kept as a property because bindItem calls it; onItemSelected only goes to the
 * base class.
 */
class BrandCarouselDelegate(
    val onItemClicked: (BrandData, Int) -> Unit,
    onItemSelected: (BrandData) -> Unit
) : PatternData<BrandData>(onItemClicked, onItemSelected, null) {

    @SuppressLint("CheckResult")
    override fun bindItem(itemView: View, item: BrandData, position: Int) {
        // findChildViewById returns null instead of throwing when an ID is absent, so any of the
        // lookups below can be null.
        with(itemView) {
            val coverImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.coverImageView)
            val favouriteButton = ViewBindings.findChildViewById<ImageButton>(this, R.id.favouriteButton)
            val favouriteLayout = ViewBindings.findChildViewById<FrameLayout>(this, R.id.favouriteLayout)
            val gradientLayout = ViewBindings.findChildViewById<FrameLayout>(this, R.id.gradientLayout)
            val labelsLayout = ViewBindings.findChildViewById<FlexboxLayout>(this, R.id.labelsLayout)
            val logoImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.logoImageView)
            val moreImageView = ViewBindings.findChildViewById<ImageView>(this, R.id.moreImageView)
            val subtitleTextView = ViewBindings.findChildViewById<TextView>(this, R.id.subtitleTextView)

            // Every view of the layout is required; the first missing one is reported
            val missingId = when {
                coverImageView == null -> R.id.coverImageView
                favouriteButton == null -> R.id.favouriteButton
                favouriteLayout == null -> R.id.favouriteLayout
                gradientLayout == null -> R.id.gradientLayout
                labelsLayout == null -> R.id.labelsLayout
                logoImageView == null -> R.id.logoImageView
                moreImageView == null -> R.id.moreImageView
                subtitleTextView == null -> R.id.subtitleTextView
                else -> 0
            }
            // For example, a layout without favouriteButton gives missingId R.id.favouriteButton,
            // and the message carries that ID's resource name.
            if (coverImageView == null || logoImageView == null || missingId != 0) {
                throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
            }

            // The card's root view must be a ConstraintLayout, or this cast throws
            // ClassCastException.
            val binder = ViewBinder(this as ConstraintLayout, coverImageView, logoImageView)
            // A null cover URL becomes an empty string, and only the cover load gets a callback,
            // which is built around the binder.
            BannerImageLoader.loadImage(coverImageView, context, item.coverImageUrl.orEmpty(), callback = ImageLoadCallback(binder, 0))
            BannerImageLoader.loadImage(logoImageView, context, item.logoUrl)

            // The listener is replaced on every bind, so a click reports the item and position
            // from the latest bind.
            setOnClickListener {
                onItemClicked(item, position)
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.item_carousel_brand
}
