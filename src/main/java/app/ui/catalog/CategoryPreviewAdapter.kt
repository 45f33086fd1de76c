/*
 * Binds cards exactly as CategoryAdapter does, but inflates them from the carousel preview layout
 * instead of the plain one.
 */
package app.ui.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.home2.CategoryPreviewData
import app.presentation.view.ThumbnailItemBinding
import com.dratero.shop.R

class CategoryPreviewAdapter(
    backgroundResId: Int,
    onItemClicked: (CategoryPreviewData) -> Unit
) : CategoryAdapter(backgroundResId, onItemClicked) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ThumbnailItemBinding.bind(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_carousel_category_preview, parent, false)
        )
        // CategoryViewHolder is an inner class, so this holder uses the backgroundResId and
        // onItemClicked passed up through this adapter's constructor.
        return CategoryViewHolder(binding)
    }
}
