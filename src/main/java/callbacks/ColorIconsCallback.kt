package callbacks

import app.product.details.FilterType
import com.dratero.shop.catalog.presentation.filters.FiltersPresenter

/**
 * The colour icons of the filter screen have loaded: kind 2 shows the selected colours' names as
 * the value of the colours row.
 */
class ColorIconsCallback(
    private val presenter: FiltersPresenter,
    private val kind: Int,
) : (Boolean) -> Unit {
    override fun invoke(loaded: Boolean) {
        if (kind == 2) {
            presenter.viewState.showFilterTitle(
                type = FilterType.Colors,
                value = presenter.filter.colors?.mapNotNull { it.name }?.joinToString(),
            )
        }
    }
}
