package com.dratero.shop.core.analytics

// The analytics manager under the names that its Kotlin callers import.
typealias Analytics = AnalyticsManager

typealias AnalyticsTracker = AnalyticsManager

typealias ScreenAnalytics = AnalyticsManager
