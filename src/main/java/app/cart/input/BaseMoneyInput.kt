package app.cart.input

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.Input

/**
 * Base input for money.
 *
 * @property centPrecision The money value with cent precision.
 * @property highPrecision The money value with high precision.
 */
data class BaseMoneyInput(
    val centPrecision: Input<MoneyInput> = Input.absent(),
    val highPrecision: Input<HighPrecisionMoneyInput> = Input.absent(),
) : InputType
