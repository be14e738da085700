/*
 * Builds a high-importance, vibrating channel. The caller registers it with NotificationManager
 * before posting on channelId.
 */
package garvidor.companyapp.training.Offline_Reminder;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

/** Builds the channel a notification is posted on (API 26+). */
@TargetApi(Build.VERSION_CODES.O)
public class NotificationChannelHelper {

    public static NotificationChannel createChannel(String channelId, String name) {
        // Once a channel is registered, the user controls its importance and vibration, and
        // registering the same id again does not change them.
        NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_HIGH);
        channel.enableVibration(true);
        return channel;
    }
}
