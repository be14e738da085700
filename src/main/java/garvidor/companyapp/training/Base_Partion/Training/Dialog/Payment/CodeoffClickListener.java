package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;

/**
 * Routes the clicks of Dialog_Codeoff. Ids 0 to 2 are explicit, and the numbering differs from
 * CodeoffWalletClickListener.
 */
public final class CodeoffClickListener implements View.OnClickListener {
    // Selects which click handler of the dialog runs
    public final int actionId;
    public final Dialog_Codeoff codeoff;

    public CodeoffClickListener(Dialog_Codeoff dialog_Codeoff, int i) {
        this.actionId = i;
        this.codeoff = dialog_Codeoff;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Dialog_Codeoff dialog_Codeoff = this.codeoff;
        switch (i) {
            case 0:
                Dialog_Codeoff.onOkOffClick(dialog_Codeoff, view);
                return;
            case 1:
                Dialog_Codeoff.onNextClick(dialog_Codeoff, view);
                return;
            case 2:
                Dialog_Codeoff.onExitClick(dialog_Codeoff, view);
                return;
            // Any id outside 0 to 2 falls through to the rules link handler, so an unknown id
            // never throws.
            default:
                Dialog_Codeoff.onRulesLinkClick(dialog_Codeoff, view);
                return;
        }
    }
}
