package app.navigation.args

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentFactory as AndroidFragmentFactory
import com.dratero.shop.catalog.presentation.product.PhotoGalleryFragment
import app.navigation7.FragmentFactory

class PhotoGalleryFragmentFactory(
    private val title: String,
    private val position: Int,
    private val imageUrls: List<String>,
    private val autoZoom: Boolean,
) : FragmentFactory {

    override fun create(loader: AndroidFragmentFactory) =
        PhotoGalleryFragment().apply {
            // The title is stored in the fragment's resultCode field, not in a title field.
            // The fragment reads its arguments under the names of its (mostly private) properties.
            arguments = bundleOf(
                "resultCode" to title,
                "currentPhotoPosition" to position,
                "urls" to imageUrls,
                "autoZoom" to this@PhotoGalleryFragmentFactory.autoZoom,
            )
        }
}

/** The photos of a product, opened at a page. */
typealias PhotoGalleryArgs = PhotoGalleryFragmentFactory
