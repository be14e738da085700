package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;

/**
 * One listener class shared by two views of Dialog_AcceptRules; actionId fixes which handler runs.
 */
public final class AcceptRulesClickListener implements View.OnClickListener {
    // Selects which click handler of the dialog runs
    public final int actionId;
    public final Dialog_AcceptRules acceptRules;

    public AcceptRulesClickListener(Dialog_AcceptRules dialog_AcceptRules, int i) {
        this.actionId = i;
        this.acceptRules = dialog_AcceptRules;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Dialog_AcceptRules dialog_AcceptRules = this.acceptRules;
        switch (i) {
            case 0:
                Dialog_AcceptRules.onConfirmButtonClick(dialog_AcceptRules, view);
                return;
            // Every id other than 0, not only 1, reaches the rules link handler.
            default:
                Dialog_AcceptRules.onRulesLinkClick(dialog_AcceptRules, view);
                return;
        }
    }
}
