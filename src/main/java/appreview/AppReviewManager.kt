package appreview

import android.app.Activity
import android.content.Context
import app.shop.AppPreferences
import com.dratero.shop.core.analytics.AnalyticsManager
import com.google.android.play.core.review.ReviewManagerFactory
import io.reactivex.rxjava3.core.Completable
import java.lang.ref.WeakReference

class AppReviewManager(
    val context: Context,
    val appData: AppPreferences,
    val analyticsHelper: AnalyticsManager
) {

    /**
     * Mutable counter with no synchronisation; access it from a single thread.
     */
    @JvmField
    var requestCount = 0

    /**
     * Asks the store for the review prompt once the user has acted in this session and the last
     * request is at least the configured interval ago; otherwise completes at once. The request
     * time is stored when the flow ends.
     */
    fun requestReview(activity: Activity): Completable {
        val sinceLastRequest = System.currentTimeMillis() - appData.getLastAppReviewRequestTime()
        if (requestCount == 0 || sinceLastRequest < AppReviewConfig.APP_REVIEW_INTERVAL_MILLIS) {
            return Completable.complete()
        }
        val reviewManager = ReviewManagerFactory.create(context)
        return Completable.create { emitter ->
            reviewManager.requestReviewFlow().addOnCompleteListener(
                ReviewFlowCompleteListener(WeakReference(activity), emitter, reviewManager, this)
            )
        }
    }

}
