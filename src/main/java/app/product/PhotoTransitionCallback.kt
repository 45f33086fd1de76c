/*
 * Supplies the shared element when the product screen transitions to the photo gallery. The first
 * shared-element name is mapped to the photo view at the current photo position in the product
 * photo pager. PresenterActionLambda installs it before opening the gallery.
 */
package app.product

import android.view.View
import androidx.core.app.SharedElementCallback
import com.dratero.shop.R
import uiutils.recyclerViews

class PhotoTransitionCallback(
    val fragment: ProductFragment,
) : SharedElementCallback() {

    override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {

        val name = names.firstOrNull()

        if (name != null) {
            val viewPager = fragment.binding.productPhotosViewPager
            val recyclerView = viewPager.recyclerViews().firstOrNull()
            // The current photo position is converted with the pager adapter's getOriginalPosition
            // and then looked up in the pager's first inner RecyclerView; a missing holder leaves
            // the map unchanged.
            val layoutPosition = fragment.getProductPhotosAdapter2().let { adapter ->
                adapter.getOriginalPosition(fragment.currentPhotoPosition)
            }
            val viewHolder = recyclerView?.findViewHolderForAdapterPosition(layoutPosition)

            if (viewHolder != null) {
                val productPhotoView = viewHolder.itemView.findViewById<View>(R.id.productPhotoView)
                sharedElements[name] = productPhotoView
            }
        }
    }
}
