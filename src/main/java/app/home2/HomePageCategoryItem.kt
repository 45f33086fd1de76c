package app.home2

import feed.PavilionHomeItem

data class HomePageCategoryItem(
    val category: CategoryData,
    override val position: Int,
    override val data: HomePageProductsCarouselData
): HomePageItemBase() {

    /**
     * Must run in init so the base class sees the carousel before any of its own methods use it.
     */
    init {
        // The base class keeps its own reference to the carousel data
        carousel = data
    }

    /**
     * The same data object serves as both the pavilion item and the carousel.
     */
    override fun getPavilionItem(): PavilionHomeItem = data

    override fun getCarouselData(): HomePageProductsCarouselData = data
}
