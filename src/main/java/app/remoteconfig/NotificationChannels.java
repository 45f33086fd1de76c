/*
 * Looks up the availability notification channel by its fixed id, and builds an inbox channel with
 * the given name.
 */
package app.remoteconfig;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class NotificationChannels {
    public static NotificationChannel getAvailabilityChannel(NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("com.google.android.gms.availability");
    }

    public static NotificationChannel createInboxChannel(String channelName) {
        // Importance 2 is NotificationManager.IMPORTANCE_LOW.
        return new NotificationChannel("inbox_channel", channelName, 2);
    }
}
