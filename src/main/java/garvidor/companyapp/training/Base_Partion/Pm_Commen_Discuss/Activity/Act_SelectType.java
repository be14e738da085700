/*
 * Starts the voice recorder. When the recorder returns OK with a "myUriVoice" path, uploads that
 * file through UploadMessagePresenter as a voice message, together with the stored token and user
 * uuid. The activity is both the presenter's view and the upload's progress callback: showWait and
 * removeWait toggle the upload panel and the voice button, and onProgressUpdate and onFinish drive
 * the bar. A true status sets the shared reload flag and closes the screen; SetLogOut clears the
 * session and restarts from Splash.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.rey.material.widget.ProgressView;

import java.io.File;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.UploadMessagePresenter;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage.UploadMessageView;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.ProgressRequestBody;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;

/**
 * Chooses the kind of a new message for the discussions of "product_uuid" (or "webinar_uuid"). A
 * voice message is recorded by Act_Record_Voice_New and sent from here; once stored, the lists are
 * asked to reload.
 */
public class Act_SelectType extends AppCompatActivity implements UploadMessageView, ProgressRequestBody.UploadCallbacks {

    /**
     * Tags the recorder's result; onActivityResult ignores any other request code.
     */
    private static final int REQUEST_VOICE = 1;
    /**
     * Message type code sent with every upload from this screen.
     */
    private static final int TYPE_VOICE = 2;

    /**
     * Filled by inject_select_type. It must be set before the presenter is built, which onCreate
     * ensures by injecting first.
     */
    public RetrofitApiInterface apiInterface;
    private UploadMessagePresenter presenter;
    private ClsSharedPreference sharedPreference;
    private View rlUpload, tvVoice;
    private ProgressView pvUpload;
    private TextView tvPercentage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_type);
        ((Global) getApplication()).getGitHubComponent().inject_select_type(this);
        sharedPreference = new ClsSharedPreference(this);
        presenter = new UploadMessagePresenter(apiInterface, this);
        rlUpload = findViewById(R.id.rl_upload);
        pvUpload = findViewById(R.id.pv_upload);
        tvPercentage = findViewById(R.id.tv_upload_percentage);
        tvVoice = findViewById(R.id.tv_type_voice);
        tvVoice.setOnClickListener(v -> startActivityForResult(new Intent(this, Act_Record_Voice_New.class), REQUEST_VOICE));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled recording, a non-OK result or missing data uploads nothing.
        if (requestCode == REQUEST_VOICE && resultCode == RESULT_OK && data != null) {
            // Both uuid extras come from this screen's intent; getStringExtra yields null for
            // whichever one was not supplied.
            presenter.upload_message(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                    getIntent().getStringExtra("product_uuid"), getIntent().getStringExtra("webinar_uuid"), TYPE_VOICE,
                    new File(data.getStringExtra("myUriVoice")), this);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showWait() {
        // Disabling the voice option keeps a second recording from starting while this upload
        // runs.
        tvVoice.setEnabled(false);
        rlUpload.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        tvVoice.setEnabled(true);
        rlUpload.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Message_Store response) {
        Toast.makeText(this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
        // The server message is shown for both outcomes; only a true status reloads and closes.
        if (response.isStatus()) {
            sharedPreference.setReload(true);
            finish();
        }
    }

    @Override
    public void onFailure(String appErrorMessage) {
        // A generic string is shown, not the throwable's message.
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure(Ser_Message_Store response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        sharedPreference.logoutUser();
        // NEW_TASK with CLEAR_TASK empties the back stack, so Back cannot return to screens of the
        // ended session.
        startActivity(new Intent(this, Splash.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        Toast.makeText(this, R.string.logout_done, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onProgressUpdate(int percentage) {
        // ProgressView takes 0 to 1, so 45 percent, for example, becomes 0.45.
        pvUpload.setProgress(percentage / 100F);
        tvPercentage.setText(percentage + "%");
    }

    @Override
    public void onError() {
        // the request's own failure is shown by onFailure
    }

    @Override
    public void onFinish() {
        // Fills the bar at the end, even if the last update stopped short of 100.
        pvUpload.setProgress(1F);
    }
}
