/*
 * Routes a MediaPlayer "prepared" callback to one of two static BeatBox.onMediaPrepared handlers,
 * picked by the case number fixed at construction: 0 picks the barexamlibrary handler, and any
 * other value picks the dictionarymodule one.
 */
package app.audio;

import android.media.MediaPlayer;

import com.garvidor.barexamlibrary.utils.music_manager.BeatBox;

public final class BeatBoxPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int caseId;

    public BeatBoxPreparedListener(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.caseId) {
            case 0:
                BeatBox.onMediaPrepared(mediaPlayer);
                return;
            default:
                ir.welnevo.dictionarymodule.utils.music_manager.BeatBox.onMediaPrepared(mediaPlayer);
                return;
        }
    }
}
