package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;

/**
 * Routes the clicks of Dialog_Codeoffe_wallet. Here 0 is exit and 1 is the discount action, the
 * reverse of CodeoffClickListener, so ids cannot be shared between the two.
 */
public final class CodeoffWalletClickListener implements View.OnClickListener {
    // Selects which click handler of the dialog runs
    public final int actionId;
    public final Dialog_Codeoffe_wallet codeoffWallet;

    public CodeoffWalletClickListener(Dialog_Codeoffe_wallet dialog_Codeoffe_wallet, int i) {
        this.actionId = i;
        this.codeoffWallet = dialog_Codeoffe_wallet;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.actionId;
        Dialog_Codeoffe_wallet dialog_Codeoffe_wallet = this.codeoffWallet;
        switch (i) {
            case 0:
                Dialog_Codeoffe_wallet.exitClick(dialog_Codeoffe_wallet, view);
                return;
            case 1:
                Dialog_Codeoffe_wallet.okOffClick(dialog_Codeoffe_wallet, view);
                return;
            case 2:
                Dialog_Codeoffe_wallet.addWalletClick(dialog_Codeoffe_wallet, view);
                return;
            case 3:
                Dialog_Codeoffe_wallet.nextClick(dialog_Codeoffe_wallet, view);
                return;
            // Ids above 3, and negative ids, all reach the rules link handler.
            default:
                Dialog_Codeoffe_wallet.rulesLinkClick(dialog_Codeoffe_wallet, view);
                return;
        }
    }
}
