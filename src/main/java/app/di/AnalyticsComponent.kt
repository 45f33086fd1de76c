package app.di

import com.dratero.shop.core.analytics.AnalyticsManager

/**
 * The analytics component as the app graph reads it: the one analytics manager of the app.
 */
interface AnalyticsComponent {
    fun getAnalytics2(): AnalyticsManager

    fun getAnalytics(): AnalyticsManager
}
