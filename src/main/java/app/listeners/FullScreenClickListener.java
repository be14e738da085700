package app.listeners;

import android.view.View;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;

/**
 * One click listener serves several FullScreenActivity buttons. caseId 0 routes to onCloseClick
 * and 1 to onPlayPauseClick.
 */
public final class FullScreenClickListener implements View.OnClickListener {
    public final int caseId;
    public final FullScreenActivity activity;

    public FullScreenClickListener(FullScreenActivity fullScreenActivity, int i) {
        this.caseId = i;
        this.activity = fullScreenActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        FullScreenActivity fullScreenActivity = this.activity;
        switch (i) {
            case 0:
                FullScreenActivity.onCloseClick(fullScreenActivity, view);
                return;
            case 1:
                FullScreenActivity.onPlayPauseClick(fullScreenActivity, view);
                return;
            // Any other caseId reaches onFullScreenClick, so an unknown id still triggers a
            // handler.
            default:
                FullScreenActivity.onFullScreenClick(fullScreenActivity, view);
                return;
        }
    }
}
