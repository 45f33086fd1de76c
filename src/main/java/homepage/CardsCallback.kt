package homepage

import android.content.Context
import app.adapters.DelegationManager
import algolia.ProductCatalogRequestData
import com.algolia.search.dsl.filtering.DSLFacetFilters as FacetGroupsBuilder
import app.algolia.rx.addCustomFilters
import app.search.algolia.AttributeFilter
import app.util.getDimensionPixelSize

/**
 * Kind selects the action: 0 registers a card delegate, anything else a
 * FacetGroupsBuilder. First and second carry its inputs and are cast per kind.
 */
class CardsCallback(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> {
                invoke(value as DelegationManager<List<Any>>)
            }
            else -> {
                invoke(value as FacetGroupsBuilder)
            }
        }
    }


    /**
     * first must be a CarouselDelegate and second a Context, or the casts throw.
     */
    operator fun invoke(delegationManager: DelegationManager<List<Any>>) = with(first as CarouselDelegate) {
        val context = second as Context
        delegationManager.addDelegate(
            HomePageCardDelegate(
                this.disposables,
                this.getItemWidth(context),
                this.getCardHeight(),
                if (this.getMarginRes() != -1) context.getDimensionPixelSize(this.getMarginRes()) else 0,
                context.getDimensionPixelSize(this.getImageHeightRes()),
                context.getString(this.getTitleRes()),
                this.onItemClicked
            )
        )
    }
    /**
     * For kind 2 and up, first is a list of filters and second ProductCatalogRequestData; custom
     * filters are added once per price filter found.
     */
    operator fun invoke(filter: FacetGroupsBuilder) {
        (first as ArrayList<*>)
            .filterIsInstance<AttributeFilter.FacetFilter>()
            .forEach {
                when (it) {
                    is AttributeFilter.PriceFilter -> {
                        (second as ProductCatalogRequestData).addCustomFilters(filter)
                    }
                }
            }
    }
}
