package app.home2

import feed.PavilionHomeItem

abstract class HomePageItem2<T : PavilionHomeItem> : HomePageItem<T>() {
    /**
     * Narrows data to a PavilionHomeItem subtype for subclasses.
     */
    abstract override val data: T

    /** The same data, typed as subclasses choose to expose it. */
    open val data2: PavilionHomeItem
        get() = data
}
