/*
 * Gives every cell of a four-column grid a bottom gap and splits the horizontal gap so neighbours
 * sit evenly apart.
 */
package app.catalog.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spacing: Int): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % 4
        outRect.bottom = spacing
        // With spacing 8 the columns get left/right 0/6, 2/4, 4/2 and 6/0, so each pair of
        // neighbours is 8 apart.
        outRect.left = column * spacing / 4
        outRect.right = spacing - (column + 1) * spacing / 4
    }
}
