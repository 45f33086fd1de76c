/*
 * Supplies the shared element when leaving the full-screen photo gallery: the first shared-element
 * name is mapped to the photo view of the gallery item at the fragment's current photo position.
 */
package app.product

import android.view.View
import androidx.core.app.SharedElementCallback
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.product.PhotoGalleryFragment

class PhotoGalleryTransitionCallback(
    val fragment: PhotoGalleryFragment,
) : SharedElementCallback() {

    override fun onMapSharedElements(names: List<String>, sharedElements: MutableMap<String, View>) {

        val name = names.firstOrNull()
        if (name == null) return

        val binding = fragment.binding
        val recyclerView = binding.photosRecycler
        val layoutPosition = fragment.currentPhotoPosition
        // If no holder is laid out at that position, the map is left unchanged.
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(layoutPosition)
        if (viewHolder != null) {
            val photoView = viewHolder.itemView.findViewById<View>(R.id.photoView)
            sharedElements[name] = photoView
        }
    }
}
