/*
 * Forwards a gender choice to the presenter, always passing true and ignoring the multi-select
 * flag and the sections.
 */
package app.filters

import com.dratero.shop.catalog.presentation.filters.FilterByFragment
import com.dratero.shop.core.model.GenderType

class GenderSelectionHandler(
    val fragment: FilterByFragment,
) : (GenderType, Boolean, List<*>) -> Unit {
    override fun invoke(optionType: GenderType, isMultiSelect: Boolean, sections: List<*>) {
        fragment.presenter.selectGender(optionType, true)
    }
}
