// Stand-in for Google Play's in-app review library (com.google.android.play:review), which no
// registry here serves. There is no store on this machine, so every review flow is a no-op one:
// it has no confirmation screen to show and completes at once.
package com.google.android.play.core.review;

import android.app.PendingIntent;

/** What a review request hands back: the screen that asks for the review, if there is one. */
public final class ReviewInfo {
    private final PendingIntent confirmationIntent;

    public ReviewInfo(PendingIntent confirmationIntent) {
        this.confirmationIntent = confirmationIntent;
    }

    /** The store's confirmation screen; null when there is none to show. */
    public PendingIntent getConfirmationIntent() {
        return confirmationIntent;
    }

    /** True when there is no screen to show, so the flow ends at once. */
    public boolean isNoOp() {
        return confirmationIntent == null;
    }
}
