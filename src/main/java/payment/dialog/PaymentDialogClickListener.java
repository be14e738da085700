package payment.dialog;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;

/**
 * Routes a click to one of two Dialog_Peyment handlers, chosen by the type fixed at construction.
 */
public final class PaymentDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog_Peyment dialog;

    public PaymentDialogClickListener(Dialog_Peyment dialog_Peyment, int i) {
        this.type = i;
        this.dialog = dialog_Peyment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        Dialog_Peyment dialog_Peyment = this.dialog;
        // Only type 0 reaches CvPay; every other value, including negatives, goes to CvWallet.
        switch (i) {
            case 0:
                dialog_Peyment.CvPay(view);
                break;
            default:
                dialog_Peyment.CvWallet(view);
                break;
        }
    }
}
