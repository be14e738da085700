/*
 * Routes a click to one of five static handlers of Dialog_Codeoffe_wallet, picked by the actionId
 * given at construction, so one listener class serves every clickable action of that dialog and
 * passes the clicked view through unchanged.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;

public final class CodeoffWalletClickListener implements View.OnClickListener {
    // Selects which click handler of the dialog runs
    public final int actionId;
    public final Dialog_Codeoffe_wallet codeoffWallet;

    public CodeoffWalletClickListener(Dialog_Codeoffe_wallet codeoffWallet, int actionId) {
        this.actionId = actionId;
        this.codeoffWallet = codeoffWallet;
    }

    @Override
    public final void onClick(View view) {
        // Ids 0 to 3 each map to one handler; any other value, for example 4 or -1, falls through
        // to rulesLinkClick.
        switch (actionId) {
            case 0:
                Dialog_Codeoffe_wallet.exitClick(codeoffWallet, view);
                return;
            case 1:
                Dialog_Codeoffe_wallet.okOffClick(codeoffWallet, view);
                return;
            case 2:
                Dialog_Codeoffe_wallet.addWalletClick(codeoffWallet, view);
                return;
            case 3:
                Dialog_Codeoffe_wallet.nextClick(codeoffWallet, view);
                return;
            default:
                Dialog_Codeoffe_wallet.rulesLinkClick(codeoffWallet, view);
                return;
        }
    }
}
