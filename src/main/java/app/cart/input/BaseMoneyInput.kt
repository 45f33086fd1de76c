package app.cart.input

import app.graphql.input.InputTypeMarshaller
import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType

/**
 * Base input for money.
 *
 * @property centPrecision The money value with cent precision.
 * @property highPrecision The money value with high precision.
 */
data class BaseMoneyInput(
    val centPrecision: Input<MoneyInput> = Input.absent(),
    val highPrecision: Input<HighPrecisionMoneyInput> = Input.absent(),
) : InputType {
    override fun marshaller() = InputTypeMarshaller(this)
}
