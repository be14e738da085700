/*
 * Shows the learning list as an endless vertical list that asks All_LearningPresenter for ten
 * items per request. The first page is requested in onCreate, and each reply appends its items. A
 * scroll near the end asks for the next page only while the last reply said more pages exist.
 * Server and network failures show toasts and leave the list as it is. A 401 sends a logout
 * request and then calls the local logout at once.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Adapter.Adapter_Learn_App;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import session.actions.SessionActions;

/** The app's learning videos, page by page; a row plays its video. */
public class Act_Learn_App extends AppCompatActivity implements All_LearningView, UnauthorizedView, DefaultStaticMethodsView {

    /**
     * Items requested per page; the reply's meta, not this size, decides whether more pages
     * remain.
     */
    private static final int PAGE_SIZE = 10;

    public RetrofitApiInterface apiInterface;
    private All_LearningPresenter learningPresenter;
    private final List<Obj_Data> listinfo = new ArrayList<>();
    private Adapter_Learn_App adapter;
    private ProgressBar progressBar;
    private TextView noItemText;
    /**
     * The page last requested, starting at 1; it is advanced before the request for the next page
     * is sent.
     */
    private int current_paging = 1;
    /**
     * Stays false until a reply reports current_page below last_page. It also acts as a lock, so
     * while a page is in flight further scroll callbacks send nothing.
     */
    private boolean mHaveMoreDataToLoad = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_paged_list);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.learning);
        ((Global) getApplication()).getGitHubComponent().inject_learn_app(this);
        // Built after the inject call so it receives the injected interface rather than the
        // field's initial null. The activity serves as both its list view and its logout view.
        learningPresenter = new All_LearningPresenter(apiInterface, this, this);

        progressBar = findViewById(R.id.pb_list);
        noItemText = findViewById(R.id.tv_no_item);
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            finish();
            overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
        });
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new Adapter_Learn_App(this, Global.getSizeScreen(this));
        // The adapter counts its list, so it gets one before the RecyclerView asks.
        adapter.setData(listinfo);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Clearing the flag first means repeated scroll events before the reply cannot
                // request the same page twice; only a successful reply sets it again.
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    learningPresenter.Get_Education_List(current_paging, PAGE_SIZE);
                }
            }
        });
        learningPresenter.Get_Education_List(current_paging, PAGE_SIZE);
    }

    @Override
    public void showWait() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Products response) {
        // A reply for page 1 replaces the list instead of appending, so loading the first page
        // again does not duplicate rows.
        if (response.getMeta().getCurrent_page() == 1)
            listinfo.clear();
        listinfo.addAll(response.getData());
        adapter.notifyDataSetChanged();
        // The empty text shows only while no page has yielded any item.
        noItemText.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // For example, current_page 2 and last_page 3 leave the flag true, so the next scroll asks
        // for page 3; at 3 of 3 it turns false and scrolling asks for nothing more.
        mHaveMoreDataToLoad = response.getMeta().getCurrent_page() < response.getMeta().getLast_page();
    }

    @Override
    public void onServerFailure(Ser_Products response) {
        // Only a toast: the list and the more-data flag stay as they were.
        SessionActions.showServerFailureToast(this, this);
    }

    @Override
    public void onFailure(String message) {
        SessionActions.showServerErrorToast(this, this);
    }

    @Override
    public void showWait_logout() {
        showWait();
    }

    @Override
    public void removeWait_logout() {
        removeWait();
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        // SetLogOut sent this logout and has already ended the session here.
        Toast.makeText(this, R.string.logout_done, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        SessionActions.showServerFailureToast(this, this);
    }

    @Override
    public void onFailure_logout(String message) {
        SessionActions.showServerErrorToast(this, this);
    }

    @Override
    public void SetLogOut() {
        ClsSharedPreference sharedPreference = new ClsSharedPreference(this);
        // Sends the logout with the stored uuid, token and device identifiers; the local logout on
        // the next line does not wait for its reply.
        learningPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidDeviceId(), Global.getMacAddr(), 0);
        SessionActions.logout(this, this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is told before super.onDestroy, while the activity is still intact.
        learningPresenter.onDestroy();
        super.onDestroy();
    }
}
