/*
 * Streams one audio link with a MediaPlayer inside an activity. The player is prepared
 * asynchronously, so taps do nothing until onPrepared sets prepared, and then playback starts by
 * itself through togglePlay. showState redraws the button label and the state text after every
 * toggle and at completion. onDestroy releases the player.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Dialog;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;

/** Plays the voice whose link the opener stored with setLinkVoiceComment; a tap pauses or resumes it. */
public class Dialog_Play_Voice extends AppCompatActivity {

    private MediaPlayer mediaPlayer;
    /**
     * Set only in the prepared callback. It guards every start and pause, since MediaPlayer
     * rejects those calls before preparation.
     */
    private boolean prepared;
    private TextView tvPlay, tvState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_play_voice);
        String link = new ClsSharedPreference(this).getLinkVoiceComment();
        ((TextView) findViewById(R.id.tv_voice_link)).setText(link);
        tvPlay = findViewById(R.id.tv_voice_play);
        tvState = findViewById(R.id.tv_voice_state);
        findViewById(R.id.tv_voice_close).setOnClickListener(v -> finish());
        tvPlay.setOnClickListener(v -> togglePlay());

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(player -> {
            prepared = true;
            togglePlay();
        });
        mediaPlayer.setOnCompletionListener(player -> showState());
        try {
            // If setDataSource throws, prepared never becomes true, so the play button stays inert
            // and only the error text shows.
            mediaPlayer.setDataSource(link);
            mediaPlayer.prepareAsync();
            tvState.setText(R.string.loading);
        } catch (IOException e) {
            tvState.setText(R.string.voice_error);
        }
    }

    private void togglePlay() {
        if (!prepared)
            return;
        if (mediaPlayer.isPlaying())
            mediaPlayer.pause();
        else
            mediaPlayer.start();
        showState();
    }

    private void showState() {
        boolean playing = mediaPlayer.isPlaying();
        tvPlay.setText(playing ? R.string.voice_pause : R.string.voice_play);
        // getDuration is in milliseconds, so dividing by 1000 gives whole seconds: for example,
        // 95400 ms shows as 95.
        tvState.setText(getString(playing ? R.string.voice_playing : R.string.voice_stopped, mediaPlayer.getDuration() / 1000));
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources, even while preparation is still running.
        mediaPlayer.release();
        super.onDestroy();
    }
}
