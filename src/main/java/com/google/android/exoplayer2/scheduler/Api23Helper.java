/*
 * Static wrappers around Android calls that first appeared in API level 23: permission checks and
 * requests, theme-free color lookup, the notification service, the music stream's mute state, and
 * StaticLayout.Builder setters. Callers must check the SDK level before calling any of them on
 * older devices.
 */
package com.google.android.exoplayer2.scheduler;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

public abstract class Api23Helper {
    /**
     * Only checks and never prompts; the result is PackageManager.PERMISSION_GRANTED or
     * PERMISSION_DENIED.
     */
    public static int checkReadExternalStoragePermission(Activity activity) {
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int checkUpdateDeviceStatsPermission(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static int getColor(Resources resources, int colorId) {
        // A null theme resolves the color without any theme.
        return resources.getColor(colorId, null);
    }

    public static Object getNotificationManager(Context context) {
        // Typed as Object, so callers cast the result to NotificationManager.
        return context.getSystemService(NotificationManager.class);
    }

    public static boolean isMusicStreamMute(AudioManager audioManager) {
        return audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }

    public static void requestPermissionsWithCode0(Activity activity, String[] permissions) {
        // The answer arrives in the activity's onRequestPermissionsResult with request code 0.
        activity.requestPermissions(permissions, 0);
    }

    public static void requestPermissionsWithCode123(Activity activity, String[] permissions) {
        // The request code is 123 here, and 0 in requestPermissionsWithCode0, so a results handler
        // can tell the two requests apart.
        activity.requestPermissions(permissions, 123);
    }

    /**
     * These setters only configure the builder; nothing takes effect until build() is called.
     */
    public static void setAlignment(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void setEllipsize(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void setHyphenationFrequency(StaticLayout.Builder builder, int hyphenationFrequency) {
        builder.setHyphenationFrequency(hyphenationFrequency);
    }

    public static void setIncludePad(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void setLineSpacing(StaticLayout.Builder builder, float spacingAdd, float spacingMult) {
        // The added spacing comes before the multiplier, the same order the builder takes them.
        builder.setLineSpacing(spacingAdd, spacingMult);
    }
}
