package app.home2

abstract class HomePageItem<DataType> {
    abstract val position: Int
    abstract val data: DataType
    /**
     * Minus one means nothing is selected yet; this is mutable state held outside the data
     * constructor.
     */
    var selectedIndex: Int = -1

    /** The same colour, under the name that the list delegates read; -1 is white. */
    var backgroundColor: Int
        get() = selectedIndex
        set(value) {
            selectedIndex = value
        }

}
