package app.home2

data class FilterLabelData(
    val id: String,
    val name: String,
) {
    /**
     * selected sits outside the constructor, so equals, hashCode and copy ignore it and a copy
     * starts unselected.
     */
    var selected: Boolean = false

    /** The label's id, as the filters and the catalog request name it. */
    val labelId: String
        get() = id
}
