/*
 * Builds a flat row list for a size picker. Sizes are grouped by schema and unit, the groups are
 * sorted, and each group becomes a header row followed by its size rows. The size delegate reads
 * and changes selected on tap and then calls listener.
 */
package app.filters

import app.adapters.DefaultDelegationAdapter
import app.home2.FilterSizeData
import com.dratero.shop.core.model.remote.SchemaOption
import comparators.SchemaComparator

class SizeFilterAdapter(
    val filterSizeDataItems: List<FilterSizeData>,
    val selected: ArrayList<FilterSizeData>,
    val listener: SelectedSizesHandler,
    val schemasOrder: List<String>
) : DefaultDelegationAdapter<List<FilterListItem>>() {

    init {
        delegatesManager.addDelegate(SizeHeaderAdapter())
        delegatesManager.addDelegate(SizeItemAdapter(this))

        items = buildList {
            // An empty size list yields no rows, not even headers.
            if (filterSizeDataItems.isNotEmpty()) {
                val groupedSizes = filterSizeDataItems.groupBy { SchemaOption(it.schema, it.unit) }
                // The sort chain is SchemaComparator(1) first, then position in schemasOrder, then
                // larger groups first.
                groupedSizes.toList().sortedWith(SizeTieComparator(SchemaOrderComparator(SchemaComparator(1), this@SizeFilterAdapter))).forEach {
                    val option = it.first
                    val group = it.second
                    // Groups with any size name longer than two characters get 3 instead of 4
                    val numberColumn = if (group.any { size -> size.name.length > 2 }) 3 else 4
                    add(FilterListItem.HeaderItem(option.schema, option.unit))
                    group.forEach { add(FilterListItem.SizeItem(numberColumn, it.id, it.name)) }
                }
            }
        }

    }

}
