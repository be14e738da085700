/*
 * Routes a click to one of two static handlers of Dialog_AcceptRules, chosen by the actionId fixed
 * at construction, so one listener class can serve both actions of that dialog.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;

public final class AcceptRulesClickListener implements View.OnClickListener {
    // Selects which click handler of the dialog runs
    public final int actionId;
    public final Dialog_AcceptRules acceptRules;

    public AcceptRulesClickListener(Dialog_AcceptRules acceptRules, int actionId) {
        this.actionId = actionId;
        this.acceptRules = acceptRules;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects onConfirmButtonClick; every other id, such as 1 or -1, runs
        // onRulesLinkClick.
        switch (actionId) {
            case 0:
                Dialog_AcceptRules.onConfirmButtonClick(acceptRules, view);
                return;
            default:
                Dialog_AcceptRules.onRulesLinkClick(acceptRules, view);
                return;
        }
    }
}
