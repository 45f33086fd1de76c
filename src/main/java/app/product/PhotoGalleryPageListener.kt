/*
 * Keeps the product photo indicator and image preloading in step with the photo ViewPager2.
 * Scrolling moves the indicator. Selecting a page records the current photo on the fragment, asks
 * the view model to preload, and remembers the page for the next call.
 */
package app.product

import androidx.viewpager2.widget.ViewPager2
import databinding.FragmentProductBinding as ProductBinding

class PhotoGalleryPageListener(
    val fragment: ProductFragment,
    val binding: ProductBinding,
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Stays -1 until the first page is selected and is passed as the previous page to
     * preloadImage.
     */
    var currentPage: Int = -1

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int,
    ) {
        val productPhotosAdapter = fragment.getProductPhotosAdapter2()
        // The indicator switches once a swipe is half done: position 2 with offset 0.6 gives 3.
        // The modulo wraps the result by the item count, and an empty adapter uses 1 so there is
        // no division by zero.
        val pos = position + if (positionOffset >= .5F) 1 else 0
        val positionMod = pos % (productPhotosAdapter.adapter.itemCount.takeIf { it > 0 } ?: 1)
        binding.indicator.selectedIndex = positionMod
        binding.indicator.invalidate()
    }

    override fun onPageSelected(position: Int) {

        val productPhotosAdapter = fragment.getProductPhotosAdapter2()
        val positionMod = position % (productPhotosAdapter.adapter.itemCount.takeIf { it > 0 } ?: 1)
        fragment.currentPhotoPosition = positionMod
        fragment.viewModel.preloadImage(
            currentPage,
            positionMod,
        )
        currentPage = positionMod
    }
}
