/*
 * Finishes the store's review-info request. On success with the activity still alive, it either
 * takes an already-finished task for a no-op review info, or starts the store's dialog wrapper
 * activity with a result receiver tied to a fresh task. Either task then records the request
 * through ReviewRequestedListener, and a failure of that task also reaches onError. A failed
 * request or a collected activity completes the emitter with no error and records nothing.
 */
package appreview

import android.app.Activity
import android.content.Intent
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import io.reactivex.rxjava3.core.CompletableEmitter
import java.lang.ref.WeakReference
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewResultReceiver
import com.google.android.play.core.review.ReviewManager
import com.google.android.gms.tasks.Task as a0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task as g_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks

class ReviewFlowCompleteListener(
    private val activityRef: WeakReference<Activity>,
    private val emitter: CompletableEmitter,
    private val reviewManager: ReviewManager,
    private val reviewContext: AppReviewManager,
) : OnCompleteListener<ReviewInfo> {

    override fun onComplete(reviewFlowTask: g_2<ReviewInfo>) {
        if (reviewFlowTask.isSuccessful) {
            // The activity is held weakly so the flow doesn't keep a finished activity alive; null
            // ends the flow quietly.
            val activity: Activity? = activityRef.get()
            if (activity != null) {
                val reviewInfo: ReviewInfo = reviewFlowTask.result
                val showFlowLauncher: a0_2<Any?>
                if (reviewInfo.isNoOp()) {
                    showFlowLauncher = Tasks.forResult(null)
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", reviewInfo.confirmationIntent)
                    // The wrapper gets the activity's current system UI visibility flags.
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                    val statusOnlyTaskWrapper = TaskCompletionSource<Any?>()
                    // The receiver gets this source and the manager's handler; the flow then waits
                    // on the source's task.
                    intent.putExtra("result_receiver", ReviewResultReceiver(reviewManager.handler, statusOnlyTaskWrapper))
                    activity.startActivity(intent)
                    showFlowLauncher = statusOnlyTaskWrapper.task
                }
                showFlowLauncher.addOnCompleteListener(ReviewRequestedListener(reviewContext, emitter))
                showFlowLauncher.addOnFailureListener { emitter.onError(it) }
            } else {
                emitter.onComplete()
            }
        } else {
            emitter.onComplete()
        }
    }
}
