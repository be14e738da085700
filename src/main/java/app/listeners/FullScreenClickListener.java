/*
 * Lets one click-listener class serve several buttons of a FullScreenActivity. The case number
 * fixed at construction picks the static handler, which receives the stored activity and the
 * clicked view. Case 0 calls onCloseClick, case 1 calls onPlayPauseClick, and any other value
 * calls onFullScreenClick.
 */
package app.listeners;

import android.view.View;

import com.garvidor.barexamlibrary.ui.view.activity.FullScreenActivity;

public final class FullScreenClickListener implements View.OnClickListener {
    public final int caseId;
    public final FullScreenActivity activity;

    public FullScreenClickListener(FullScreenActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                FullScreenActivity.onCloseClick(activity, view);
                return;
            case 1:
                FullScreenActivity.onPlayPauseClick(activity, view);
                return;
            default:
                FullScreenActivity.onFullScreenClick(activity, view);
                return;
        }
    }
}
