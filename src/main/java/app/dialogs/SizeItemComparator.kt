/*
 * Treats two size list items as the same entry when their variants share an id.
 */
package app.dialogs

import app.ui.catalog2.SizeListItem

class SizeItemComparator : (SizeListItem.Item, SizeListItem.Item) -> Boolean {
    override fun invoke(oldItem: SizeListItem.Item, newItem: SizeListItem.Item): Boolean {
        return oldItem.variant.id == newItem.variant.id
    }
}
