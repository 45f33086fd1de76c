package app.product

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.filters.ViewCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** The image requests of a photo row, tied to its view (ProductPhotoAdapter). */
internal fun RecyclerView.ViewHolder.requestManager(): RequestManager = Glide.with(itemView)

/**
 * A product photo has loaded: the product page's postponed enter transition (postponed when the
 * gallery opened, PresenterActionLambda kind 0) may run, now that the shared photo is drawn.
 */
internal fun ViewCallback.setReady() {
    (target as Fragment).startPostponedEnterTransition()
}

/** A product photo failed to load: the postponed transition runs all the same. */
internal fun ViewCallback.setError() {
    (target as Fragment).startPostponedEnterTransition()
}
