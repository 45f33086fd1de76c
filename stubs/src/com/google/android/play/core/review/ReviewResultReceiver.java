// Stand-in for Google Play's in-app review library (com.google.android.play:review), which no
// registry here serves; see ReviewManager.
package com.google.android.play.core.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Ends the review flow's task when the review screen reports back, whatever it reports. */
public final class ReviewResultReceiver extends ResultReceiver {
    private final TaskCompletionSource<Object> completion;

    public ReviewResultReceiver(Handler handler, TaskCompletionSource<Object> completion) {
        super(handler);
        this.completion = completion;
    }

    @Override
    protected void onReceiveResult(int resultCode, Bundle resultData) {
        completion.trySetResult(null);
    }
}
