/*
 * Runs the app in Robolectric as a scripted, printing session. It keeps its own back stack: stack
 * holds an ActivityController for each open activity, and intents holds, at the same depth, the
 * intent that started it. start() pushes onto both. settle() drives the main looper for three
 * seconds, starting each in-app activity the app launches and popping finished ones. When an
 * activity is popped, its result goes to the one below, which is then resumed. find(), click() and
 * print() work on the top activity and on the dialog it shows, if any. run() always calls settle()
 * after start() or click() and before print(), so output reflects answers that have arrived.
 */
package garvidor.companyapp.training.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.PushNotification.MyFirebaseMessagingService;

/**
 * Runs the app: stores the API URL and session given as system properties (app.api.url, app.uuid,
 * app.token), hands a new push token (app.push.token) to the push service, starts the manifest's
 * launcher activity, prints the visible screen, then clicks the
 * views named in app.click (id names, comma-separated; name:n for the n-th shown one; back presses Back) one after another, printing after each.
 * Activities the app starts are started in turn; a finished one returns to the one below it.
 * Not a test of its own (surefire runs *Test classes only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2400dp")
public class LaunchApp {

    /**
     * Top is the visible activity; it is empty once every activity has finished, and run() then
     * stops clicking.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Kept in step with stack; the top intent later identifies the request when the top activity's
     * result is delivered.
     */
    private final Deque<Intent> intents = new ArrayDeque<>();
    private Application app;
    /**
     * The last toast text printed, so one toast is not printed again on later screens.
     */
    private CharSequence lastToast;

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ClsSharedPreference preference = new ClsSharedPreference(app);
        // Missing properties store empty strings, which leaves the app signed out.
        preference.setApiUrl(System.getProperty("app.api.url", ""));
        preference.set_uuid(System.getProperty("app.uuid", ""));
        preference.set_api_token(System.getProperty("app.token", ""));

        // The permissions a user grants when asked; media files play for three seconds.
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The microphone gives silence as a real one gives sound: 48 000 samples a second, the rate the recorder asks.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    // At 48 000 samples a second, 48 samples take a millisecond: a read of 4800
                    // samples sleeps 100 ms, and reads under 48 samples do not sleep.
                    Thread.sleep(size / 48);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                // Reports every requested sample as read without writing to the buffer, so it
                // keeps the zeros a new array starts with.
                return size;
            }
        });

        // A new push token, handed to the push service as Firebase does.
        if (!System.getProperty("app.push.token", "").isEmpty())
            Robolectric.setupService(MyFirebaseMessagingService.class)
                    .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", System.getProperty("app.push.token")));

        // Null when the manifest declares no launcher activity, which makes the next line throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launching " + launch.getComponent().flattenToShortString());
        start(launch);
        settle();
        print();
        for (String id : System.getProperty("app.click", "").split(",")) {
            if (id.trim().isEmpty())
                continue;
            if (stack.isEmpty())
                break;
            System.out.println("\n=== click #" + id.trim());
            click(id.trim());
            settle();
            print();
        }
    }

    private void start(Intent intent) throws Exception {
        // The current top is paused and stopped before the new activity comes up, in the order a
        // device uses.
        if (!stack.isEmpty())
            stack.peek().pause().stop();
        // Only intents with a component in this app's package reach here; settle() filters out the
        // rest.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.push(Robolectric.buildActivity(type, intent).setup().visible());
        intents.push(intent);
    }

    /** Lets answers arrive and started activities come up for three seconds. */
    private void settle() throws Exception {
        long end = System.currentTimeMillis() + 3000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            // Each pass takes at most one started activity; getNextStartedActivity consumes it, so
            // one start is never handled twice.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Implicit intents (no component) and intents for other packages are only printed.
                if (next.getComponent() == null || !next.getComponent().getPackageName().equals(app.getPackageName())) {
                    System.out.println("-> outside the app: " + next);
                } else {
                    System.out.println("-> started " + next.getComponent().getShortClassName() + " " + next.getExtras());
                    start(next);
                }
            }
            // Loops because the newly exposed activity may also be finishing, for example one that
            // finishes itself right after starting another.
            while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Intent doneIntent = intents.pop();
                done.pause().stop().destroy();
                System.out.println("<- finished " + done.get().getClass().getSimpleName());
                if (!stack.isEmpty()) {
                    // The result is read after destroy; it stays on the shadow of the activity
                    // that set it.
                    int code = shadowOf(done.get()).getResultCode();
                    try {
                        // receiveResult matches doneIntent against the requests made for a result
                        // and throws when there was none, which is caught below.
                        shadowOf(stack.peek().get()).receiveResult(doneIntent, code, shadowOf(done.get()).getResultIntent());
                    } catch (RuntimeException notForResult) {
                        // it was not started for a result
                    }
                    // The lower activity goes through restart and resume, as on a device when the
                    // top one closes.
                    stack.peek().restart().resume();
                }
            }
        }
    }

    /** The latest dialog, when it is showing over the top activity. */
    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing())
            return null;
        Context context = dialog.getContext();
        // Dialog contexts are often wrappers, such as a theme wrapper, so the chain is unwrapped
        // down to the activity.
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        // A dialog left over from an activity below the top is ignored.
        return context == stack.peek().get() ? dialog : null;
    }

    /** The shown view with this id name; "name:n" picks the n-th one (from 0). */
    private View find(String idName) {
        // "tv_title:2" gives name "tv_title" and index 2, the third match; a non-numeric index
        // throws NumberFormatException.
        String[] parts = idName.split(":");
        // An unknown name gives 0, and normally no view has that id, so click prints "no view".
        int id = app.getResources().getIdentifier(parts[0], "id", app.getPackageName());
        List<View> found = new ArrayList<>();
        Dialog dialog = topDialog();
        // Dialog views are collected first, so index 0 prefers a view in the dialog over one
        // behind it.
        if (dialog != null)
            collect(dialog.getWindow().getDecorView(), id, found);
        collect(stack.peek().get().getWindow().getDecorView(), id, found);
        int index = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        // An index past the matches gives null instead of an exception.
        return index < found.size() ? found.get(index) : null;
    }

    private static void collect(View view, int id, List<View> found) {
        // isShown also requires every ancestor to be visible, so views inside hidden containers
        // never match.
        if (view.getId() == id && view.isShown())
            found.add(view);
        // The depth-first pre-order walk sets the order that the n in "name:n" counts.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                collect(((ViewGroup) view).getChildAt(i), id, found);
    }

    private void click(String idName) {
        // "back" goes to the showing dialog if there is one, since on a device Back closes it
        // first.
        if (idName.equals("back")) {
            Dialog dialog = topDialog();
            if (dialog != null)
                dialog.onBackPressed();
            else
                stack.peek().get().onBackPressed();
            return;
        }
        View view = find(idName);
        if (view == null)
            System.out.println("no view #" + idName + " on this screen");
        else
            view.performClick();
    }

    private void print() {
        if (stack.isEmpty()) {
            System.out.println("(no activity left)");
            return;
        }
        Activity activity = stack.peek().get();
        System.out.println("\n--- screen " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
        Dialog dialog = topDialog();
        if (dialog != null) {
            System.out.println("--- dialog");
            print(dialog.getWindow().getDecorView(), "");
        }
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        // A toast is printed only when its text differs from the last one printed, so the same
        // text shown again is not repeated.
        if (toast != null && !toast.equals(lastToast))
            System.out.println("--- toast \"" + toast + "\"");
        lastToast = toast;
    }

    private void print(View view, String indent) {
        // Invisible and gone views are skipped with their whole subtree.
        if (view.getVisibility() != View.VISIBLE)
            return;
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids generated in code have no entry name; getResourceEntryName then throws, and
                // the view prints without a name.
                line.append(" #").append(app.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id without a name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            line.append(" \"").append(((TextView) view).getText()).append('"');
        // Containers without an id are not printed, and their children keep the parent's indent;
        // for example, a TextView "Hi" inside such a LinearLayout prints at the indent the
        // LinearLayout would have had.
        boolean interesting = view.getId() != View.NO_ID || view instanceof TextView || !(view instanceof ViewGroup);
        if (interesting)
            System.out.println(line);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i), interesting ? indent + "  " : indent);
    }
}
