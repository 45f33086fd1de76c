// Stand-in for Google Play's in-app review library (com.google.android.play:review), which no
// registry here serves. The store's review screen is never shown here (every review is a no-op
// one), so this activity only reports back and closes.
package com.google.android.play.core.common;

import android.app.Activity;
import android.os.Bundle;
import android.os.ResultReceiver;

/** Hosts the store's review screen; with no store it reports back at once. */
public final class PlayCoreDialogWrapperActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ResultReceiver receiver = getIntent().getParcelableExtra("result_receiver");
        if (receiver != null) {
            receiver.send(0, new Bundle());
        }
        finish();
    }
}
