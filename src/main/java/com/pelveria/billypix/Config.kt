/*
 * Constant strings for a tracking-type label and a version number.
 */
package com.pelveria.billypix

object Config {
    const val trackingType = "android_app"
    const val version = "0.0.1"
}
