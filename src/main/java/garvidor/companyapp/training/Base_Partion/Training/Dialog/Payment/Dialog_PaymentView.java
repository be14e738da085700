/*
 * Callbacks from Dialog_PaymentOnlinePresenter to the payment dialogs, for the wallet balance, the
 * discount code (OkOff), online payment and wallet payment. The last three each have a wait pair,
 * success callbacks, a server failure callback carrying the body and an error callback carrying a
 * message.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;

/** What Dialog_PaymentOnlinePresenter reports to the payment dialogs. */
public interface Dialog_PaymentView {
    void ResponseWallet(Ser_History_Wallet response);

    void showWait_OkOff();

    void removeWait_OkOff();

    void submit_payment_OkOff(Ser_applyDiscountCode response);

    void onServerFailure_OkOff(Ser_applyDiscountCode response);

    void onFailure_OkOff(String message);

    void showWait_payment();

    void removeWait_payment();

    /**
     * Dialog_PaymentBase opens the returned URL and closes.
     */
    void submit_payment(Ser_Submit_Payment response);

    /**
     * Dialog_PaymentBase treats this as a finished purchase.
     */
    void submit_payment_code(Ser_Submit_Payment response);

    void onServerFailure_payment(Ser_Submit_Payment response);

    void onFailure_payment(String message);

    void showWait_wallet();

    void removeWait_wallet();

    /**
     * Dialog_PaymentBase completes the purchase only when the body's status is true.
     */
    void show_price_wallet(Ser_Submit_Payment response);

    void onServerFailure_wallet(Ser_Submit_Payment response);

    void onFailure_wallet(String message);
}
