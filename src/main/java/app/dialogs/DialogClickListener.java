/*
 * Forwards a view click, together with the dialog captured at construction, to a static handler
 * chosen by caseId. A caseId of 0 goes to DialogManager and any other value goes to
 * WebinarSingleActivity, with the clicked view passed through as received.
 */
package app.dialogs;

import android.app.Dialog;
import android.view.View;

import com.garvidor.barexamlibrary.utils.manager.DialogManager;

import webinar.single.WebinarSingleActivity;

public final class DialogClickListener implements View.OnClickListener {
    public final int caseId;
    public final Dialog dialog;

    public DialogClickListener(Dialog dialog, int caseId) {
        this.caseId = caseId;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (caseId) {
            case 0:
                DialogManager.onDialogButtonClick(dialog, view);
                return;
            default:
                WebinarSingleActivity.onDialogButtonClick(dialog, view);
                return;
        }
    }
}
