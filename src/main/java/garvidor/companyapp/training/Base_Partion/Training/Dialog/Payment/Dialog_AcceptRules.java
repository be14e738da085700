/*
 * A full-width dialog activity that, once its box is ticked, posts the user's acceptance for
 * product_uuid and type_param with the saved token and uuid. onConfirmClick shows the spinner and
 * subscribes two RulesResponseConsumer objects, the first for the result and the second for
 * errors. Codes 200 and 201 return RESULT_ACCEPTED and close the dialog. A 401 ends the session,
 * and any other outcome shows a toast and leaves the dialog open for another try.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.Unbinder;

import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Asks an enrolled user to accept the course's rules (product_uuid, text_rules, type_param).
 * The acceptance is sent to the server; once stored the dialog answers 100 to its starter.
 */
public class Dialog_AcceptRules extends AppCompatActivity {

    /** The result the training page reloads on. */
    public static final int RESULT_ACCEPTED = 100;

    /**
     * Public so the injection in onCreate can set it; onConfirmClick needs it.
     */
    public RetrofitApiInterface retrofitApiInterface;
    private final CompositeDisposable disposable = new CompositeDisposable();
    private Unbinder unbinder;
    /**
     * Read from the intent extras; each is null if the starter leaves that extra out.
     */
    private String product_uuid, text_rules, type_param;

    CheckBox cbRules;
    TextView tvRulesLink, tvConfirm;
    AVLoadingIndicatorView pbLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_accept_rules);
        // Full width and content height make the activity look like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The view fields are assigned nowhere in this class, so the binding must run before the
        // next line uses tvRulesLink.
        unbinder = new Dialog_AcceptRules_ViewBinding(this);
        tvRulesLink.setOnClickListener(new AcceptRulesClickListener(this, 1));
        ((Global) getApplication()).getGitHubComponent().inject_accept_rules(this);
        product_uuid = getIntent().getStringExtra("product_uuid");
        text_rules = getIntent().getStringExtra("text_rules");
        type_param = getIntent().getStringExtra("type_param");
    }

    void onConfirmClick() {
        // An unticked box sends nothing and leaves the button as it was.
        if (!cbRules.isChecked()) {
            Toast.makeText(this, R.string.payment_rules_needed, Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner stays until one of the two consumers runs; both the response and error paths
        // call waiting(false).
        waiting(true);
        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);
        // accept_rules takes the token before the uuid, unlike certificate_list.
        disposable.add(retrofitApiInterface.accept_rules(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, type_param, BuildConfig.VERSION_CODE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new RulesResponseConsumer(this, 0), new RulesResponseConsumer(this, 1)));
    }

    private void waiting(boolean wait) {
        // INVISIBLE keeps the button's space, so the row does not shift while the spinner shows.
        tvConfirm.setVisibility(wait ? View.INVISIBLE : View.VISIBLE);
        pbLoading.setVisibility(wait ? View.VISIBLE : View.GONE);
    }

    static void onConfirmButtonClick(Dialog_AcceptRules dialog, View view) {
        dialog.onConfirmClick();
    }

    static void onRulesLinkClick(Dialog_AcceptRules dialog, View view) {
        // Shows text_rules in the shared rules popup.
        Dialog_PaymentBase.showRules(dialog, dialog.text_rules);
    }

    /** Stored: the answer goes back to the starter. Otherwise the dialog stays for another try. */
    static void onAcceptRulesResponse(Dialog_AcceptRules dialog, Response response) {
        dialog.waiting(false);
        // Both 200 and 201 count as stored.
        if (response.code() == 200 || response.code() == 201) {
            // The result is set before finish so the starting activity receives 100.
            dialog.setResult(RESULT_ACCEPTED);
            dialog.finish();
        } else if (response.code() == 401) {
            // Clears the saved session and restarts the app from Splash.
            Dialog_PaymentBase.logOut(dialog);
        } else {
            // The box stays ticked and the button returns, so the user can confirm again.
            Toast.makeText(dialog, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        }
    }

    static void onAcceptRulesError(Dialog_AcceptRules dialog, Throwable error) {
        dialog.waiting(false);
        // Network errors get a different message from server failures.
        Toast.makeText(dialog, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        // The request is disposed before unbinding, so no late response touches unbound views.
        disposable.dispose();
        unbinder.unbind();
        super.onDestroy();
    }
}
