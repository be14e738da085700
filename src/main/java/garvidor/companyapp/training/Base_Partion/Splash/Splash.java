/*
 * Launch screen that fetches the app's configs, stores them in ClsSharedPreference and then moves
 * on to Act_Main. loadConfigs checks the network, shows the spinner and subscribes to get_configs
 * on the io scheduler, handling the reply on the main thread. A 200 with a body is stored and
 * opens the home screen; anything else shows an error with a retry that runs loadConfigs again.
 * GetConfigs lets other code read the stored list without this activity.
 */
package garvidor.companyapp.training.Base_Partion.Splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Context;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_Configs;
import garvidor.companyapp.training.BuildConfig;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;

/**
 * The launcher. Loads the app's configs and settings from the server, stores them, then opens the
 * home screen, handing on a link (type_link, value_link) that started it.
 */
public class Splash extends AppCompatActivity {

    /**
     * Holds the config request so onDestroy can cancel it before its reply reaches a destroyed
     * activity.
     */
    private final CompositeDisposable disposable = new CompositeDisposable();
    private ClsSharedPreference sharedPreference;
    private ProgressBar pbSplash;
    private TextView tvError, tvRetry;

    /** The stored configs; an empty list before the first load. */
    public static List<Obj_Configs> GetConfigs(Context context) {
        // Reads the Ser_Configs kept by setSortConfigs in loadConfigs; its getConfigs supplies an
        // empty list when none was sent.
        return new ClsSharedPreference(context).getSortConfigs().getConfigs();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        sharedPreference = new ClsSharedPreference(this);
        pbSplash = findViewById(R.id.pb_splash);
        tvError = findViewById(R.id.tv_error);
        tvRetry = findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(v -> loadConfigs());
        loadConfigs();
    }

    private void loadConfigs() {
        // Offline, no request is made: the error and retry show at once, and retry checks the
        // network again.
        if (!Global.NetworkConnection()) {
            showError(getString(R.string.check_net));
            return;
        }
        // A retry hides the earlier error and retry button, so only the spinner shows while the
        // request runs.
        pbSplash.setVisibility(View.VISIBLE);
        tvError.setVisibility(View.GONE);
        tvRetry.setVisibility(View.GONE);
        disposable.add(((Global) getApplication()).getGitHubComponent().retrofitApiInterface()
                .get_configs(sharedPreference.get_uuid(), sharedPreference.get_api_token(), 0, BuildConfig.VERSION_CODE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only 200 with a body counts; any other code, 401 included, shows the server
                    // failure text with retry, and nothing is stored.
                    if (response.code() == 200 && response.body() != null) {
                        Ser_Configs configs = response.body();
                        sharedPreference.setSortConfigs(configs);
                        // Everything is stored before openMain so the next screen reads it. A null
                        // file_url is stored as "", so pages that prepend it to an image path get
                        // the bare path instead of one starting with "null".
                        sharedPreference.set_file_url(configs.getFile_url() == null ? "" : configs.getFile_url());
                        sharedPreference.set_Percent_Active(configs.isPercent_active());
                        sharedPreference.set_max_size_upload(configs.getMax_upload_size());
                        openMain();
                    } else {
                        showError(getString(R.string.error_server_Failure));
                    }
                }, error -> showError(getString(R.string.errorserver))));
    }

    private void showError(String message) {
        pbSplash.setVisibility(View.GONE);
        tvError.setText(message);
        tvError.setVisibility(View.VISIBLE);
        tvRetry.setVisibility(View.VISIBLE);
    }

    private void openMain() {
        Intent intent = new Intent(this, Act_Main.class);
        // The link extras are passed on as they came, so Act_Main gets null for each one that was
        // absent.
        intent.putExtra("type_link", getIntent().getStringExtra("type_link"));
        intent.putExtra("value_link", getIntent().getStringExtra("value_link"));
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from the home screen does not
        // return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        disposable.dispose();
        super.onDestroy();
    }
}
