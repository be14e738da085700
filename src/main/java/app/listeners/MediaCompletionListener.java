package app.listeners;

import android.media.MediaPlayer;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;
import com.garvidor.barexamlibrary.ui.view.fragment.ExamFragment;

import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardFragment;

import garvidor.companyapp.training.Base_Partion.Channel.Adapter.PlayerProvider;

/**
 * One completion listener serves four targets. caseId chooses the handler, and target is cast to
 * that handler's type, so a mismatched pair throws only when playback completes.
 */
public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int caseId;
    public final Object target;

    public MediaCompletionListener(int i, Object obj) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        int i = this.caseId;
        Object obj = this.target;
        switch (i) {
            case 0:
                FullScreenActivity.onMediaCompletion((FullScreenActivity) obj, mediaPlayer);
                return;
            case 1:
                ExamFragment.onMediaCompletion((ExamFragment) obj, mediaPlayer);
                return;
            case 2:
                DashBoardFragment.onMediaCompletion((DashBoardFragment) obj, mediaPlayer);
                return;
            // Every caseId outside 0 to 2 falls through to PlayerProvider.
            default:
                PlayerProvider.onMediaCompletion((PlayerProvider) obj, mediaPlayer);
                return;
        }
    }
}
