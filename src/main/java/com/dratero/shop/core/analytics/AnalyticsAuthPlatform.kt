/*
 * Lists the sign-in platforms reported to analytics; each code matches its entry's name.
 */
package com.dratero.shop.core.analytics

import androidx.annotation.Keep

@Keep
enum class AnalyticsAuthPlatform(val code: String) {
    Email("Email"),
    Facebook("Facebook"),
    Google("Google")
}
