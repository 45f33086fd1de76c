/*
 * Treats two EditData as the same item when their ids are equal.
 */
package ui.listeners

import app.home2.EditData

class EditItemComparator : (EditData, EditData) -> Boolean {

    override fun invoke(oldItem: EditData, newItem: EditData): Boolean {
        return oldItem.id == newItem.id
    }
}
