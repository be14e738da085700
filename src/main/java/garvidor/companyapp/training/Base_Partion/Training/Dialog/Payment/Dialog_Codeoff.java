/*
 * The online payment variant of Dialog_PaymentBase. bind sets up its own view binding and labels
 * tvNext for online payment. Once any shown rules are accepted, tvNext submits type_param,
 * uuid_value and codeOff through the presenter. Its static handlers forward clicks to the base
 * methods.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.view.View;

import butterknife.Unbinder;

import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;
import garvidor.companyapp.training.R;

/** Online payment: tvNext sends the purchase (with the accepted discount code) to the gateway. */
public class Dialog_Codeoff extends Dialog_PaymentBase {

    @Override
    Unbinder bind() {
        // The base onCreate calls bind before injection, so presenter and sharedPreference are
        // still unset here.
        Unbinder unbinder = new Dialog_Codeoff_ViewBinding(this);
        tvRulesLink.setOnClickListener(new CodeoffClickListener(this, 3));
        tvNext.setText(R.string.payment_online);
        return unbinder;
    }

    public void tvNext(View view) {
        // price is not sent; codeOff is empty unless submit_payment_OkOff accepted a code.
        if (rulesAccepted())
            presenter.submit_payment_online(type_param, sharedPreference.get_api_token(), sharedPreference.get_uuid(), uuid_value,
                    codeOff, 0, "", "", "", "", "", 0);
    }

    /** The online dialog asks for no wallet. */
    @Override
    public void ResponseWallet(Ser_History_Wallet response) {
    }

    static void onOkOffClick(Dialog_Codeoff dialog, View view) {
        dialog.tvOkOff(view);
    }

    static void onNextClick(Dialog_Codeoff dialog, View view) {
        dialog.tvNext(view);
    }

    static void onExitClick(Dialog_Codeoff dialog, View view) {
        dialog.iv_exit(view);
    }

    static void onRulesLinkClick(Dialog_Codeoff dialog, View view) {
        showRules(dialog, dialog.text_rules);
    }
}
