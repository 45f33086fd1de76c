/*
 * Forwards every scroll step of a recycler view to the labels view by posting the call to the
 * view's message queue, so it runs after this callback returns.
 */
package app.shop.ui2

import androidx.recyclerview.widget.RecyclerView
import com.dratero.shop.core.presentation.widgets.filterlabels.FilterLabelsView

class FilterLabelsScrollListener(
    private val labelsView: FilterLabelsView
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        labelsView.post { labelsView.onLabelsScrolled(recyclerView) }
    }
}
