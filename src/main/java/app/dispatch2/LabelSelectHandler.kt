package app.dispatch2

import androidx.lifecycle.w0_2
import app.home2.FilterLabelData
import com.dratero.shop.core.analytics.AnalyticsEvent
import com.dratero.shop.core.analytics.AnalyticsParam
import com.dratero.shop.core.presentation.BasePresenter

class LabelSelectHandler(val fragment: BaseCatalogFragment) : (Any?) -> Unit {
    override fun invoke(p1: Any?) { val label = p1 as FilterLabelData
        val presenter = this.fragment.presenter
        val labelId = label.labelId
        // If the tapped label is already active, the view goes back to the promo label when there
        // is one; otherwise it shows the tapped label as selected.
        val isSelected = (presenter.currentFilter().selectedLabel?.labelId) == labelId
        if (isSelected) {
            val promo = presenter.currentFilter().filtersState.data?.let { data -> w0_2.c(data) }
            if (promo != null) {
                val labels = presenter.currentFilter().filtersState.data?.labels
                (presenter.viewState as ProductListView).showCatalogLabels(labels ?: emptyList(), promo)
            }
        } else {
            val labels = presenter.currentFilter().filtersState.data?.labels
            (presenter.viewState as ProductListView).showCatalogLabels(labels ?: emptyList(), label)
        }
        val rFilter = presenter.filterInteractor
        val alreadySelected = (rFilter.currentFilter().selectedLabel?.labelId) == labelId
        // The event is chosen before the filter changes, so a second tap on the active label is
        // reported as unselected.
        val labelEvent = if (alreadySelected) AnalyticsEvent.ProductLabelUnselected else AnalyticsEvent.ProductLabelSelected
        val analytics = rFilter.analytics
        val segmentIdKey = AnalyticsParam.SegmentIdParam
        val labelKey = AnalyticsParam.NameParam
        analytics.trackEvent(labelEvent, mapOf(Pair(segmentIdKey, labelId), Pair(labelKey, label.name)))
        val label3 = rFilter.currentFilter()
        val label4 = rFilter.currentFilter().selectedLabel
        // Selecting the active label again clears it.
        val alreadyOrLabel: FilterLabelData? = if ((label4?.labelId) == labelId) null else label
        val newFilter = label3.copy(selectedLabel = alreadyOrLabel)
        val filter2 = rFilter.updateFilter(newFilter)
        val rSingle = presenter.reloadProducts(filter2)
        val opt = androidx.fragment.app.a0_2(presenter, 1)
        // Subscribing to the reload first runs the presenter callback built with kind 1.
        val rCompletable = rSingle.doOnSubscribe(opt)
        BasePresenter.subscribe(presenter, rCompletable)
    }
}
