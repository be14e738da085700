/*
 * Checks that push messages handed to MyFirebaseMessagingService post notifications whose taps
 * open the right screens, and that new push tokens reach the stub API server. Each test first
 * calls StubApiServer.reset to restore the server's seed data and to sign the app in or out. It
 * then feeds intents to the service through push(). The pushes counter numbers the message ids,
 * titles, bodies and notification ids, and it also sets the notification count each push expects.
 * Taps are read back from each notification's PendingIntent. Server answers arrive on the main
 * looper, so waitFor drives that looper until a condition holds.
 */
package garvidor.companyapp.training.PushNotification;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class PushServiceTest {

    /**
     * JUnit builds a new instance for each test, so each test gets this application and a pushes
     * count that starts at zero.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Counts the messages delivered in this test; push() asserts the manager holds exactly this
     * many notifications, so every push must add one and none may replace another.
     */
    private int pushes;

    /** Delivers a push to the service as Firebase does and returns the one notification it leaves. */
    private Notification push(String actionType, String link, String... more) {
        // The pre-increment gives each message its own id, and the count shows up in the texts:
        // the first push carries "title 1", "body 1" and id_push "1".
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("google.message_id", "0:" + ++pushes).putExtra("from", "1234").putExtra("gcm.n.e", "1")
                .putExtra("gcm.notification.title", "title " + pushes).putExtra("gcm.notification.body", "body " + pushes)
                .putExtra("action_type", actionType).putExtra("link", link).putExtra("id_push", String.valueOf(pushes));
        // putExtra with a null String still stores the key, so it is removed here to test a
        // message that has no action type at all.
        if (actionType == null)
            message.removeExtra("action_type");
        // more holds key/value pairs, so its length must be even; an odd length throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < more.length; i += 2)
            message.putExtra(more[i], more[i + 1]);
        Robolectric.setupService(MyFirebaseMessagingService.class).handleIntent(message);
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // Every earlier notification must still be listed; a push that posted nothing, or reused
        // an id, fails here.
        assertEquals(pushes, shown.size());
        // Looks the notification up by an id equal to the id_push sent, with no tag, so the
        // service must post it under that id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(pushes);
    }

    private static Intent tap(Notification notification) {
        // The saved intent is what a tap on the notification would fire.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    private static String screen(Intent intent) {
        // Strips everything up to the last dot, for example ".Base_Partion.Main.Activity.Act_Main"
        // becomes "Act_Main", whether the short name is relative or fully qualified.
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void aTrainingPushPostsOneNotificationWhoseTapOpensThatTraining() {
        StubApiServer.reset(app, true);
        // Stores the configs the app would have loaded, parsed from the stub's get_configs answer,
        // before any push arrives.
        new ClsSharedPreference(app).setSortConfigs(new Gson().fromJson(StubApiServer.call("get_configs", ""), Ser_Configs.class));
        Notification notification = push("training", "tr-1", "image", StubApiServer.url() + "files/push.png");
        assertEquals("title 1", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("body 1", notification.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(notification.getLargeIcon());

        Act_Training_Single page = Robolectric.buildActivity(Act_Training_Single.class, tap(notification)).setup().get();
        TextView title = page.findViewById(R.id.tv_title);
        // The title comes from the server, so the looper runs until its answer has filled the
        // view.
        waitFor(() -> "دوره جامع برنامه‌نویسی".contentEquals(title.getText()));
    }

    @Test
    public void eachActionTypeOpensItsScreenWithItsExtra() {
        StubApiServer.reset(app, true);
        // Columns: action type, link sent, screen expected, and the extra in which the link must
        // arrive.
        String[][] routes = {
                {"discuss", "ds-1", "Act_DiscussSingle", "message_uuid"},
                {"forum", "fr-1", "Act_ForumSingle", "message_uuid"},
                {"shopproduct", "sp-1", "Act_ShopProductSingle", "product_uuid"},
                {"singlechannel", "ch-1", "Act_ChannelSingle", "uuid"},
                {"commentchannelpost", "ch-2", "Act_ChannelComment", "messageTitle_uuid"},
                {"course", "co-1", "Act_Course_Single_New", "product_uuid"}};
        for (String[] route : routes) {
            Intent tap = tap(push(route[0], route[1]));
            // The action type is the assertion message, so a failure names the route.
            assertEquals(route[0], route[2], screen(tap));
            assertEquals(route[0], route[1], tap.getStringExtra(route[3]));
        }
        // Unknown types and a missing type both fall back to Splash.
        assertEquals("Splash", screen(tap(push("no_such_type", "x"))));
        assertEquals("Splash", screen(tap(push(null, "x"))));

        // The quiz types go through the trampoline, which opens the quiz module.
        Act_Getpush trampoline = Robolectric.buildActivity(Act_Getpush.class, tap(push("quizSingle", "12"))).setup().get();
        // The trampoline does not show the quiz itself; it starts one more activity, which is read
        // here.
        Intent quiz = shadowOf(trampoline).getNextStartedActivity();
        assertEquals("QuizStandInActivity", screen(quiz));
        // The link "12" arrives as the int extra quiz_id 12; the default 0 would show that it was
        // missing.
        assertEquals(12, quiz.getIntExtra("quiz_id", 0));
        assertTrue(trampoline.isFinishing());
    }

    @Test
    public void loginOnlyTypesOpenSplashWhenLoggedOut() {
        // Signed out: uuid and api_token are stored empty.
        StubApiServer.reset(app, false);
        for (String type : new String[]{"singlechannel", "message", "reagent", "certificate_list"}) {
            Intent tap = tap(push(type, "x"));
            assertEquals(type, "Splash", screen(tap));
            // Signed-out taps open Splash with no extras, so the link is dropped.
            assertNull(tap.getExtras());
        }
        // "channelSingle" differs from "singlechannel" in case and, unlike it, still opens the
        // channel screen without a session.
        assertEquals("Act_ChannelSingle", screen(tap(push("channelSingle", "ch-1"))));
    }

    @Test
    public void aNewTokenReachesTheServerWithTheSession() {
        StubApiServer.reset(app, true);
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-9"));
        // The upload is asynchronous, so the test polls the stub's record of tokens received.
        waitFor(() -> StubApiServer.call("__push_tokens", "").contains("tok-9"));
        // A token event must not post a notification.
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        // The upload carries the stored session (uuid, api_token) along with the new token.
        assertTrue(StubApiServer.call("__push_tokens", "").matches(".*\"uuid\":\"u-100\",\"api_token\":\"t-100\",\"push_token\":\"tok-9\".*"));

        // The home screen sends the stored token again, with the device.
        Robolectric.buildActivity(Act_Main.class).setup();
        // Waiting on device_model separates the home screen's upload from the earlier one, which
        // lacked it.
        waitFor(() -> StubApiServer.call("__push_tokens", "").contains("\"device_model\":\"" + Build.MODEL + "\""));
        assertTrue(StubApiServer.call("__push_tokens", "").matches(".*\"uuid\":\"u-100\",\"api_token\":\"t-100\",.*\"language\":\"fa\",\"push_token\":\"tok-9\".*"));
    }

    @Test
    public void aRefusedTokenUploadIsLoggedWithoutACrash() {
        StubApiServer.reset(app, true);
        // Makes the stub answer send_push_token with status 500.
        StubApiServer.call("__fail", "call=send_push_token&code=500");
        Robolectric.setupService(MyFirebaseMessagingService.class)
                .handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "tok-8"));
        // The test passes once the service has logged the status under tag RES, with no exception
        // thrown on the way.
        waitFor(() -> ShadowLog.getLogsForTag("RES").stream().anyMatch(log -> log.msg.equals("onResponse: 500")));
    }
}
