package appreview

import android.app.Activity
import android.content.Intent
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity
import io.reactivex.rxjava3.core.CompletableEmitter
import java.lang.ref.WeakReference
import ib.a_2
import ib.d_2
import ib.e_2
import y9.a0_2
import y9.c_2
import y9.g_2
import y9.h_2
import y9.j_2

class ReviewFlowCompleteListener(
    private val activityRef: WeakReference<Activity>,
    private val emitter: CompletableEmitter,
    private val reviewManager: e_2,
    private val reviewContext: AppReviewManager,
) : c_2 {

    override fun onComplete(reviewFlowTask: g_2) {
        // A failed review-info request completes quietly instead of erroring.
        if (reviewFlowTask.o()) {
            val activity: Activity? = activityRef.get()
            // The activity is held weakly; if it is already gone, completion is emitted without
            // showing any flow.
            if (activity != null) {
                val reviewInfo: a_2 = reviewFlowTask.k() as a_2
                val showFlowLauncher: a0_2
                // When this flag is set, no dialog is started and an already completed task is
                // used.
                if (reviewInfo.c()) {
                    showFlowLauncher = j_2.e(null)
                } else {
                    val intent = Intent(activity, PlayCoreDialogWrapperActivity::class.java)
                    intent.putExtra("confirmation_intent", reviewInfo.a())
                    // Passes the current system UI visibility so the dialog window matches the
                    // host screen.
                    intent.putExtra("window_flags", activity.window.decorView.windowSystemUiVisibility)
                    val statusOnlyTaskWrapper = h_2<Any>()
                    // The receiver completes the wrapper's task when the dialog reports back.
                    intent.putExtra("result_receiver", d_2(reviewManager.b, statusOnlyTaskWrapper))
                    activity.startActivity(intent)
                    showFlowLauncher = statusOnlyTaskWrapper.a
                }
                // Success completes the emitter through the listener; failure is forwarded as an
                // error.
                showFlowLauncher.b(ReviewRequestedListener(reviewContext, emitter))
                showFlowLauncher.e { emitter.onError(it) }
            } else {
                emitter.onComplete()
            }
        } else {
            emitter.onComplete()
        }
    }
}
