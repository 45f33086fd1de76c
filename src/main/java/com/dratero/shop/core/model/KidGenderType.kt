/*
 * Maps the lowercase wire codes "girl" and "boy" to kid gender values, and findByCode turns a code
 * back into its entry.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep
enum class KidGenderType(
    val code: String
) {
    Girl(code = "girl"),
    Boy(code = "boy");

    companion object {
        fun findByCode(code: String): KidGenderType? {
            // Matching is exact and case-sensitive, so "Girl" gives null; singleOrNull also gives
            // null if two entries share a code.
            return entries.singleOrNull { it.code == code }
        }
    }
}
