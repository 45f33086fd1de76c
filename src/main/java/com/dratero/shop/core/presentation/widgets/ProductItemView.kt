/*
 * Fills a product card from one ProductShortData, covering brand and name, thumbnail, up to two
 * labels, sizes, current and regular price, and the favourite button. The layout binding is
 * inflated lazily into this view on first access. The favourite click reads the listener field
 * when the click happens, so the listener may be set before or after setProduct. Each optional
 * part is explicitly shown or hidden on every call, so a view bound again for another product
 * keeps nothing from the earlier one.
 */
package com.dratero.shop.core.presentation.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import com.dratero.shop.core.extentions.loadImage as load
import app.presentation.view.ItemProductBinding
import app.remoteconfig.UiHelper
import app.shop.ui.RedLabelView
import app.util.expandTouchArea
import app.util.getDimensionPixelSize2
import app.util.hide
import app.util.layoutInflater
import app.util.setFormattedText
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.model.remote.BrandData
import com.dratero.shop.core.model.remote.LabelData
import com.dratero.shop.core.model.remote.ProductShortData

class ProductItemView : FrameLayout {

    private var onFavouriteClickListener: ((Boolean) -> Unit)?  = null

    /**
     * Inflated on first access and attached to this view, so the first setProduct call creates the
     * child views.
     */
    val binding by lazy {
        ItemProductBinding.inflate(layoutInflater, this, true)
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    fun setOnFavouriteClickListener(onFavouriteClicked: (Boolean) -> Unit) {
        onFavouriteClickListener = onFavouriteClicked
    }

    fun setProduct(product: ProductShortData) {

        val currency = product.currency
        val sizes = product.sizes

        with(binding) {
            brandNameTextView.setFormattedText(product.brandName)
            nameTextView.setFormattedText(product.productName)
            productPhotoImageView.load(context, product.thumbnail.orEmpty())

            // Only the first two labels are kept. A null list stays null and the labels row is
            // then made invisible.
            val labels = product.labels?.take(2)

            setLabels(labels)
            // isInvisible uses INVISIBLE rather than GONE, so the labels row keeps its space when
            // there are no labels.
            labelsLayout.isInvisible = labels.isNullOrEmpty()

            if (!sizes.isNullOrEmpty()) {
                sizeTextView.show()
                sizeTextView.setFormattedText(sizes)
            } else {
                sizeTextView.hide()
            }

            priceTextView.text = UiHelper.formatPriceValue(currency, product.price)

            val regularPrice = product.regularPrice

            // The old price appears only when a regular price is present. Otherwise it is hidden
            // so an earlier product's value does not remain.
            if (regularPrice != null) {
                oldPriceTextView.text =
                    UiHelper.formatPriceValue(currency, regularPrice)
                oldPriceTextView.show()
            } else {
                oldPriceTextView.hide()
            }

            // The favourite controls are hidden for any sale type other than REGULAR. A null sale
            // type counts as regular and keeps them visible.
            if (product.brandSaleType != null && product.brandSaleType != BrandData.BrandSaleType.REGULAR) {
                favouriteLayout.hide()
            } else {
                favouriteLayout.show()
            }

            // The margin_16 size expands the touch area of both the favourite layout and its
            // button.
            val margin = context.getDimensionPixelSize2(R.dimen.margin_16)

            favouriteLayout.expandTouchArea(margin)

            favouriteButton.expandTouchArea(margin)

            favouriteButton.apply {

                // The selected state follows the bound product's favourite flag.
                isSelected = product.inFavourites

                setOnClickListener {
                    // Passes the flag captured when this product was bound. A click does not
                    // change it, so the card shows a new state only after setProduct runs again.
                    onFavouriteClickListener?.invoke(product.inFavourites)
                }

            }

        }

    }

    private fun setLabels(labels: List<LabelData>?) {

        with(binding) {

            // Existing labels are cleared first, so binding the view again does not add to the
            // previous product's labels.
            labelsLayout.removeAllViews()

            labels?.forEach {
                val view = RedLabelView(context).apply {
                    title = it.name
                    colors = UiHelper.createLabelColors(this@ProductItemView.context, it)
                }

                labelsLayout.addView(view)
            }

        }

    }
}
