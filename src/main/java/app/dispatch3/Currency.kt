package app.dispatch3

import com.dratero.shop.core.model.CurrencyPosition
import com.dratero.shop.core.model.remote.CurrencyData

/**
 * The currencies of the shop's stores: each language's store sells in one of them.
 */
enum class Currency(
    val code: String,
    val symbol: String,
    val position: CurrencyPosition,
) {
    EUR("EUR", "€", CurrencyPosition.Before),
    PLN("PLN", "zł", CurrencyPosition.After),
    GBP("GBP", "£", CurrencyPosition.Before),
    USD("USD", "$", CurrencyPosition.Before);

    fun toCurrencyData(): CurrencyData = CurrencyData(code, symbol, position)
}
