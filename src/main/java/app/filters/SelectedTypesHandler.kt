/*
 * On a score selection change, hands the current list, narrowed to FilterGoodOnYouScoreData, to
 * the presenter's showTags. The single changed item and its checked flag go unused.
 */
package app.filters

import app.home2.FilterGoodOnYouScoreData
import com.dratero.shop.catalog.presentation.filters.FilterByFragment

class SelectedTypesHandler(private val fragment: FilterByFragment) :
    Function3<FilterGoodOnYouScoreData, Boolean, List<*>, Unit> {
    override fun invoke(t: FilterGoodOnYouScoreData, checked: Boolean, list: List<*>) {
        fragment.presenter.showTags(list.filterIsInstance<FilterGoodOnYouScoreData>(), true)
    }
}
