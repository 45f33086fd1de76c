package app.product

import android.view.ViewGroup
import androidx.annotation.StringRes

/**
 * expanded is mutable so the adapter can toggle and restore it in place.
 */
internal data class ExpandableItem(
    val id: Int,
    @StringRes val titleRes: Int,
    var expanded: Boolean = false,
    val contentLayout: ViewGroup
)
