/*
 * Forwards a click to one of two instance methods on the held payment dialog, chosen by the type
 * fixed at construction, and passes the clicked view through unchanged.
 */
package payment.dialog;

import android.view.View;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;

public final class PaymentDialogClickListener implements View.OnClickListener {
    public final int type;
    public final Dialog_Peyment dialog;

    /**
     * The arguments arrive as dialog then type, the reverse of the field order.
     */
    public PaymentDialogClickListener(Dialog_Peyment dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Only type 0 reaches CvPay; every other value, including negatives, goes to CvWallet.
        switch (type) {
            case 0:
                dialog.CvPay(view);
                break;
            default:
                dialog.CvWallet(view);
                break;
        }
    }
}
