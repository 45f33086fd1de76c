/*
 * An adapter delegate for ProductUnavailableWarningItem rows in a mixed List<Any>.
 * createViewHolder inflates item_product_unavailable_warning and checks nine children in a fixed
 * order, and a missing one becomes an exception that names it. bind then fills the row from the
 * warning's message and its Cart.Item payload: brand, name, image, size, price totals for the
 * quantity, an optional struck-through regular price and a delete button.
 */
package cart.ui

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.ui.binding2.UnavailableWarningBinding
import app.di.providers.BindingViewHolder
import app.images.BannerImageLoader
import app.remoteconfig.UiHelper
import app.util.getDimenPixelSize
import app.util.hide
import app.util.layoutInflater
import app.util.postAfterLayout
import app.util.setFormattedText
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.model.local.Cart

/**
 * host is a callback that takes a Cart.Item and is exposed as a public field. The delegate itself
 * is handed to each delete button's click listener.
 */
class UnavailableWarningDelegate(
    @JvmField val host: (Cart.Item) -> Unit
) : AdapterDelegate<List<Any>>() {
    override fun matchesItem(position: Int, items: List<Any>): Boolean {
        val item = items[position]
        // Claims only ProductUnavailableWarningItem positions, which is what makes the casts in
        // bindItem hold.
        return item is ProductUnavailableWarningItem
    }

    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // payloads are ignored, so every rebind redraws the whole row.
        val item = items[position]
        (holder as UnavailableWarningHolder).bind(item as ProductUnavailableWarningItem)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_product_unavailable_warning, parent, false)
        // Every required child is looked up in turn; the id of the first missing one is reported
        var missingId = R.id.brandNameTextView
        // Each lookup casts to the expected widget type. A child of another type throws
        // ClassCastException here instead of reaching the missing-id message.
        val brandNameTextView = ViewBindings.findChildViewById<View>(view, R.id.brandNameTextView) as TextView?
        if (brandNameTextView != null) {
            missingId = R.id.deleteButton
            val deleteButton = ViewBindings.findChildViewById<View>(view, R.id.deleteButton) as ImageButton?
            if (deleteButton != null) {
                missingId = R.id.errorMessageTextView
                val errorMessageTextView = ViewBindings.findChildViewById<View>(view, R.id.errorMessageTextView) as TextView?
                if (errorMessageTextView != null) {
                    missingId = R.id.oldPriceTextView
                    val oldPriceTextView = ViewBindings.findChildViewById<View>(view, R.id.oldPriceTextView) as TextView?
                    if (oldPriceTextView != null) {
                        missingId = R.id.priceTextView
                        val priceTextView = ViewBindings.findChildViewById<View>(view, R.id.priceTextView) as TextView?
                        if (priceTextView != null) {
                            missingId = R.id.productImageView
                            val productImageView = ViewBindings.findChildViewById<View>(view, R.id.productImageView) as ImageView?
                            if (productImageView != null) {
                                missingId = R.id.productNameTextView
                                val productNameTextView = ViewBindings.findChildViewById<View>(view, R.id.productNameTextView) as TextView?
                                if (productNameTextView != null) {
                                    missingId = R.id.sizeTextView
                                    val sizeTextView = ViewBindings.findChildViewById<View>(view, R.id.sizeTextView) as TextView?
                                    if (sizeTextView != null) {
                                        missingId = R.id.sizeTitleTextView
                                        // The size title only has to exist; unlike the other eight
                                        // children, it is not passed into the binding.
                                        if (ViewBindings.findChildViewById<View>(view, R.id.sizeTitleTextView) as TextView? != null) {
                                            val binding = UnavailableWarningBinding(
                                                view as ConstraintLayout,
                                                brandNameTextView,
                                                deleteButton,
                                                errorMessageTextView,
                                                oldPriceTextView,
                                                priceTextView,
                                                productImageView,
                                                productNameTextView,
                                                sizeTextView
                                            )
                                            return UnavailableWarningHolder(binding)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId holds the last id set before the failing check. For example, a missing
        // priceTextView leaves it at R.id.priceTextView.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    inner class UnavailableWarningHolder(
        private val binding: UnavailableWarningBinding
    ) : BindingViewHolder<ProductUnavailableWarningItem>(binding) {
        override fun bind(item: ProductUnavailableWarningItem) {
            val warning = item.warning
            // The payload must be a Cart.Item; any other payload type makes this cast throw.
            val payload = warning.payload as Cart.Item
            binding.apply {
                errorMessageTextView.text = warning.message
                brandNameTextView.setFormattedText(payload.brand.name)
                val product = payload.product
                val currency = product.currency
                productNameTextView.setFormattedText(product.productName)
                BannerImageLoader.loadImage(productImageView, contextNotNull, product.thumbnail ?: "")
                sizeTextView.text = payload.size.name
                // The prices shown are line totals. For example, a price of 12.5 with quantity 3
                // gives 37.5, formatted in the product's currency.
                val totalPrice = product.price * payload.quantity
                priceTextView.text = UiHelper.formatPriceValue(currency, totalPrice)
                // With a regular price, its line total is shown; without one, the view is hidden.
                // Both branches set visibility because holders are recycled, so a row bound
                // earlier with an old price would otherwise keep showing it.
                product.regularPrice?.let {
                    val totalRegularPrice = it * payload.quantity

                    oldPriceTextView.text = UiHelper.formatPriceValue(currency, totalRegularPrice)
                    // The or keeps the existing paint flags and adds strike-through.
                    oldPriceTextView.paintFlags = oldPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    oldPriceTextView.show()
                } ?: run {
                    oldPriceTextView.hide()
                }

                // Each bind sets a new listener that carries this row's item, so a recycled button
                // never refers to a previous item.
                deleteButton.setOnClickListener(CartItemClickListener(this@UnavailableWarningDelegate, payload))
                deleteButton.postAfterLayout(contextNotNull.getDimenPixelSize(R.dimen.margin_16))
            }
        }
    }
}
