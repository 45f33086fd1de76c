/*
 * RecyclerView adapter that shows a product's photos from a list of image URLs. Each bind loads
 * its URL into the item's image view and reports success or failure to the ViewCallback. Clicks
 * and zoom gestures call the PresenterActionLambda with the holder. seenUrls records bound URLs so
 * a preload flag is set at most once per URL, and ProductPhotoDiffCallback compares two URL lists
 * by equality.
 */
package app.product

import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.R
import com.dratero.shop.catalog.presentation.widgets.ZoomDetectConstraintLayout
import app.di.providers.BindingViewHolder
import app.filters.ViewCallback
import imageloading.loadUrl
import itembinding.ItemProductPhotoBinding
import app.util.layoutInflater

class ProductPhotoAdapter(
    @JvmField
    val fragment: Fragment,
    val listener: PresenterActionLambda,
    val imageLoader: ViewCallback,
) : RecyclerView.Adapter<ProductPhotoAdapter.ProductPhotoViewHolder>() {

    /**
     * Filled outside this adapter; position i shows photoUrls[i], and the item count is its size.
     */
    val photoUrls = arrayListOf<String>()

    /**
     * Grows with every bind and is never cleared here, so a URL keeps its seen state for the
     * adapter's lifetime.
     */
    val seenUrls: MutableSet<String> = linkedSetOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPhotoViewHolder {
        val view = parent.layoutInflater.inflate(R.layout.item_product_photo, parent, false)
        // The binding is built by hand. A layout without productPhotoView throws with the resource
        // name, and a root that is not a ZoomDetectConstraintLayout fails the cast.
        val productPhotoView = androidx.viewbinding.ViewBindings.findChildViewById<android.view.View>(view, R.id.productPhotoView) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.productPhotoView)
            )
        val layout = view as ZoomDetectConstraintLayout
        return ProductPhotoViewHolder(ItemProductPhotoBinding(layout, productPhotoView))
    }

    override fun onBindViewHolder(holder: ProductPhotoViewHolder, position: Int) {
        val item = photoUrls[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return photoUrls.size
    }

    inner class ProductPhotoViewHolder(val binding: ItemProductPhotoBinding) :
        BindingViewHolder<String>(binding) {

        override fun bind(item: String) {

            // The second and the last photo are flagged only on their first bind
            val isPreload =
                photoUrls.size > 1 &&
                        (item == photoUrls.getOrNull(1) || item == photoUrls.last()) &&
                        !seenUrls.contains(item)

            seenUrls.add(item)

            with(binding) {
                productPhotoView.transitionName = item
                productPhotoView.loadUrl(
                    requestManager(),
                    item,
                    isPreload,
                    null,
                    imageLoader::setReady,
                    imageLoader::setError,
                )
                // The click and the zoom gesture both pass this holder to the listener.
                root.setOnClickListener { listener.invoke(this@ProductPhotoViewHolder) }
                root.setOnZoomGestureListener {
                    listener.invoke(this@ProductPhotoViewHolder)
                }
            }
        }
    }

    /**
     * Items are compared by URL equality for both identity and contents, so DiffUtil sees a
     * replaced URL as a removal plus an insertion, never as a change.
     */
    class ProductPhotoDiffCallback(
        val oldItems: List<String>,
        val newItems: List<String>,
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }
    }
}
