/*
 * Robolectric tests of the learning screen Act_Learn_App against StubApiServer. A 401 on the
 * education list must log the user out on the server, clear the stored login and open Splash. A
 * loaded list must show ten items, and clicking a row must start Act_VideoPlayer with a URL built
 * from the stored file base. Clickable spans inside a row's description must open either the
 * picture viewer, given every picture of that description, or the video player. Each test resets
 * the stub first, so nothing carries over between tests.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learn_App;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class LearnAppTest {

    @Test
    public void aRefusedSessionIsLoggedOutOnTheServerAndEndsAtSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // The true flag is the signed-in reset these tests use. Without a session, the final
        // isLoggedIn check would hold even if no logout had happened.
        StubApiServer.reset(app, true);
        // Makes the stub answer get_education_list with code 401, the refused-session case this
        // test drives.
        StubApiServer.call("__fail", "call=get_education_list&code=401");
        Act_Learn_App screen = Robolectric.buildActivity(Act_Learn_App.class).setup().get();
        // The screen finishes only after the failed call returns, so the test polls instead of
        // asserting at once.
        waitFor(screen::isFinishing);
        // Waits until the stub has seen the logout request, so the local logout is checked only
        // after the server one.
        StubApiServer.waitForServerLogout();
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
    }

    @Test
    public void theListShowsItemsAndARowPlaysItsVideo() {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, false);
        // The base that row media paths are resolved against. Storing it in preferences is what
        // makes the expected URL files plus learn/1.mp4.
        String files = StubApiServer.url() + "files/";
        new ClsSharedPreference(app).set_file_url(files);
        // visible() attaches the window so the RecyclerView lays out and binds rows;
        // findViewHolderForAdapterPosition needs that.
        Act_Learn_App screen = Robolectric.buildActivity(Act_Learn_App.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Both conditions are needed: the count says the data arrived, and the holder check says
        // row 0 has been bound.
        waitFor(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("شروع کار با برنامه", ((TextView) row.findViewById(R.id.tvtitle)).getText().toString());

        row.performClick();
        // getNextStartedActivity removes the intent from the shadow's queue, so each call sees a
        // later start.
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(files + "learn/1.mp4", video.getStringExtra("file_name"));
        assertEquals("online", video.getStringExtra("type"));
    }

    @Test
    public void aDescriptionPictureOpensThePicturesAndAVideoMarkerPlaysTheVideo() {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, false);
        String files = StubApiServer.url() + "files/";
        Act_Learn_App screen = Robolectric.buildActivity(Act_Learn_App.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);

        TextView content = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvContent);
        // Clicks the second span; the viewer must receive both picture URLs and open at index 1.
        clickPicture(content, 1);
        Intent pictures = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_ShowPic_adpter.class.getName(), pictures.getComponent().getClassName());
        assertEquals(Arrays.asList(files + "learn/home.png", files + "learn/tags.png"), pictures.getStringArrayListExtra("img_url"));
        assertEquals(1, pictures.getIntExtra("img_position", -1));

        // Scrolls first so the second row gets a view holder before its spans are read.
        list.scrollToPosition(1);
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        // The first span of the second row is a video marker, so it starts the player rather than
        // the picture viewer.
        clickPicture(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvContent), 0);
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(files + "learn/buy.mp4", video.getStringExtra("file_name"));
    }

    /**
     * Collects the ClickableSpans over the whole text and calls onClick directly, with the
     * TextView as the widget. The cast fails if the text is not Spanned, and an index past the
     * span count throws ArrayIndexOutOfBoundsException.
     */
    private static void clickPicture(TextView content, int index) {
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] pictures = text.getSpans(0, text.length(), ClickableSpan.class);
        pictures[index].onClick(content);
    }
}
