/*
 * Enum of the codes women, men and kids; fromCode throws unless exactly one entry matches the
 * code.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep
enum class GenderType(val code: String) {

    Women("women"),
    Men("men"),
    Kids("kids");

    companion object {
        fun fromCode(code: String): GenderType {
            return entries.single { it.code == code }
        }
    }
}
