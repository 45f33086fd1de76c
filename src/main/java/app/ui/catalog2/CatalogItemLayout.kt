package app.ui.catalog2

/**
 * Layouts of catalog product items.
 */
object CatalogItemLayout {

    /**
     * The card size of a products carousel; value is the carouselItemSize attribute's value.
     */
    enum class Size(val value: Int) {
        Small(0),
        Medium(1);

        companion object {
            /**
             * An unknown value gives Small.
             */
            fun fromValue(value: Int): Size = entries.firstOrNull { it.value == value } ?: Small
        }
    }
}
