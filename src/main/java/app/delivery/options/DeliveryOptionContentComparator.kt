/*
 * Reports two delivery options as having the same content only when they are equal under ==.
 */
package app.delivery.options

import app.checkout2.DeliveryOptionData

class DeliveryOptionContentComparator : (DeliveryOptionData, DeliveryOptionData) -> Boolean {
    override fun invoke(old: DeliveryOptionData, new: DeliveryOptionData): Boolean {
        return old == new
    }
}
