/*
 * Forwards a tap on a size row to the delegate's onItemClick, passing the variant that holder last
 * bound.
 */
package app.catalog.sizes

import android.view.View

class SizeClickListener internal constructor(
        private val adapter: ProductSizeAdapterDelegate,
        private val holder: ProductSizeAdapterDelegate.SizeViewHolder) : View.OnClickListener {
    override fun onClick(v: View) {
        adapter.onItemClick(
                holder.productVariant
        )
    }
}
