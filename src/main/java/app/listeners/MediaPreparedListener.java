/*
 * Sends a MediaPlayer "prepared" callback to FullScreenActivity when caseId is 0 and to
 * DashBoardFragment for any other value, passing along target and the player.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;

import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardFragment;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int caseId;
    public final Object target;

    public MediaPreparedListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // target must match the type of the chosen case, or the cast throws ClassCastException
        // once preparation finishes.
        switch (caseId) {
            case 0:
                FullScreenActivity.onMediaPrepared((FullScreenActivity) target, mediaPlayer);
                return;
            default:
                DashBoardFragment.onMediaPrepared((DashBoardFragment) target, mediaPlayer);
                return;
        }
    }
}
