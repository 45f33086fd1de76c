/*
 * Fixes FilterAdapter's item type to BrandFilterItem and passes every argument straight through,
 * so callers must supply the selection list, callback, subtitle provider and binder explicitly
 * instead of relying on the base defaults.
 */
package app.filters

import app.shop.ui.FilterItemView

class DefaultFilterAdapter(
    checkMode: Boolean,
    showDivider: Boolean,
    items: List<BrandFilterItem>,
    selectedItems: MutableList<BrandFilterItem>,
    onItemToggled: (BrandFilterItem, Boolean, List<BrandFilterItem>) -> Unit,
    subtitleProvider: ((BrandFilterItem) -> String)?,
    itemBinder: ((FilterItemView, BrandFilterItem) -> Unit)?,
) : FilterAdapter<BrandFilterItem>(
    checkMode,
    showDivider,
    items,
    selectedItems,
    onItemToggled,
    subtitleProvider,
    itemBinder
)
