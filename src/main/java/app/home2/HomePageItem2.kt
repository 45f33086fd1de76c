package app.home2

import feed.PavilionHomeItem

abstract class HomePageItem2<T : PavilionHomeItem> : HomePageItem<T>() {
    /**
     * Narrows data to a PavilionHomeItem subtype for subclasses.
     */
    abstract override val data: T
}
