/*
 * Handles a tap on a catalog label: it redraws the label strip, tracks a select or unselect event,
 * toggles the label in the presenter's filter and applies the new filter. Labels are matched by
 * labelId, so tapping the active label clears it and tapping any other label replaces it.
 */
package app.dispatch2

import app.home2.FilterLabelData
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam

class LabelSelectHandler(val fragment: BaseCatalogFragment<*>) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { val label = p1 as FilterLabelData
        val presenter = this.fragment.catalogPresenter
        val labelId = label.labelId
        // True when the tapped id equals the id of the filter's current label; e.g. with current
        // label 7, tapping 7 gives true and tapping 9 gives false.
        val isSelected = (presenter.filter.label?.labelId) == labelId
        if (isSelected) {
            // When clearing, the strip falls back to the first label marked selected in the
            // default config; if no label is marked, the strip is left unchanged.
            val promo = presenter.filter.defaultConfig.availableFilters?.labels?.firstOrNull { it.selected }
            if (promo != null) {
                val labels = presenter.filter.defaultConfig.availableFilters?.labels
                (presenter.viewState as ProductListView).showCatalogLabels(labels ?: emptyList(), promo)
            }
        } else {
            val labels = presenter.filter.defaultConfig.availableFilters?.labels
            (presenter.viewState as ProductListView).showCatalogLabels(labels ?: emptyList(), label)
        }
        val alreadySelected = isSelected
        val labelEvent = if (alreadySelected) AnalyticsEvent.ProductLabelUnselected else AnalyticsEvent.ProductLabelSelected
        val analytics = presenter.trackingRepository
        val segmentIdKey = AnalyticsParam.SegmentIdParam
        val labelKey = AnalyticsParam.NameParam
        analytics.trackEvent(labelEvent, mapOf(Pair(segmentIdKey, labelId), Pair(labelKey, label.name)))
        val label3 = presenter.filter
        val label4 = presenter.filter.label
        // Selecting the active label again clears it.
        val alreadyOrLabel: FilterLabelData? = if ((label4?.labelId) == labelId) null else label
        // currency and defaultConfig are set from the old filter onto the copy before it is
        // stored, so the new filter keeps them.
        presenter.filter = label3.copy(label = alreadyOrLabel).also {
            it.currency = label3.currency
            it.defaultConfig = label3.defaultConfig
        }
        presenter.subscribeCompletable(presenter.scheduleCompletable(presenter.productCatalogFilterInteractor.applyFilter(presenter.filter)))
    }
}
