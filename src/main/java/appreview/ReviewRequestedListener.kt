package appreview

import com.dratero.shop.core.analytics.AnalyticsEvent
import io.reactivex.rxjava3.core.CompletableEmitter
import com.google.android.gms.tasks.OnCompleteListener as c_2
import com.google.android.gms.tasks.Task as g_2

class ReviewRequestedListener(
    private val context: AppReviewManager,
    private val emitter: CompletableEmitter,
) : c_2<Any?> {
    override fun onComplete(task: g_2<Any?>) {
        // The request time is stored only after the flow finishes, so the interval check counts
        // from the last completed request.
        context.analyticsHelper.trackEvent(AnalyticsEvent.AppReviewRequested)
        context.appData.setLastAppReviewRequestTime(System.currentTimeMillis())
        emitter.onComplete()
    }
}
