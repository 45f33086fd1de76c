package providers

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import app.product.PhotoGalleryHolder

/**
 * The gallery's page change: once a swipe settles, the page that the snap helper snapped to
 * becomes the gallery's current photo and the indicator follows it.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val holder: PhotoGalleryHolder,
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = snapHelper.findSnapView(layoutManager) ?: return
        val position = layoutManager.getPosition(snapView)
        if (position == RecyclerView.NO_POSITION) return
        val fragment = holder.fragment
        fragment.currentPhotoPosition = position
        with(fragment.binding.indicator) {
            selectedIndex = position
            invalidate()
        }
    }
}
