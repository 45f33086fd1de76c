/*
 * Enum of the codes before and after; fromCode returns Before for any code that matches no entry.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep
enum class CurrencyPosition(val code: String) {

    Before("before"),
    After("after");

    companion object {
        fun fromCode(code: String): CurrencyPosition {
            return entries.firstOrNull { it.code == code } ?: Before
        }
    }
}
