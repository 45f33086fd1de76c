/*
 * Shows a list of image URLs as pages of images, one per row. Each bound row gets its URL as the
 * transition name, and its image is loaded into the row's root view. The load callback resumes the
 * host fragment's postponed enter transition. Callers fill urls directly; nothing here calls a
 * notify method, so the caller must notify the adapter after changing the list.
 */
package com.dratero.shop.catalog.presentation.product

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.providers.ItemViewHolder
import app.util.layoutInflater
import app.images.BannerImageLoader
import com.dratero.shop.databinding.ItemPhotoGalleryBinding

class PhotoGalleryAdapter(
    private val fragment: Fragment,
) : RecyclerView.Adapter<PhotoGalleryAdapter.PhotoViewHolder>() {

    /**
     * Public and mutable, read by position in onBindViewHolder; it must stay in step with what the
     * adapter was last told.
     */
    val urls = ArrayList<String>()

    override fun getItemCount(): Int = urls.size

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        val item = urls[position]
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        val binding = ItemPhotoGalleryBinding.inflate(parent.layoutInflater, parent, false)
        return PhotoViewHolder(binding)
    }

    /**
     * Declared inner so bind can reach the adapter's fragment for the transition callback.
     */
    inner class PhotoViewHolder(val binding: ItemPhotoGalleryBinding) :
        ItemViewHolder<String>(binding) {

        override fun bind(item: String) {
            with(binding.root) {
                // The shared element is matched by URL, so two equal URLs in the list give two
                // views the same transition name.
                transitionName = item
                // The shared element transition waits until the image load settles
                BannerImageLoader.load(
                    imageView = this,
                    context = context,
                    url = item,
                    callback = { fragment.startPostponedEnterTransition() },
                )
            }
        }
    }
}
