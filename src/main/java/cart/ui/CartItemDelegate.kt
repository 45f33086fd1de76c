/*
 * Renders each Cart.Item row of the cart list. The adapter picks this delegate for Cart.Item
 * entries and creates a holder from the inflated binding. bind then fills the warning text, the
 * quantity control, the labels, the image, the discount markers and the prices. Row and delete
 * taps go to the callbacks passed in. Quantity changes go to a CartQuantityChangeAction that holds
 * the holder, the item and this delegate.
 */
package cart.ui

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AdapterDelegate
import app.di.providers.BindingViewHolder
import imageloading.loadCenterCrop as load
import app.remoteconfig.UiHelper as CurrencyFormatter
import app.ui.binding2.CartItemBinding
import app.util.expandTouchArea
import app.util.getDimensionPixelSize2
import app.util.hide
import app.util.layoutInflater
import app.util.setFormattedText
import app.util.show
import com.dratero.shop.R
import com.dratero.shop.core.model.local.Cart

class CartItemDelegate(
    val activity: FragmentManager,
    val cartItemListener: (Cart.Item, RecyclerView.ViewHolder) -> Unit,
    val favouriteListener: (Cart.Item) -> Unit,
    @JvmField val priceFormatter: (Cart.Item, Boolean) -> Unit,
) : AdapterDelegate<List<Any>>() {

    override fun matchesItem(position: Int, items: List<Any>) = items[position] is Cart.Item

    /**
     * The casts assume matchesItem chose this delegate for the position; payloads are ignored, so
     * each update is a full rebind.
     */
    override fun bindItem(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as CartItemViewHolder).bind(items[position] as Cart.Item)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing false means the RecyclerView, not the inflater, attaches the view to the parent.
        return CartItemViewHolder(CartItemBinding.inflate(parent.layoutInflater, parent, false))
    }

    inner class CartItemViewHolder(val binding: CartItemBinding) : BindingViewHolder<Cart.Item>(binding) {

        override fun bind(item: Cart.Item) {
            val product = item.product
            val quantity = item.quantity
            val discounts = item.includedDiscounts
            // The error line shows only for a warning with a non-empty message; a null warning or
            // a blank message hides it, so a recycled row drops text left from an earlier item.
            item.warning?.let { warning ->
                if (!warning.message.isNullOrEmpty()) {
                    binding.errorMessageTextView.text = warning.message
                    binding.errorMessageTextView.show()
                } else {
                    binding.errorMessageTextView.hide()
                }
            } ?: binding.errorMessageTextView.hide()

            with(binding) {
                quantityView.maxQuantity = item.stockQuantity
                // A new change action is set on each bind, so a recycled view reports changes for
                // the item it now shows rather than the previous one.
                quantityView.onQuantityChangedListener = CartQuantityChangeAction(this@CartItemViewHolder, item, this@CartItemDelegate)
                quantityView.quantity = quantity
                bindPrices(quantity, item)

                brandNameTextView.setFormattedText(item.brand.name)
                productNameTextView.setFormattedText(product.productName)
                // A null thumbnail is passed as an empty string, so the load call still runs
                // instead of being skipped.
                productImageView.load(context, product.thumbnail ?: "")
                sizeTextView.text = item.size.name

                // All three discount views use the same non-empty check on included discounts, so
                // they appear or vanish together.
                discountIcon.visibility = if (discounts.isNotEmpty()) View.VISIBLE else View.GONE
                appliedDiscountTextView.apply {
                    visibility = if (discounts.isNotEmpty()) View.VISIBLE else View.GONE
                    setText(R.string.discount_applied)
                }
                priceBeforeDiscountTextView.visibility = if (discounts.isNotEmpty()) View.VISIBLE else View.GONE

                // The delete button reports the item through favouriteListener rather than through
                // a dedicated removal callback.
                deleteButton.setOnClickListener { favouriteListener(item) }
                // Enlarge the tap target of the small delete button
                deleteButton.expandTouchArea(context.getDimensionPixelSize2(R.dimen.margin_16))

                root.setOnClickListener { cartItemListener(item, this@CartItemViewHolder) }
            }
        }

        @SuppressLint("SetTextI18n")
        fun bindPrices(quantity: Int, item: Cart.Item) {
            // The line total is unit price times quantity, e.g. 12.5 × 3 gives 37.5; the
            // discounted price below is used as given and is not multiplied.
            val quantityFloat = quantity.toFloat()
            val product = item.product
            val productPrice = product.price * quantityFloat

            // With no discounted price the value falls back to 0f.
            val priceAfterDiscount = product.priceAfterDiscount?.toFloat() ?: 0f

            with(binding) {
                // Without discounts only the line total is shown; with discounts the discounted
                // price becomes the main price and the line total moves to the struck-through
                // label.
                if (item.includedDiscounts.isEmpty()) {
                    priceTextView.text = CurrencyFormatter.formatPriceValue(product.currency, productPrice)
                } else {
                    priceTextView.text = CurrencyFormatter.formatPriceValue(product.currency, priceAfterDiscount)

                    priceBeforeDiscountTextView.text = CurrencyFormatter.formatPriceValue(product.currency, productPrice)
                    // OR-ing in the flag keeps the paint flags that are already set.
                    priceBeforeDiscountTextView.paintFlags =
                        priceBeforeDiscountTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                // The regular price is also scaled by quantity, e.g. 20 × 2 gives 40; with no
                // regular price the crossed-out label is hidden.
                product.regularPrice?.let { price ->
                    val regularPrice = price.toFloat() * quantityFloat
                    oldPriceTextView.text = CurrencyFormatter.crossedOutPrice(product.currency, regularPrice)
                    oldPriceTextView.show()
                } ?: oldPriceTextView.hide()
            }
        }
    }
}
