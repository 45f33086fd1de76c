package app.product

import android.view.ViewGroup
import androidx.annotation.StringRes

/**
 * expanded is mutable so the adapter can toggle and restore it in place.
 */
data class ExpandableItem(
    val id: Int,
    @StringRes val titleRes: Int,
    val contentLayout: ViewGroup,
    @JvmField var expanded: Boolean = false
) {
    /** The same flag under the name that ExpandableItemHandler reads. */
    val isExpanded: Boolean
        get() = expanded
}
