/*
 * Filter that lets through only PaymentResultEvent instances from values of any type.
 */
package app.checkout.info

import form.field.views.PaymentResultEvent

internal object PaymentResultPredicate : (Any) -> Boolean {
    override fun invoke(it: Any) = it is PaymentResultEvent
}
