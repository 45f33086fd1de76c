package app.cart.input

/**
 * Base input for money.
 *
 * @property centPrecision The money value with cent precision.
 * @property highPrecision The money value with high precision.
 */
data class BaseMoneyInput(
    val centPrecision: s4.j_2<MoneyInput> = s4.j_2(null, false),
    val highPrecision: s4.j_2<HighPrecisionMoneyInput> = s4.j_2(null, false),
) : s4.k
