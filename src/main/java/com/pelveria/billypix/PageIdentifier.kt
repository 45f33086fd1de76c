/*
 * Identifies a tracked page by its two names; equality and hashing use only uniqueId.
 */
package com.pelveria.billypix

import java.util.UUID

internal data class PageIdentifier(val pageName: String, val className: String) {
    /**
     * When both names are "unknown", a random UUID is added, so such pages never equal one another
     * and are never deduplicated.
     */
    val uniqueId = if (pageName == "unknown" && className == "unknown") {
        "$pageName|$className|${UUID.randomUUID()}"
    } else {
        "$pageName|$className"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PageIdentifier
        return uniqueId == other.uniqueId
    }

    override fun hashCode(): Int {
        return uniqueId.hashCode()
    }
}
