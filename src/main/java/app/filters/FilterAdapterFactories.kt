package app.filters

import app.home2.FilterSizeData
import app.shop.ui.FilterItemView

/*
 * The filter-by screen builds its lists with these parameter names: isUnique is the check mode
 * (several values may be chosen), isHorizontal shows the row dividers, origins are the rows,
 * selectionHandler is told of each toggle, labelResolver gives a row's title and styler decorates
 * a row.
 */
fun <T> FilterAdapter(
    isUnique: Boolean,
    isHorizontal: Boolean,
    origins: List<T>,
    selected: MutableList<T> = mutableListOf(),
    selectionHandler: (T, Boolean, List<*>) -> Unit,
    labelResolver: ((T) -> String)? = null,
    styler: ((FilterItemView, T) -> Unit)? = null,
): FilterAdapter<T> = FilterAdapter(
    checkMode = isUnique, showDivider = isHorizontal, items = origins, selectedItems = selected,
    onItemToggled = selectionHandler, subtitleProvider = labelResolver, itemBinder = styler
)

fun DefaultFilterAdapter(
    isUnique: Boolean,
    isHorizontal: Boolean,
    origins: List<BrandFilterItem>,
    selectedItems: MutableList<BrandFilterItem>,
    callbackDispatcher: (BrandFilterItem, Boolean, List<BrandFilterItem>) -> Unit,
    labelResolver: (BrandFilterItem) -> Any?,
    styler: (FilterItemView, BrandFilterItem) -> Unit,
): DefaultFilterAdapter = DefaultFilterAdapter(
    checkMode = isUnique, showDivider = isHorizontal, items = origins, selectedItems = selectedItems,
    onItemToggled = callbackDispatcher, subtitleProvider = { labelResolver(it).toString() }, itemBinder = styler
)

fun SizeFilterAdapter(
    originals: List<FilterSizeData>,
    selected: MutableList<FilterSizeData>,
    selectListener: SelectedSizesHandler,
    schemasOrder: List<String>,
): SizeFilterAdapter = SizeFilterAdapter(
    filterSizeDataItems = originals, selected = selected as? ArrayList ?: ArrayList(selected), listener = selectListener, schemasOrder = schemasOrder
)
