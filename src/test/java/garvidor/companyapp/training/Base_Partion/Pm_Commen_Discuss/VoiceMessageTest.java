/*
 * Robolectric tests for recording, playing back and sending a voice message from the discussion
 * screens, run against a stub API server that is reset before each test. The setup step grants the
 * recording permission and installs a fake microphone that bumps a shared sample counter. The
 * record helper reads that counter so the saved file's size can be checked against it. Whether a
 * recording is running is found by scanning live thread stacks for a startRecording frame. Each
 * test drives activities through ActivityController lifecycles. Results pass from the recorder to
 * Act_SelectType by hand, through the shadow's receiveResult.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.AudioRecord;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Looper;
import android.icu.text.SimpleDateFormat;
import android.icu.util.ULocale;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.ThreadPoolExecutor;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_Record_Voice_New;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Discuss;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class VoiceMessageTest {

    private Application app;
    /** Samples the microphone has given. */
    private final int[] given = {0};

    @Before
    public void signIn() {
        // The application is fetched per test because the stub server reset and the permission
        // grant act on it.
        app = RuntimeEnvironment.getApplication();
        // Resets the stub server's data and faults; the true flag is the signed-in state that the
        // product-page tests pass by name.
        StubApiServer.reset(app, true);
        // The recorder screen is only useful with the microphone permission already held, so it is
        // granted up front.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // A microphone that blocks as a real one does and gives a tone for its first second, then silence.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                // Each sample written advances the shared counter, so the counter equals the total
                // samples handed out since the last reset. For counter values below 48000 the
                // sample is 8000·sin(n·π/50), a 100-sample period (480 Hz at 48 kHz). From then on
                // it is zero.
                for (int i = 0; i < size; i++, given[0]++)
                    buffer[offset + i] = given[0] < 48000 ? (short) (8000 * Math.sin(given[0] * Math.PI / 50)) : 0;
                try {
                    // Sleeps size/48 ms, 48 samples per millisecond, so reads pace at 48 kHz: a
                    // 4800-sample read blocks 100 ms. Integer division makes reads under 48
                    // samples return at once.
                    Thread.sleep(size / 48);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so the reading thread can still see it was asked
                    // to stop; the read itself still reports a full buffer.
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    /**
     * Counts live threads with any frame, app or platform, whose method is named startRecording;
     * the count drops as such threads end.
     */
    private static long recorders() {
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(e -> e.getMethodName().equals("startRecording"))).count();
    }

    /**
     * True while at least one such thread is alive; used to wait until a take has fully stopped.
     */
    private static boolean recorderRunning() {
        return recorders() > 0;
    }

    /** Records for about a second and stops; returns the samples recorded. */
    private int record(Act_Record_Voice_New recorder) throws InterruptedException {
        // Zeroes the counter so the returned figure covers only this take.
        given[0] = 0;
        recorder.findViewById(R.id.rl_record).performClick();
        // The pause button becomes visible once recording has begun, so waiting on it sets the
        // start of the one-second take.
        waitFor(() -> recorder.findViewById(R.id.rl_pause).getVisibility() == View.VISIBLE);
        // A real-time sleep, because the fake source paces itself by the wall clock; about 48000
        // samples are read in this second.
        Thread.sleep(1000);
        recorder.findViewById(R.id.rl_pause).performClick();
        // Waits for the recording thread to end, so the file is complete before its length is
        // read.
        waitFor(() -> !recorderRunning());
        return given[0];
    }

    /**
     * The tab index picks the fragment by its position in the fragment manager; the adapter comes
     * from that fragment's rvList.
     */
    private static Adapter_Discuss rows(Act_Discuss screen, int tab) {
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(tab);
        return (Adapter_Discuss) ((RecyclerView) fragment.getView().findViewById(R.id.rvList)).getAdapter();
    }

    @Test
    public void aRecordedVoiceMessageIsSentAndAppearsInTheLists() throws Exception {
        // Opens the discussion lists for product tr-1; the stub server answers for that product.
        ActivityController<Act_Discuss> lists = Robolectric.buildActivity(Act_Discuss.class,
                new Intent(app, Act_Discuss.class).putExtra("product_uuid", "tr-1")).setup().visible();
        // Tab 1 first shows the stub's two entries; the null check covers the time before the
        // fragment's list has an adapter.
        waitFor(() -> rows(lists.get(), 1) != null && rows(lists.get(), 1).getItemCount() == 2);
        // The add button on tab 1 starts Act_SelectType, which is rebuilt next from the intent
        // that was started.
        lists.get().getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.tv_add_conversation).performClick();
        Act_SelectType type = Robolectric.buildActivity(Act_SelectType.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Pausing and stopping the lists lets the later restart and resume reload them with the
        // new entry.
        lists.pause().stop();
        type.findViewById(R.id.tv_type_voice).performClick();
        // Kept so two separate recorder instances and the final receiveResult all use the same
        // request intent.
        Intent recordIntent = shadowOf(type).getNextStartedActivityForResult().intent;
        // Back while recording: the take ends with the screen.
        ActivityController<Act_Record_Voice_New> left = Robolectric.buildActivity(Act_Record_Voice_New.class, recordIntent).setup().visible();
        left.get().findViewById(R.id.rl_record).performClick();
        waitFor(() -> left.get().findViewById(R.id.rl_pause).getVisibility() == View.VISIBLE);
        // The AudioRecord is captured before the screen goes away, so its state can still be
        // checked afterwards.
        AudioRecord microphone = left.get().audioRecord;
        left.get().onBackPressed();
        left.pause().stop().destroy();
        // After back and destroy, the recording thread must end and the AudioRecord must be
        // released to STATE_UNINITIALIZED.
        waitFor(() -> !recorderRunning());
        assertEquals(AudioRecord.STATE_UNINITIALIZED, microphone.getState());
        Act_Record_Voice_New recorder = Robolectric.buildActivity(Act_Record_Voice_New.class, recordIntent).setup().visible().get();

        int samples = record(recorder);
        TextView size = recorder.findViewById(R.id.tv_size_voice);
        assertEquals(View.VISIBLE, size.getVisibility());
        // The size label must show the size prefix once a take is stopped.
        assertTrue(size.getText().toString().startsWith("حجم فایل ایجاد شده :"));
        // 128 kbit/s at 48 kHz is a third of a byte a sample: the whole take is in the file.
        assertTrue(new File(recorder.voicePath).length() >= samples / 3);

        // Registers the file with ShadowMediaPlayer as 2000 ms long with no preparation delay, so
        // playback can start.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.voicePath), new ShadowMediaPlayer.MediaInfo(2000, 0));
        recorder.findViewById(R.id.rl_play).performClick();
        // The play label switching to its stop text shows that playback has started.
        waitFor(() -> "توقف صدا".equals(((TextView) recorder.findViewById(R.id.tv_play)).getText().toString()));
        // Repeat drops the take: the record button returns and the playback row is hidden, ready
        // for a second take.
        recorder.findViewById(R.id.rl_repeat).performClick();
        assertEquals(View.VISIBLE, recorder.findViewById(R.id.rl_record).getVisibility());
        assertEquals(View.GONE, recorder.findViewById(R.id.ll_play).getVisibility());
        samples = record(recorder);
        // The second take overwrites voicePath; its length is kept because the server listing and
        // the download are checked against it.
        long length = new File(recorder.voicePath).length();
        assertTrue(length >= samples / 3);

        recorder.findViewById(R.id.rl_send_voice).performClick();
        // Sending finishes the recorder with a result, which is passed to Act_SelectType by hand
        // because each activity runs under its own controller.
        assertTrue(recorder.isFinishing());
        shadowOf(type).receiveResult(recordIntent, Activity.RESULT_OK, shadowOf(recorder).getResultIntent());
        waitFor(type::isFinishing);
        // The stub's type-3 question list must hold the voice entry label carrying the exact byte
        // count of the sent file.
        assertTrue(StubApiServer.call("get_question", "uuid=u-100&api_token=t-100&product_uuid=tr-1&type=3")
                .contains("پیام صوتی (" + length + " بایت)"));
        // Downloads the uploaded ds-v1.mp3 from the stub server to prove that the bytes sent match
        // the recorded file.
        HttpResponse<byte[]> served = HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(StubApiServer.url() + "files/discuss/ds-v1.mp3")).build(),
                HttpResponse.BodyHandlers.ofByteArray());
        assertArrayEquals(Files.readAllBytes(new File(recorder.voicePath).toPath()), served.body());

        // Restarting the lists triggers a reload: tab 1 grows from 2 to 3 rows, with the new entry
        // first.
        lists.restart().resume();
        waitFor(() -> rows(lists.get(), 1).getItemCount() == 3);
        assertEquals("ds-v1", rows(lists.get(), 1).getData().get(0).getUuid());
        // The creation date must be today in the Persian calendar with Latin digits, yyyy/MM/dd,
        // matching the server's format.
        assertEquals(new SimpleDateFormat("yyyy/MM/dd", new ULocale("en@calendar=persian")).format(new Date()),
                rows(lists.get(), 1).getData().get(0).getCreated_at());
        // Tab 0 also lists the new entry first, among five rows.
        waitFor(() -> rows(lists.get(), 0).getItemCount() == 5 && rows(lists.get(), 0).getData().get(0).getUuid().equals("ds-v1"));
    }

    /** A quick second tap on record starts no second take. */
    @Test
    public void aQuickSecondTapStartsNoSecondTake() {
        // Built with no intent, because only the recording controls are exercised here.
        Act_Record_Voice_New recorder = Robolectric.buildActivity(Act_Record_Voice_New.class).setup().visible().get();
        // Three rounds, so that starting again after a stop also yields a single take.
        for (int take = 0; take < 3; take++) {
            recorder.findViewById(R.id.rl_record).performClick();
            // The second tap comes before the first take's pause button shows, which is where a
            // double start could happen.
            recorder.findViewById(R.id.rl_record).performClick();
            waitFor(() -> recorder.findViewById(R.id.rl_pause).getVisibility() == View.VISIBLE);
            // Exactly one thread may be inside startRecording.
            assertEquals(1, recorders());
            recorder.findViewById(R.id.rl_pause).performClick();
            waitFor(() -> !recorderRunning());
        }
    }

    /** A take that cannot be loaded is not started; closing the screen ends the playback and its time updates. */
    @Test
    public void anUnreadableTakeIsNotStartedAndClosingTheScreenEndsThePlayer() throws Exception {
        ActivityController<Act_Record_Voice_New> screen = Robolectric.buildActivity(Act_Record_Voice_New.class).setup().visible();
        Act_Record_Voice_New recorder = screen.get();
        record(recorder);
        TextView play = recorder.findViewById(R.id.tv_play);
        // Makes ShadowMediaPlayer throw an IOException when this file is set as a data source, so
        // preparation fails.
        ShadowMediaPlayer.addException(DataSource.toDataSource(recorder.voicePath), new IOException("unreadable"));
        recorder.findViewById(R.id.rl_play).performClick();
        // The failed preparation's task has also ended and handed its result to the main looper.
        waitFor(() -> recorder.mediaPlayer == null && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0);
        // After the failure the play label must be back to its idle text.
        assertEquals(app.getString(R.string.voice_play), play.getText().toString());

        // Clears the registered exception, so the same path can now be prepared.
        ShadowMediaPlayer.resetStaticState();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recorder.voicePath), new ShadowMediaPlayer.MediaInfo(2000, 0));
        recorder.findViewById(R.id.rl_play).performClick();
        waitFor(() -> "توقف صدا".equals(play.getText().toString()));
        // A reference is kept because destroying the screen may clear the activity's field.
        MediaPlayer player = recorder.mediaPlayer;
        screen.pause().stop().destroy();
        // END means the player was released on destroy.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        TextView time = recorder.findViewById(R.id.tvchronometer);
        // A sentinel that any later timer tick would overwrite; one second of main-looper time
        // must leave it unchanged.
        time.setText("-");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("-", time.getText().toString());
    }

    @Test
    public void aRefusedUploadKeepsTheScreenAndARefusedSessionLogsOut() throws Exception {
        // A three-byte temp file stands in as a recorded take, so the upload paths can run without
        // recording.
        File voice = File.createTempFile("voice", ".mp3");
        voice.deleteOnExit();
        java.nio.file.Files.write(voice.toPath(), new byte[]{1, 2, 3});
        // The path goes under the myUriVoice extra, as the recorder's result would carry it.
        Intent recorded = new Intent().putExtra("myUriVoice", voice.getPath());
        Act_SelectType type = Robolectric.buildActivity(Act_SelectType.class,
                new Intent(app, Act_SelectType.class).putExtra("product_uuid", "tr-1")).setup().get();
        type.findViewById(R.id.tv_type_voice).performClick();
        // receiveResult needs the very intent that was started for result.
        Intent recordIntent = shadowOf(type).getNextStartedActivityForResult().intent;

        // Makes the stub answer upload_message with HTTP 500.
        StubApiServer.call("__fail", "call=upload_message&code=500");
        shadowOf(type).receiveResult(recordIntent, Activity.RESULT_OK, recorded);
        // Hiding the upload progress view marks the end of the failed attempt.
        waitFor(() -> type.findViewById(R.id.rl_upload).getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        assertFalse(type.isFinishing());
        // A failed upload must neither close the picker nor set the reload flag.
        assertFalse(new ClsSharedPreference(app).getReload());

        // Clears the fault, so the next refusal comes only from the token.
        StubApiServer.call("__reset", "");
        // A token other than the t-100 the stub serves, so the stub refuses the session.
        new ClsSharedPreference(app).set_api_token("t-old");
        shadowOf(type).receiveResult(recordIntent, Activity.RESULT_OK, recorded);
        waitFor(type::isFinishing);
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A refused session sends the user to Splash and clears the signed-in state.
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
    }
}
