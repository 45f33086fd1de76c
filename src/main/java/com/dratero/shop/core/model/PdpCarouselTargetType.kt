/*
 * Maps a carousel target code to its type; COLLECTION_PLP is the only code it knows.
 */
package com.dratero.shop.core.model

import androidx.annotation.Keep

@Keep
enum class PdpCarouselTargetType(
    val code: String
) {
    Collection(code = "COLLECTION_PLP");

    companion object {
        fun findByCode(code: String?): PdpCarouselTargetType? {
            // A null code gives null without searching, and so does an unknown code or one in
            // different case.
            return code?.let { source ->
                entries.singleOrNull { type ->
                    type.code == source
                }
            }
        }
    }
}
