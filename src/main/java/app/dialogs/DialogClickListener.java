package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.garvidor.barexamlibrary.utils.manager.DialogManager;

import webinar.single.WebinarSingleActivity;

/**
 * Each button of a Dialog gets one of these. caseId 0 routes to DialogManager and any other value
 * to WebinarSingleActivity, with the dialog and the clicked view.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int caseId;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int i) {
        this.caseId = i;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        Dialog dialog = this.dialog;
        switch (i) {
            case 0:
                DialogManager.onDialogButtonClick(dialog, view);
                return;
            default:
                WebinarSingleActivity.onDialogButtonClick(dialog, view);
                return;
        }
    }
}
