/*
 * Treats two delivery options as the same list item when their ids match, whatever else differs.
 */
package app.delivery.options

import app.checkout2.DeliveryOptionData

class DeliveryOptionIdComparator : (DeliveryOptionData, DeliveryOptionData) -> Boolean {
    override fun invoke(old: DeliveryOptionData, new: DeliveryOptionData): Boolean {
        return old.id == new.id
    }
}
