package app.filters

import androidx.recyclerview.widget.GridLayoutManager

class SpanSizeProvider(
    val adapter: SizeFilterAdapter,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val item = adapter.items[position] as FilterListItem
        // Headers fill the 12-span row; size items split it by their column count.
        return when (item) {
            is FilterListItem.HeaderItem -> { 12 }
            is FilterListItem.SizeItem -> {
                // For example, 4 columns gives a span of 3; the column count must divide 12 and be
                // non-zero, since zero throws ArithmeticException.
                12 / item.numColumns
            }
        }
    }
}
