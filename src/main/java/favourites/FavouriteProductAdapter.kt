/*
 * Shows FavouriteProductItem entries from a mixed list as product cards. matchesItem claims rows
 * by type, createViewHolder inflates the card binding, and bindItem passes the item to the inner
 * holder. The holder sets up the views from the item's flags and sends each click back to one of
 * the adapter's callbacks.
 */
package favourites

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.dispatch2.SwitchedFunction1 as AddToCartAction
import app.adapters.AdapterDelegate
import app.brands.ActionHandler
import app.brands.ActionLambda
import app.presentation.callbacks.DispatchFunction as ReAddAction
import app.di.providers.BindingViewHolder
import app.di.providers.ScreenActionProvider
import app.util.disableWithAlpha
import app.util.enable
import app.util.hide
import app.util.layoutInflater
import app.util.show
import app.util.underline
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import com.dratero.shop.R
import ui.binding.ItemFavouriteProductBinding

public class FavouriteProductAdapter(
    val lifecycleOwner: LifecycleOwner,
    @JvmField
    val onAddToCartClick: AddToCartAction,
    val onReAddClick: ReAddAction,
    val onFavouriteClick: ActionHandler,
    @JvmField
    val onProductClick: ActionLambda,
    val onEndReached: ScreenActionProvider,
) : AdapterDelegate<Any?>() {

    /**
     * Only the type of the entry at index decides the match; an items value that is not a List
     * throws ClassCastException.
     */
    override fun matchesItem(index: Int, items: Any?): Boolean {
        return (items as List<*>)[index] is FavouriteProductItem
    }

    override fun bindItem(items: Any?, index: Int, holder: RecyclerView.ViewHolder, payloads: List<*>) {
        val item = (items as List<*>)[index] as FavouriteProductItem
        val viewHolder = holder as FavouriteViewHolder
        viewHolder.bind(item)
        // With 10 items, binding index 6 fires onEndReached, and it fires again each time that row
        // is rebound; with fewer than 4 items the target index is negative, so it never fires.
        if(index == items.size - 4)
            onEndReached.invoke()
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding =
            ItemFavouriteProductBinding.inflate(parent.layoutInflater(), parent, false)
        return FavouriteViewHolder(binding)
    }

    public inner class FavouriteViewHolder(
        val binding: ItemFavouriteProductBinding,
    ) :
        BindingViewHolder<FavouriteProductItem>(binding) {
        override fun bind(item: FavouriteProductItem) {
            val root = binding.root
            val addToCartButton = binding.addToCartButton
            root.show()
            with(binding.productItemView) {
                setProduct(item.product)
                // Kind 0 makes FavouriteLambda pass this item to onFavouriteClick and ignore the
                // lambda's own argument.
                setOnFavouriteClickListener(FavouriteLambda(0, this@FavouriteProductAdapter, item))
                // Brand and name are each cut to one line ending in an ellipsis, and the labels
                // row is hidden in this list.
                this.binding.brandNameTextView.apply {
                  maxLines = 1
                  ellipsize = TextUtils.TruncateAt.END
                }
                this.binding.nameTextView.apply {
                  maxLines = 1
                  ellipsize = TextUtils.TruncateAt.END
                }
                this.binding.labelsLayout.hide()
              }
            with(addToCartButton) {
                if (item.product.available) {
                    addToCartButton.enable()
                    setText(R.string.add_to_cart)
                    // The button is registered with the progress library before showProgress or
                    // hideProgress is called on it below.
                    lifecycleOwner.bindProgressButton(addToCartButton)
                    addToCartButton.setOnClickListener {
                        onAddToCartClick.invoke(item)
                    }
                    // hideProgress puts the add_to_cart text back after a spinner has been shown.
                    if (item.showAddToCartProgress) {
                        showProgress { progressColorRes = R.color.colorPrimaryDark }
                    } else {
                        hideProgress(R.string.add_to_cart)
                    }
                } else {
                    // An unavailable product gets a button faded to 25 percent alpha with the
                    // out_of_stock text.
                    addToCartButton.disableWithAlpha(alpha = 0.25f)
                    setText(R.string.out_of_stock)
                }
            }
            root.apply {
                findViewById<View>(R.id.reAddLayout).isVisible = item.showReAdd
                val reAddTextView = findViewById<TextView>(R.id.reAddTextView)
                reAddTextView.underline()
                reAddTextView.setOnClickListener {
                    onProductClick.invoke(item)
                }
                // A tap anywhere on the card sends the item and the holder's current
                // bindingAdapterPosition to onReAddClick.
                setOnClickListener { onReAddClick.invoke(item, bindingAdapterPosition) }
            }
        }
    }
}
