package app.feature

/**
 * What the product page tells the main screen: that a product screen has opened on top of the
 * tabs (ProductViewModel, once, when its product starts loading), and which way its photo header
 * moves as the page scrolls (ScrollOffsetListener), so the main screen can show or hide its
 * bottom navigation.
 */
interface FeatureMainAction {
    fun onProductScreenOpened()

    fun onScrollUp()

    fun onScrollDown()

    /** The photo gallery has opened over the product page (PhotoGalleryFragment). */
    fun onPhotoGalleryShown()
}
