/*
 * Immutable data for one section header row; the style defaults to Text and the subtitle to null.
 */
package app.ui.catalog2

import com.dratero.shop.core.presentation.widgets.SectionHeader

data class SectionHeaderItem(
    val title: String,
    val subtitle: String? = null,
    val isViewAllVisible: Boolean,
    val viewAllButton: SectionHeader.ViewAllStyle = SectionHeader.ViewAllStyle.Text,
    val viewAllButtonText: String?
)
