package app.listeners;

import android.media.MediaPlayer;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;

import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardFragment;

/**
 * caseId 0 expects a FullScreenActivity and any other value a DashBoardFragment. A wrong pairing
 * fails with ClassCastException only when the player becomes prepared.
 */
public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int caseId;
    public final Object target;

    public MediaPreparedListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                FullScreenActivity.onMediaPrepared((FullScreenActivity) obj, mediaPlayer);
                return;
            default:
                DashBoardFragment.onMediaPrepared((DashBoardFragment) obj, mediaPlayer);
                return;
        }
    }
}
