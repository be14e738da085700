/*
 * Routes a click to one of four static handlers of Dialog_Codeoff, picked by the actionId fixed at
 * construction, so a single listener class covers every clickable action of that dialog.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;

public final class CodeoffClickListener implements View.OnClickListener {
    // Selects which click handler of the dialog runs
    public final int actionId;
    public final Dialog_Codeoff codeoff;

    public CodeoffClickListener(Dialog_Codeoff codeoff, int actionId) {
        this.actionId = actionId;
        this.codeoff = codeoff;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0, 1 and 2 map to fixed handlers; any other value, for example 3 or -1, falls
        // through to onRulesLinkClick.
        switch (actionId) {
            case 0:
                Dialog_Codeoff.onOkOffClick(codeoff, view);
                return;
            case 1:
                Dialog_Codeoff.onNextClick(codeoff, view);
                return;
            case 2:
                Dialog_Codeoff.onExitClick(codeoff, view);
                return;
            default:
                Dialog_Codeoff.onRulesLinkClick(codeoff, view);
                return;
        }
    }
}
