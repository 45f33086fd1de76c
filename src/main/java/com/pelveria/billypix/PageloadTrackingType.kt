/*
 * Selects which source drives automatic pageload tracking, or turns it off.
 */
package com.pelveria.billypix

enum class PageloadTrackingType {
    ACTIVITY_OR_FRAGMENT,
    COMPOSE,
    NO_AUTO_TRACKING
}
