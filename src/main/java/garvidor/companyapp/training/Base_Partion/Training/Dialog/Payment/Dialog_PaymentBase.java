package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_applyDiscountCode;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * What the online and the wallet payment dialogs share: started with uuid_value, price,
 * type_param, has_rules_in_buy and text_rules, they show the price, apply a discount code, hold
 * the rules row and report a completed purchase through setBuycourse, which the training page
 * reloads on.
 */
public abstract class Dialog_PaymentBase extends AppCompatActivity implements Dialog_PaymentView, UnauthorizedView {

    public RetrofitApiInterface retrofitApiInterface;
    Dialog_PaymentOnlinePresenter presenter;
    ClsSharedPreference sharedPreference;
    /** price is what is to be paid: the new price once the server accepts a code (codeOff). */
    String uuid_value, price, type_param, text_rules;
    String codeOff = "";
    private Unbinder unbinder;

    RelativeLayout root;
    TextView tvPrice, tvNext, tvPersentOff, tvPriceOff, tvOkOff, tvRulesLink;
    AVLoadingIndicatorView pb_payment, pb_do;
    EditText edtOff;
    View llRules;
    CheckBox cbRules;

    /** Binds the dialog's views through its ViewBinding and registers its rules link click. */
    abstract Unbinder bind();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_payment);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        unbinder = bind();
        ((Global) getApplication()).getGitHubComponent().inject_payment(this);
        sharedPreference = new ClsSharedPreference(this);
        presenter = new Dialog_PaymentOnlinePresenter(retrofitApiInterface, this, this);
        uuid_value = getIntent().getStringExtra("uuid_value");
        price = getIntent().getStringExtra("price");
        type_param = getIntent().getStringExtra("type_param");
        text_rules = getIntent().getStringExtra("text_rules");
        tvPrice.setText(money(price));
        llRules.setVisibility(getIntent().getBooleanExtra("has_rules_in_buy", false) ? View.VISIBLE : View.GONE);
    }

    String money(String amount) {
        return getString(R.string.payment_toman, new Number_Formater_Aln().replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(amount)));
    }

    void toast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /** When the rules row shows, paying waits for its box to be ticked. */
    boolean rulesAccepted() {
        if (llRules.getVisibility() == View.VISIBLE && !cbRules.isChecked()) {
            toast(getString(R.string.payment_rules_needed));
            return false;
        }
        return true;
    }

    public void tvOkOff(View view) {
        String code = edtOff.getText().toString().trim();
        if (code.isEmpty())
            toast(getString(R.string.payment_code_empty));
        else
            presenter.show_OkOff(sharedPreference.get_api_token(), sharedPreference.get_uuid(), code, "", uuid_value, type_param, 0);
    }

    public void iv_exit(View view) {
        finish();
    }

    static void showRules(Activity activity, String text) {
        Dialog_Custom[] dialog = new Dialog_Custom[1];
        dialog[0] = new Dialog_Custom(activity, v -> dialog[0].dismiss(), null);
        dialog[0].setTitle(activity.getString(R.string.payment_rules_title));
        dialog[0].setMessag(text);
        dialog[0].setOkText(activity.getString(R.string.payment_rules_close));
        dialog[0].show();
    }

    /** The session is over: it is dropped here and the app starts again from Splash. */
    static void logOut(Activity activity) {
        new ClsSharedPreference(activity).logoutUser();
        Intent intent = new Intent(activity, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        Toast.makeText(activity, R.string.logout_done, Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    /** Opens a page the server names (the gateway, the wallet top-up) outside the app. */
    void openPage(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** The purchase is done: the training page reloads when it comes back. */
    void purchased(String message) {
        sharedPreference.setBuycourse(true);
        toast(message);
        finish();
    }

    private void waiting(View button, View progress, boolean wait) {
        button.setVisibility(wait ? View.INVISIBLE : View.VISIBLE);
        progress.setVisibility(wait ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWait_OkOff() {
        waiting(tvOkOff, pb_do, true);
    }

    @Override
    public void removeWait_OkOff() {
        waiting(tvOkOff, pb_do, false);
    }

    /** A refused code leaves the price as it was. */
    @Override
    public void submit_payment_OkOff(Ser_applyDiscountCode response) {
        if (!response.isStatus()) {
            toast(response.getMessage());
            return;
        }
        codeOff = edtOff.getText().toString().trim();
        price = response.getPrice();
        tvPersentOff.setText(getString(R.string.payment_percent_off, new Number_Formater_Aln().replaceEngToArb(String.valueOf(response.getPercent()))));
        tvPriceOff.setText(money(response.getPrice()));
        tvPersentOff.setVisibility(View.VISIBLE);
        tvPriceOff.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure_OkOff(Ser_applyDiscountCode response) {
        toast(getString(R.string.error_server_Failure));
    }

    @Override
    public void onFailure_OkOff(String message) {
        toast(getString(R.string.errorserver));
    }

    @Override
    public void showWait_payment() {
        waiting(tvNext, pb_payment, true);
    }

    @Override
    public void removeWait_payment() {
        waiting(tvNext, pb_payment, false);
    }

    /** 200: the payment waits at the gateway page the server names. */
    @Override
    public void submit_payment(Ser_Submit_Payment response) {
        openPage(response.getUrl());
        finish();
    }

    /** 201: the server took the payment without a gateway. */
    @Override
    public void submit_payment_code(Ser_Submit_Payment response) {
        purchased(response.getMessage());
    }

    @Override
    public void onServerFailure_payment(Ser_Submit_Payment response) {
        toast(getString(R.string.error_server_Failure));
    }

    @Override
    public void onFailure_payment(String message) {
        toast(getString(R.string.errorserver));
    }

    @Override
    public void showWait_wallet() {
        waiting(tvNext, pb_payment, true);
    }

    @Override
    public void removeWait_wallet() {
        waiting(tvNext, pb_payment, false);
    }

    /** A refused wallet payment (too little balance) keeps the dialog open. */
    @Override
    public void show_price_wallet(Ser_Submit_Payment response) {
        if (response.isStatus())
            purchased(response.getMessage());
        else
            toast(response.getMessage());
    }

    @Override
    public void onServerFailure_wallet(Ser_Submit_Payment response) {
        toast(getString(R.string.error_server_Failure));
    }

    @Override
    public void onFailure_wallet(String message) {
        toast(getString(R.string.errorserver));
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    /** SetLogOut sent this logout and has already ended the session here. */
    @Override
    public void Responce_logout(Ser_Status_Change response) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
    }

    @Override
    public void onFailure_logout(String message) {
    }

    @Override
    public void SetLogOut() {
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidDeviceId(), Global.getMacAddr(), 0);
        logOut(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }
}
