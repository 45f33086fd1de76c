package com.pelveria.billypix

/**
 * Names of events managed by BillyPix.
 */
object ManagedEvents {
    /**
     * Event name constants shared by callers of BillyPix.
     */
    const val appFirstOpen = "app_first_open"
    const val appOpenLink = "app_open_link"
}
