/*
 * Runs when the review flow's task finishes, whether it succeeded or not: it logs the
 * review-requested event, stores the current time as the last request time, then completes the
 * emitter.
 */
package appreview

import com.dratero.shop.core.analytics.AnalyticsEvent
import io.reactivex.rxjava3.core.CompletableEmitter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

class ReviewRequestedListener(
    private val context: AppReviewManager,
    private val emitter: CompletableEmitter,
) : OnCompleteListener<Any?> {
    override fun onComplete(task: Task<Any?>) {
        context.analyticsHelper.trackEvent(AnalyticsEvent.AppReviewRequested)
        context.appData.setLastAppReviewRequestTime(System.currentTimeMillis())
        emitter.onComplete()
    }
}
