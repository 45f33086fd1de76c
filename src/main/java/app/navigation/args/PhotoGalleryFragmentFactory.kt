package app.navigation.args

import androidx.fragment.app.FragmentFactory as y_2
import com.dratero.shop.catalog.presentation.product.PhotoGalleryFragment
import app.navigation7.FragmentFactory

class PhotoGalleryFragmentFactory(
    private val title: String,
    private val position: Int,
    private val imageUrls: List<String>,
    private val autoZoom: Boolean,
) : FragmentFactory {

    override fun create(loader: y_2) =
        PhotoGalleryFragment().apply {
            // The title is stored in the fragment's resultCode field, not in a title field.
            resultCode = title
            this.currentPhotoPosition = position
            this.urls = imageUrls
            this.autoZoom = this@PhotoGalleryFragmentFactory.autoZoom
        }
}

/** The photos of a product, opened at a page. */
typealias PhotoGalleryArgs = PhotoGalleryFragmentFactory
