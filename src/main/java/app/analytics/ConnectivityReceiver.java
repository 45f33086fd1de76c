/*
 * Broadcast receiver whose onReceive does nothing; the static connected flag stays null until
 * other code assigns it.
 */
package app.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public static Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
