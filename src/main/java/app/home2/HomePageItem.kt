package app.home2

abstract class HomePageItem<DataType> {
    abstract val position: Int
    abstract val data: DataType
    /**
     * The row's background colour, held outside the data constructor; minus one is white.
     */
    var backgroundColor: Int = -1

}
