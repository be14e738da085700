package com.google.android.exoplayer2.scheduler;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.media.AudioManager;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;

public abstract class a_2 {
    public static int a(Activity activity) {
        // Returns PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), not a boolean.
        return activity.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }

    public static int b(Context context) {
        return context.checkSelfPermission("android.permission.UPDATE_DEVICE_STATS");
    }

    public static int c(Resources resources, int i) {
        // A null theme means theme attributes inside the color resource are not resolved.
        return resources.getColor(i, null);
    }

    public static Object i(Context context) {
        // The result is typed Object, so callers must cast it to NotificationManager.
        return context.getSystemService(NotificationManager.class);
    }

    public static boolean w(AudioManager audioManager) {
        // Stream 3 is AudioManager.STREAM_MUSIC.
        return audioManager.isStreamMute(3);
    }

    public static void k(Activity activity, String[] strArr) {
        // The result comes back through onRequestPermissionsResult with request code 0, so the
        // handler must check for 0.
        activity.requestPermissions(strArr, 0);
    }

    public static void A(Activity activity, String[] strArr) {
        // The request code is 123 here, and 0 in k, so a results handler can tell the two requests
        // apart.
        activity.requestPermissions(strArr, 123);
    }

    public static void s(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void t(StaticLayout.Builder builder, TextUtils.TruncateAt truncateAt) {
        builder.setEllipsize(truncateAt);
    }

    public static void r(StaticLayout.Builder builder, int i) {
        builder.setHyphenationFrequency(i);
    }

    public static void u(StaticLayout.Builder builder, boolean z) {
        builder.setIncludePad(z);
    }

    public static void q(StaticLayout.Builder builder, float f, float f2) {
        builder.setLineSpacing(f, f2);
    }
}
