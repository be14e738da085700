/*
 * Dispatches a MediaPlayer completion callback to one of four static handlers. Each handler takes
 * its owning object plus the player, and the case number chosen at construction decides both the
 * handler and the type target is cast to.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;
import com.garvidor.barexamlibrary.ui.view.fragment.ExamFragment;

import ir.welnevo.dictionarymodule.ui.view.fragment.DashBoardFragment;

import garvidor.companyapp.training.Base_Partion.Channel.Adapter.PlayerProvider;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int caseId;
    public final Object target;

    public MediaCompletionListener(int caseId, Object target) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // target is cast to the type the case expects, so pairing a caseId with an object of
        // another type throws ClassCastException when playback completes. For example, caseId 1
        // needs an ExamFragment, and every value outside 0 to 2 falls to PlayerProvider.
        switch (caseId) {
            case 0:
                FullScreenActivity.onMediaCompletion((FullScreenActivity) target, mediaPlayer);
                return;
            case 1:
                ExamFragment.onMediaCompletion((ExamFragment) target, mediaPlayer);
                return;
            case 2:
                DashBoardFragment.onMediaCompletion((DashBoardFragment) target, mediaPlayer);
                return;
            default:
                PlayerProvider.onMediaCompletion((PlayerProvider) target, mediaPlayer);
                return;
        }
    }
}
