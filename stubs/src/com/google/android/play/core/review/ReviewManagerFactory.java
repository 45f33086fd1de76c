// Stand-in for Google Play's in-app review library (com.google.android.play:review), which no
// registry here serves; see ReviewManager.
package com.google.android.play.core.review;

import android.content.Context;

/** Creates the app's review manager. */
public final class ReviewManagerFactory {
    private ReviewManagerFactory() {
    }

    public static ReviewManager create(Context context) {
        return new ReviewManager();
    }
}
