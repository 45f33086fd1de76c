/*
 * Describes one delivery choice: its title, its price and optional freeAbove threshold in a given
 * currency, its shipping country, and an optional list of Pudo entries, each with an id and a
 * title.
 */
package app.checkout2

import com.dratero.shop.core.model.remote.CurrencyData

data class DeliveryOptionData(
    val key: String?,
    val id: String?,
    val title: String,
    val description: String?,
    val price: Float,
    val freeAbove: Float?,
    val currency: CurrencyData,
    val shippingCountry: String,
    val pudos: List<Pudo>?
) {
    data class Pudo(val id: String, val title: String)

    companion object
}
