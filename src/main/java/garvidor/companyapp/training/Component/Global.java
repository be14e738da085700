package garvidor.companyapp.training.Component;

import android.annotation.SuppressLint;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import androidx.recyclerview.widget.GridLayoutManager;

import com.garvidor.barexamlibrary.QuizStandInActivity;

import ir.welnevo.dictionarymodule.DictionaryStandInActivity;

import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The Application. It keeps the context the static helpers need and the component that fills
 * each screen's RetrofitApiInterface field.
 */
public class Global extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private GitHubComponent gitHubComponent;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        gitHubComponent = new GitHubComponent(this);
    }

    public GitHubComponent getGitHubComponent() {
        return gitHubComponent;
    }

    public static boolean NetworkConnection() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Screen width in pixels; the layouts size images and cards from it. */
    public static int getSizeScreen(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getAndroidDeviceId() {
        return getDeviceId(context);
    }

    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getDeviceId2(Context context) {
        return getDeviceId(context);
    }

    public static String getMacAddr() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (!networkInterface.getName().equalsIgnoreCase("wlan0") || mac == null)
                    continue;
                StringBuilder builder = new StringBuilder();
                for (byte b : mac)
                    builder.append(String.format("%02X:", b));
                if (builder.length() > 0)
                    builder.deleteCharAt(builder.length() - 1);
                return builder.toString();
            }
        } catch (Exception ignored) {
        }
        return "02:00:00:00:00:00";
    }

    /** PendingIntent flags: each push replaces its extras, and targets from API 31 need a mutability flag. */
    public static int getFlag() {
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /** Opens the quiz module's list of quizzes. */
    public static void goToQuizList(Context context) {
        context.startActivity(new Intent(context, QuizStandInActivity.class).putExtra("open", "quiz_list"));
    }

    /** Opens one quiz of the quiz module. */
    public static void goToQuizSingle(Context context, int quizId) {
        context.startActivity(new Intent(context, QuizStandInActivity.class).putExtra("open", "quiz_single").putExtra("quiz_id", quizId));
    }

    /** Opens the dictionary module. */
    public static void goToDictionary(Context context) {
        context.startActivity(new Intent(context, DictionaryStandInActivity.class));
    }

    /** A grid that lays its items out right to left, as the app's language reads. */
    public static class RtlGridLayoutManager extends GridLayoutManager {
        public RtlGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
            super(context, spanCount, orientation, reverseLayout);
        }

        @Override
        protected boolean isLayoutRTL() {
            return true;
        }
    }

    /** Whether shared storage is there, so its permissions are worth asking for. */
    public static boolean checkEnvoirmentHide() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** From Android 10 the app's own files need no storage permission. */
    public static boolean checkNotNeedPermissionStorage() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q;
    }

    /** A size for people: 1536 bytes is "1.5 KiB" (or "1.5 kB" with si). */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit)
            return bytes + " B";
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(java.util.Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
