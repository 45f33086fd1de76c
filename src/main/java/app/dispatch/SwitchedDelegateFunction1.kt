package app.dispatch

import android.text.SpannableString
import androidx.fragment.app.b0_2
import app.listeners.CarouselImageBannerAdapterDelegate
import bundle.BundleBuilder
import com.bumptech.glide.i_2
import com.dratero.shop.auth.presentation.language.MenuLanguageFragment
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter
import com.dratero.shop.core.model.remote.PostCodeDetails
import com.dratero.shop.core.model.remote.SchemaOption
import app.adapters.DelegationManager
import filtergroups.AnalyticsFilterGroup
import app.product.details.FilterType
import filters.AttributeFiltersBuilder
import filters.FilterDsl
import filters.FilterGroupsBuilder
import app.filters.FilterView
import app.remoteconfig.CoverSize
import lorvolin.LorvoLinSelectorDialog

/**
 * Target and p1 types depend on kind; kinds 3 and else use target as data rather than as an owner.
 */
class SwitchedDelegateFunction1(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
        0 -> {
            val fragment = target as MenuLanguageFragment
            val delegatesManager = p1 as DelegationManager<List<Any>>
            // The item binder routes each click to kind 0 of SwitchedPresenterFunction1.
            val item = MenuLanguageDelegateAdapter()
            item.itemBinder = SwitchedPresenterFunction1(fragment, 0)
            delegatesManager.addDelegate(item)
            return Unit
        }

        1 -> {
            val delegate = target as CarouselImageBannerAdapterDelegate
            val request = p1 as i_2<*>
            val width = delegate.itemWidth
            // Height is three quarters of the width, e.g. width 400 gives 300.
            request.u(CoverSize(width, (width * 3.0f / 4.0f).toInt()), true)
            return Unit
        }

        2 -> {
            val presenter = target as FiltersPresenter
            val title = p1 as SpannableString
            (presenter.getViewState() as FilterView).showFilterTitle(FilterType.Colors, title)
            return Unit
        }

        3 -> {
            val details = target as PostCodeDetails
            // Returns the postcode so the caller can read one field of the details.
            return details.postcode
        }

        4 -> {
            val dialog = target as LorvoLinSelectorDialog
            val option = p1 as SchemaOption
            dialog.selectedSchema = option
            // Schemas are refreshed before the result is sent, so the dialog shows the new choice
            // first.
            dialog.updateSchemas()
            val value = dialog.selectedSchema
            // The fragment result carries the chosen schema under "SELECTED_SCHEMA" for the
            // "SELECT_SCHEMA_REQUEST" listener.
            b0_2.g(BundleBuilder.bundleOf("SELECTED_SCHEMA" to value), dialog, "SELECT_SCHEMA_REQUEST")
            return Unit
        }

        else -> {
            val s = target as String
            val builder = p1 as FilterGroupsBuilder<AnalyticsFilterGroup>
            val filtersBuilder = AttributeFiltersBuilder(null)
            // Leaves out deleted entries and matches only the given slug.
            FilterDsl.Facets.addBooleanFilter(filtersBuilder, "is_deleted", false)
            FilterDsl.Facets.addFilter(filtersBuilder, "slug", s)
            val attributeFilters = filtersBuilder.attributeFilters
            val group = AnalyticsFilterGroup.Composite.SetFilter(attributeFilters)
            var hasFilters = !group.isEmpty()
            // An empty group is never added to the builder.
            if (hasFilters) builder.groups.add(group)
            return Unit
        }
        }
    }
}
