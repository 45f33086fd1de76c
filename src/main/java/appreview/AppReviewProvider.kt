package appreview

import android.content.Context
import app.shop.AppPreferences
import com.dratero.shop.core.analytics.AnalyticsManager

/**
 * Builds the review prompt manager of the app graph from the context, preferences and analytics
 * providers that the graph hands in.
 */
class AppReviewProvider(
    private val contextProvider: dagger.internal.Provider<Any>,
    private val preferencesProvider: dagger.internal.Provider<Any>,
    private val analyticsProvider: dagger.internal.Provider<Any>,
) : dagger.internal.Provider<AppReviewManager> {

    override fun get(): AppReviewManager =
        AppReviewManager(
            contextProvider.get() as Context,
            preferencesProvider.get() as AppPreferences,
            analyticsProvider.get() as AnalyticsManager,
        )
}
