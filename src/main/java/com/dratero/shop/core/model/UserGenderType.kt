/*
 * Maps a gender code string to Male or Female, accepting this enum's own codes first and the
 * GenderType codes as fallbacks.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep
enum class UserGenderType(val code: String) {
    Male("male"),
    Female("female");

    companion object {
        fun fromCode(code: String): UserGenderType {
            val genderEntry = entries.firstOrNull { it.code == code }
            return when {
                genderEntry != null -> genderEntry
                // These are checked only after this enum's own codes, and a code matching neither
                // throws.
                code == GenderType.Women.code -> Female
                code == GenderType.Men.code -> Male
                else -> throw IllegalArgumentException("User gender=${code} is wrong")
            }
        }
    }
}
