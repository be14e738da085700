/*
 * A form screen where the user enters a name and a national code, accepts the rules, and submits a
 * certificate request for the product whose uuid came in the launching intent. onCreate binds the
 * views, then injects the Retrofit interface through the app component, then builds a
 * CertificateCreatePresenter with this activity as both its result view and its unauthorized view.
 * The presenter reports back through showWait/removeWait, Response and the failure callbacks. On
 * success a dialog offers to open the request list, and the logout callbacks clear the session and
 * restart from Splash in a fresh task.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.Create;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wang.avi.AVLoadingIndicatorView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Act_CertificateReq_List;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Act_Certificate_Create extends AppCompatActivity implements CertificateCreateView, UnauthorizedView {
    public AVLoadingIndicatorView loadingView;
    public RetrofitApiInterface retrofitApi;
    public EditText nameInput, nationalCodeInput;
    public TextView titleText, submitText;
    public CheckBox ruleCheckBox;
    private ClsSharedPreference sharedPreference;
    private CertificateCreatePresenter certificateCreatePresenter;
    private Context contInst;
    /**
     * Shared by the rules dialog and the success dialog; the dismiss handlers close whichever one
     * was created last.
     */
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Taken from the launching intent's "product_uuid" extra and sent unchanged with the
     * submission; it stays null if the extra is missing.
     */
    private String product_uuid;


    @Override
    public final void attachBaseContext(Context newBase) {
        // Wrapping the base context routes view inflation for every layout in this activity
        // through ViewPump interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_create);
        _bindViews();
        contInst = Act_Certificate_Create.this;
        sharedPreference = new ClsSharedPreference(contInst);
        ((Global) getApplication()).getGitHubComponent().inject_certificate_create(Act_Certificate_Create.this);
        certificateCreatePresenter = new CertificateCreatePresenter(retrofitApi, this, contInst, this);

        product_uuid = getIntent().getStringExtra("product_uuid");
        String title = getIntent().getStringExtra("title");
        // A null title leaves the layout's own text in place.
        if (title != null) {
            titleText.setText(title + "");
        }
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        {
            // The session is cleared before Splash starts; NEW_TASK combined with CLEAR_TASK
            // removes this activity and the rest of the back stack.
            sharedPreference.logoutUser();
            Intent intent = new Intent(contInst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(intent);
            Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onServerFailure(Ser_Message_Store body) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change body) {
        {
            sharedPreference.logoutUser();
            Intent intent = new Intent(contInst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(intent);
            Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void Response(Ser_Message_Store body) {
        // Only a true status opens the dialog, and the server's message replaces the default text
        // when it is non-empty. Otherwise the server message is shown in a toast.
        if (body.isStatus()) {
            Dialog_CustomeInst = new Dialog_Custom(contInst, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirming opens the request list and finishes this form, so Back does not
                    // return to the submitted form.
                    Dialog_CustomeInst.dismiss();
                    startActivity(new Intent(contInst, Act_CertificateReq_List.class));
                    finish();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Dialog_CustomeInst.dismiss();
                }
            });
            Dialog_CustomeInst.setCanceledOnTouchOutside(false);
            Dialog_CustomeInst.setCancelable(true);
            Dialog_CustomeInst.setTitle("ثبت درخواست");
            String message = "درخواست شما با موفقیت ثبت شد";
            if (body.getMessage() != null && body.getMessage().length() > 0) {
                message = body.getMessage();
            }
            Dialog_CustomeInst.setMessag(message);
            Dialog_CustomeInst.setOkText("مشاهده درخواست ها");
            Dialog_CustomeInst.setCancelText("");

            Dialog_CustomeInst.show();
        } else {
            Toast.makeText(contInst, "" + body.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void Responce_logout(Ser_Status_Change body) {
        // Same restart as the other logout handlers, but any exception thrown while clearing the
        // session or starting Splash is caught and printed.
        try {
            sharedPreference.logoutUser();
            Intent intent = new Intent(contInst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            contInst.startActivity(intent);
            Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void removeWait() {
        loadingView.setVisibility(View.GONE);
        submitText.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void showWait() {
        loadingView.setVisibility(View.VISIBLE);
        // INVISIBLE keeps the submit text's space so the layout does not shift while the indicator
        // shows; removeWait reverses both changes.
        submitText.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void SetLogOut() {

        // The logout request is only started here. The local logout and the restart to Splash
        // follow at once, without waiting for its result.
        certificateCreatePresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidDeviceId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        finish();

    }

    @Override
    protected void onDestroy() {
        // The presenter's onDestroy runs before the activity's own teardown.
        certificateCreatePresenter.onDestroy();
        super.onDestroy();
    }

    private void _bindViews() {
        nameInput = findViewById(R.id.etName);
        nationalCodeInput = findViewById(R.id.etNationalCode);
        titleText = findViewById(R.id.tv_title);
        loadingView = findViewById(R.id.AVLoading);
        submitText = findViewById(R.id.tv_submit);
        ruleCheckBox = findViewById(R.id.cbRule);
        // Click handlers are method references that forward to back, tvRules and tv_submit.
        findViewById(R.id.iv_back).setOnClickListener(this::goBack);
        findViewById(R.id.tvRules).setOnClickListener(this::showRules);
        findViewById(R.id.tv_submit).setOnClickListener(this::submitForm);
    }

    public void back() {
        this.finish();
    }

    public void tvRules() {
        Dialog_CustomeInst = new Dialog_Custom(contInst, this::closeRulesDialog, this::closeRulesDialogCancel);
        Dialog_CustomeInst.setCanceledOnTouchOutside(false);
        Dialog_CustomeInst.setCancelable(true);
        Dialog_CustomeInst.setTitle("قوانین");
        // The rules text is read from the config cached in preferences each time the dialog opens.
        Dialog_CustomeInst.setMessag("" + sharedPreference.getSortConfigs().getSettings().getGeneral().getCertificate_rules());
        Dialog_CustomeInst.setOkText("بستن");
        Dialog_CustomeInst.setCancelText("");
        Dialog_CustomeInst.show();
    }

    public void tv_submit() {
        try {
            // Without a connection only a toast is shown. With one, validate shows its own toast
            // on failure, so the presenter is called only for valid input; any exception is caught
            // and printed.
            if (Global.NetworkConnection()) {
                if (validate()) {

                    certificateCreatePresenter.submitCertificates(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, nameInput.getText().toString(), nationalCodeInput.getText().toString(), 0);

                }

            } else {
                Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks run in order and only the first failure is reported: the rules box, then a non-empty
     * name, then a national code of at least three characters. For example, a checked box, name
     * "A" and code "12" fail on the code. Input is not trimmed, so spaces count as characters.
     */
    public boolean validate() {
        boolean valid = false;
        String name = nameInput.getText().toString();
        String nationalCode = nationalCodeInput.getText().toString();
        boolean checked = ruleCheckBox.isChecked();
        String message = "";
        if (!checked) {
            message = "پذیرش قوانین الزامیست";
        } else if (!name.isEmpty() && name.length() >= 1) {
            if (!nationalCode.isEmpty() && nationalCode.length() >= 3) {
                valid = true;
            } else {
                message = "لطفا کد ملی خود را بررسی کنید";
            }
        } else {
            message = "لطفا نام خود را بررسی کنید";
        }
        if (!valid) {
            Toast.makeText(contInst, message, Toast.LENGTH_SHORT).show();
        }
        return valid;
    }

    private void goBack(View view) {
        back();
    }

    private void showRules(View view) {
        tvRules();
    }

    private void submitForm(View view) {
        tv_submit();
    }

    /**
     * Both dialog buttons only dismiss the rules dialog.
     */
    private void closeRulesDialog(View view) {
        Dialog_CustomeInst.dismiss();
    }

    private void closeRulesDialogCancel(View view) {
        Dialog_CustomeInst.dismiss();
    }
}
