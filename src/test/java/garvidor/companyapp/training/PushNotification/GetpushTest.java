/*
 * Starts the push trampoline activity as a notification click would, with the push's action_type
 * and link as extras, and checks where each type leads. The helper asserts the trampoline finishes
 * at once and returns what it started. Link types become ACTION_VIEW URLs, a few types open a
 * screen directly, and any other type goes through Splash to Act_Main. Act_Main then opens the
 * named item.
 */
package garvidor.companyapp.training.PushNotification;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class GetpushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Act_Getpush as a notification Firebase shows itself starts it: the push's data as extras. */
    private Intent started(String actionType, String link) {
        Intent intent = new Intent(app, Act_Getpush.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("action_type", actionType).putExtra("link", link).putExtra("app_name", BuildConfig.APPNAME);
        Act_Getpush trampoline = Robolectric.buildActivity(Act_Getpush.class, intent).setup().get();
        // Every type must finish the trampoline; the type is the assertion message so a failure
        // names it.
        assertTrue(actionType, trampoline.isFinishing());
        return shadowOf(trampoline).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void eachTypeOpensWhatItNames() {
        // The link becomes a web URL on that service, e.g. "mychannel" under telegram.me.
        assertEquals("http://telegram.me/mychannel", started("telegram", "mychannel").getDataString());
        assertEquals("http://instagram.com/_u/mypage", started("instagram", "mypage").getDataString());
        assertEquals("http://example.com/a", started("linksite", "example.com/a").getDataString());
        // A link whose port is not a number starts nothing.
        assertNull(started("linksite", "example.com:port/a"));
        assertEquals("Splash", screen(started("openapp", "")));
        // quizList starts with the extra open set to "quiz_list" rather than a screen of its own.
        assertEquals("quiz_list", started("quizList", "").getStringExtra("open"));
        assertEquals("DictionaryStandInActivity", screen(started("dictionary", "")));
    }

    @Test
    public void anyOtherTypeOpensItsScreenThroughSplash() {
        // Signs in so Splash can carry on to Act_Main.
        StubApiServer.reset(app, true);
        Intent toSplash = started("forum", "fr-7");
        Splash splash = Robolectric.buildActivity(Splash.class, toSplash).setup().get();
        waitFor(splash::isFinishing);
        // Splash's started intent is replayed into Act_Main, which opens the forum screen with the
        // link as message_uuid.
        Act_Main main = Robolectric.buildActivity(Act_Main.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Intent forum = shadowOf(main).getNextStartedActivity();
        assertEquals("Act_ForumSingle", screen(forum));
        assertEquals("fr-7", forum.getStringExtra("message_uuid"));
    }
}
