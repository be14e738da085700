/*
 * Tests Act_DiscussSingle, the screen for one discussion chosen by message_uuid. A signed-in stub
 * and a stored file base URL are set up before each test. open builds the screen and waits until
 * its answer list has an adapter, which the assertions treat as the load being done. The tests
 * check the header, the answers and the picture viewer for ds-1, then vote counts and the reload
 * flag. They check the refusal to vote on one's own ds-2 and its video. For ds-3, a running
 * PlayerService is stopped through a dialog before the voice plays in Dialog_Play_Voice.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;

import garvidor.companyapp.training.Base_Partion.Act_ShowPic_adpter;
import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog.Dialog_Play_Voice;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Service.PlayerService;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class DiscussSingleTest {

    private Application app;
    private String files;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, true);
        files = StubApiServer.url() + "files/";
        // Expected media URLs are this base plus a path, so it must be stored before any screen
        // opens.
        new ClsSharedPreference(app).set_file_url(files);
    }

    private ActivityController<Act_DiscussSingle> open(String uuid) {
        ActivityController<Act_DiscussSingle> controller = Robolectric.buildActivity(Act_DiscussSingle.class,
                new Intent(app, Act_DiscussSingle.class).putExtra("message_uuid", uuid)).setup().visible();
        // The adapter is set only when the discussion answer arrives, so its presence is the load
        // signal the tests rely on.
        waitFor(() -> ((RecyclerView) controller.get().findViewById(R.id.rvList)).getAdapter() != null);
        return controller;
    }

    private static String text(Act_DiscussSingle screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aDiscussionShowsItsAnswersAndItsPicture() {
        Act_DiscussSingle screen = open("ds-1").get();
        assertEquals("علی رضایی", text(screen, R.id.tv_user_name));
        assertEquals("تمرین اول: حلقه‌ها را با مثال توضیح دهید", text(screen, R.id.tv_content_question_user));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rvList)).getAdapter().getItemCount());
        assertEquals("2", text(screen, R.id.tv_like));

        screen.findViewById(R.id.cl_show_image_userclick).performClick();
        Intent picture = shadowOf(app).getNextStartedActivity();
        assertEquals(Collections.singletonList(files + "discuss/ds-1.png"), picture.getStringArrayListExtra("img_url"));
        // Builds the viewer from the same intent; a single picture must show the counter 1 / 1.
        Act_ShowPic_adpter shown = Robolectric.buildActivity(Act_ShowPic_adpter.class, picture).setup().get();
        assertEquals("1 / 1", ((TextView) shown.findViewById(R.id.tv_count)).getText().toString());
    }

    @Test
    public void votesChangeTheCountsExceptOnOnesOwnAndAskTheListsToReload() {
        ActivityController<Act_DiscussSingle> controller = open("ds-1");
        Act_DiscussSingle screen = controller.get();
        screen.findViewById(R.id.tv_like).performClick();
        // Worked counts for ds-1: liking takes likes from 2 to 3, then switching to dislike takes
        // dislikes to 2 and likes back to 2.
        waitFor(() -> text(screen, R.id.tv_like).equals("3"));
        screen.findViewById(R.id.tv_dislike).performClick();
        waitFor(() -> text(screen, R.id.tv_dislike).equals("2"));
        assertEquals("2", text(screen, R.id.tv_like));
        // After a pause and resume the stored reload flag must be set, so the lists pick up the
        // changed votes.
        controller.pause().resume();
        assertTrue(new ClsSharedPreference(app).getReload());

        Act_DiscussSingle own = open("ds-2").get();
        // ds-2 is the user's own discussion, so the like click only shows the refusal toast.
        own.findViewById(R.id.tv_like).performClick();
        assertEquals("این امکان برای پرسش خود وجود ندارد.", ShadowToast.getTextOfLatestToast());
        own.findViewById(R.id.cl_play_video_userclick).performClick();
        Intent video = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), video.getComponent().getClassName());
        assertEquals(files + "discuss/ds-2.mp4", video.getStringExtra("file_name"));
    }

    @Test
    public void aVoiceStopsThePlayerServiceThenPlays() {
        // Registers PlayerService as running in the shadow ActivityManager, so the voice click
        // takes the stop-first path.
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(app, PlayerService.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(Collections.singletonList(running));
        Act_DiscussSingle screen = open("ds-3").get();
        screen.findViewById(R.id.cl_play_voice_userclick).performClick();
        // Confirming the dialog sends ACTION_STOP to the service.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(PlayerService.ACTION_STOP, stop.getAction());
        // Delivers that intent to a real PlayerService, to check that it stops itself.
        PlayerService service = Robolectric.buildService(PlayerService.class, stop).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());

        Intent voice = shadowOf(app).getNextStartedActivity();
        assertEquals(Dialog_Play_Voice.class.getName(), voice.getComponent().getClassName());
        String link = files + "discuss/ds-3.mp3";
        // ShadowMediaPlayer needs media info for a data source before preparing it; this gives the
        // URL a 4000 ms duration with no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(link), new ShadowMediaPlayer.MediaInfo(4000, 0));
        Dialog_Play_Voice player = Robolectric.buildActivity(Dialog_Play_Voice.class, voice).setup().get();
        // The play button shows voice_pause once playback has started.
        waitFor(() -> app.getString(R.string.voice_pause).contentEquals(((TextView) player.findViewById(R.id.tv_voice_play)).getText()));
        assertEquals(link, ((TextView) player.findViewById(R.id.tv_voice_link)).getText().toString());
        player.findViewById(R.id.tv_voice_play).performClick();
        // The second tap stops playback, and the 4 in voice_stopped agrees with the 4000 ms
        // registered above.
        assertEquals(app.getString(R.string.voice_stopped, 4), ((TextView) player.findViewById(R.id.tv_voice_state)).getText().toString());
    }
}
