// Stand-in for Google Play's in-app review library (com.google.android.play:review), which no
// registry here serves. There is no store on this machine: every request gets a no-op review, one
// without a confirmation screen, and nothing is ever shown.
package com.google.android.play.core.review;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Asks the store whether the user may be asked for a review now. */
public final class ReviewManager {
    /** Where the result of a shown review screen is delivered. */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** No store: the answer is always a review with nothing to show. */
    public Task<ReviewInfo> requestReviewFlow() {
        return Tasks.forResult(new ReviewInfo(null));
    }
}
