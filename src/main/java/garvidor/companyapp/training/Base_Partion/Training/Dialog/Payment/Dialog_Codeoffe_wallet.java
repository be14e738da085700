/*
 * The wallet variant of Dialog_PaymentBase. On each onResume it asks the presenter for the wallet.
 * ResponseWallet stores the top-up URL, shows the formatted balance and reveals the wallet row.
 * tvAddWallet opens that URL, and tvNext, once any shown rules are accepted, pays price from the
 * wallet. price is the price from the intent, or the discounted price after an accepted code.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.R;

/**
 * Wallet payment: shows the balance, tops it up at the page the server names and pays from it;
 * the server refuses a payment beyond the balance.
 */
public class Dialog_Codeoffe_wallet extends Dialog_PaymentBase {

    LinearLayout llMain;
    View llWallet;
    TextView tvWallet;
    /**
     * Null until the first ResponseWallet; until then the top-up button does nothing.
     */
    private String chargeUrl;

    @Override
    Unbinder bind() {
        // As in the online dialog, this runs before injection, so it only touches views.
        Unbinder unbinder = new Dialog_Codeoffe_wallet_ViewBinding(this);
        tvRulesLink.setOnClickListener(new CodeoffWalletClickListener(this, 4));
        tvNext.setText(R.string.payment_wallet);
        return unbinder;
    }

    /** The balance is read again on each return, e.g. from the top-up page. */
    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows onCreate, so the presenter already exists on the first call.
        presenter.getWallet(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 1);
    }

    public void tvNext(View view) {
        // Only price is sent, not codeOff; after an accepted code it already holds the discounted
        // price.
        if (rulesAccepted())
            presenter.submit_payment_wallet(type_param, sharedPreference.get_api_token(), sharedPreference.get_uuid(), uuid_value,
                    "", "", "", price, 0);
    }

    public void tvAddWallet(View view) {
        if (chargeUrl != null)
            openPage(chargeUrl);
    }

    @Override
    public void ResponseWallet(Ser_History_Wallet response) {
        // Replaced on every balance reply, so the latest URL is the one opened.
        chargeUrl = response.getCharge_url();
        // The balance gets the same number formatting as the base price text, in the
        // payment_wallet_balance string.
        tvWallet.setText(getString(R.string.payment_wallet_balance,
                new Number_Formater_Aln().replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(response.getBalance()))));
        // The wallet row stays hidden until a balance has arrived.
        llWallet.setVisibility(View.VISIBLE);
    }

    /**
     * Static click handlers that forward to the instance methods; the view is unused.
     */
    static void exitClick(Dialog_Codeoffe_wallet dialog, View view) {
        dialog.iv_exit(view);
    }

    static void okOffClick(Dialog_Codeoffe_wallet dialog, View view) {
        dialog.tvOkOff(view);
    }

    static void addWalletClick(Dialog_Codeoffe_wallet dialog, View view) {
        dialog.tvAddWallet(view);
    }

    static void nextClick(Dialog_Codeoffe_wallet dialog, View view) {
        dialog.tvNext(view);
    }

    static void rulesLinkClick(Dialog_Codeoffe_wallet dialog, View view) {
        showRules(dialog, dialog.text_rules);
    }
}
