/*
 * Adapter delegate that shows search brands as logo tiles and sends taps to the given listener.
 * matchesItem claims positions that hold a SearchBrand. createViewHolder inflates the tile layout
 * into a binding, and bindItem hands the brand to the holder, which loads the logo and sets the
 * click listener.
 */
package ui.listeners

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.account.ItemCarouselPopularBrandBinding
import app.adapters.AdapterDelegate
import app.di.providers.ItemViewHolder
import app.images.BannerImageLoader
import app.search.model.SearchBrand
import app.util.layoutInflater
import com.dratero.shop.R
import androidx.viewbinding.ViewBindings

class PopularBrandsAdapter constructor(
    private val clickListener: (SearchBrand) -> Unit
) : AdapterDelegate<Any>() {

    override fun matchesItem(position: Int, items: Any): Boolean {
        // items is cast to a List, and a position past its end throws.
        return (items as List<Any>)[position] is SearchBrand
    }

    override fun bindItem(
        items: Any,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        (holder as PopularBrandViewHolder)
            .bind((items as List<Any>)[position] as SearchBrand)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = parent.layoutInflater()
            .inflate(R.layout.item_carousel_popular_brand, parent, false)
        // findChildViewById returns null when the inflated layout has no logoImageView. The
        // exception then names the missing id by its resource name.
        val logoImageView = ViewBindings.findChildViewById(view, R.id.logoImageView) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " +
                    view.resources.getResourceName(R.id.logoImageView)
            )
        return PopularBrandViewHolder(
            ItemCarouselPopularBrandBinding(0, view as FrameLayout, logoImageView)
        )
    }

    /**
     * Inner class, so each holder can call the adapter's clickListener.
     */
    inner class PopularBrandViewHolder constructor(
        private val binding: ItemCarouselPopularBrandBinding
    ) : ItemViewHolder<SearchBrand>(binding) {

        override fun bind(item: SearchBrand) {
            val logoImageView = binding.logoImageView as ImageView
            val rootView = binding.rootView as FrameLayout

            // applyTransformation is false, so the logo loads without the loader's transformation.
            BannerImageLoader.load(
                logoImageView,
                rootView.context,
                item.logo,
                applyTransformation = false
            )

            // The listener is replaced on every bind, so a recycled holder reports the brand it
            // shows now.
            rootView.setOnClickListener { clickListener(item) }
        }
    }
}
