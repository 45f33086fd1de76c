/*
 * Builds the size schema picker's binding from an inflated root. Each required child is looked up
 * by id and passed, with the root, to ListWithButtonsBinding in that constructor's order.
 */
package lorvolin

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import app.ui.state.ListWithButtonsBinding
import com.dratero.shop.R

/** Binds dialog_size_schema_selector (the size schema picker); every view is required. */
internal fun bindListWithButtons(view: View): ListWithButtonsBinding {
    // A missing id throws at once and names its resource, so no null view reaches the binding.
    fun <T : View> find(id: Int): T = view.findViewById<T>(id)
        ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    return ListWithButtonsBinding(
        view as ConstraintLayout,
        find<ImageButton>(R.id.backButton),
        find<RecyclerView>(R.id.schemasRecyclerView),
        find<AppCompatButton>(R.id.actionButton),
    )
}
