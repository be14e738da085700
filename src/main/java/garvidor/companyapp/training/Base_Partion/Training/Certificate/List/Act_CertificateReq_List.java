/*
 * Shows the user's certificate requests in a RecyclerView, fetched a page at a time through
 * CertificateReqListPresenter, which calls back into this activity. The activity keeps the last
 * page asked for, a loading flag and hasMore. The endless scroll listener asks for page + 1 only
 * while more pages exist and no request is running. Response replaces the list for page 1 and
 * appends for later pages. Offline starts, server failures and errors show the retry panel, and
 * onDestroy disposes the presenter's pending requests.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.List;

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

import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Adapter.Adapter_Certificate_Request;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Model.ObjListCertificate;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Model.SerCertificateList;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;

import session.actions.SessionActions;

/** The user's certificate requests, newest first, a page at a time while the meta says more follow. */
public class Act_CertificateReq_List extends AppCompatActivity implements CertificateReqListView, DefaultStaticMethodsView {

    /**
     * Public so the injection component can set it; it is null until the injection call in
     * onCreate.
     */
    public RetrofitApiInterface retrofitApi;
    private CertificateReqListPresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Adapter_Certificate_Request adapter;
    /**
     * Mutated in place and followed by notifyDataSetChanged; it is never reassigned.
     */
    private final List<ObjListCertificate> list = new ArrayList<>();
    private ProgressBar pbLoading, pbMore;
    private TextView tvNoItem;
    private View llRetry;
    /**
     * The last page passed to the presenter; showWait and Response read it to choose the spinner
     * and whether to clear the list.
     */
    private int page = 1;
    /**
     * hasMore stays false until the first Response; loading is true from showWait to removeWait.
     */
    private boolean hasMore, loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_list);
        sharedPreference = new ClsSharedPreference(this);
        ((Global) getApplication()).getGitHubComponent().inject_certificate_list(this);
        // Built after injection, so retrofitApi is already set; built earlier, the presenter would
        // hold null.
        presenter = new CertificateReqListPresenter(retrofitApi, this);

        pbLoading = findViewById(R.id.pb_loading);
        pbMore = findViewById(R.id.pb_more);
        tvNoItem = findViewById(R.id.tv_no_item);
        llRetry = findViewById(R.id.ll_retry);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Reloads whatever page holds, which is the last page load passed on to the presenter.
        findViewById(R.id.tv_retry).setOnClickListener(v -> load(page));

        RecyclerView rvList = findViewById(R.id.rv_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(layoutManager);
        adapter = new Adapter_Certificate_Request(this);
        adapter.setData(list);
        rvList.setAdapter(adapter);
        // The listener's own current_page is ignored; the next page comes from this activity's
        // page counter.
        rvList.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Scroll events while a request runs, or after the last page, send nothing.
                if (hasMore && !loading)
                    load(page + 1);
            }
        });
        load(1);
    }

    /** Asks for a page; a retry asks again for the page that failed. */
    private void load(int page) {
        // Offline: no request is sent, page keeps its old value and only the retry panel offers
        // another try.
        if (!Global.NetworkConnection()) {
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
            llRetry.setVisibility(View.VISIBLE);
            return;
        }
        // Set before the call because the presenter calls showWait at once, and showWait reads
        // page to pick a spinner.
        this.page = page;
        presenter.get_list(sharedPreference.get_uuid(), sharedPreference.get_api_token(), page);
    }

    @Override
    public void showWait() {
        loading = true;
        // Page 1 uses the full-screen spinner, later pages the footer spinner.
        llRetry.setVisibility(View.GONE);
        (page == 1 ? pbLoading : pbMore).setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        // Both spinners are hidden, whichever one was shown.
        loading = false;
        pbLoading.setVisibility(View.GONE);
        pbMore.setVisibility(View.GONE);
    }

    @Override
    public void Response(SerCertificateList response) {
        // Page 1, whether the first load or a retry of it, replaces the list; later pages append.
        if (page == 1)
            list.clear();
        list.addAll(response.getList());
        adapter.notifyDataSetChanged();
        // The empty text shows only when the whole list, not just this page, is empty.
        tvNoItem.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        // With current_page 2 and last_page 5, hasMore is true; with 5 and 5 it turns false and
        // scrolling stops loading.
        hasMore = response.getMeta().getCurrent_page() < response.getMeta().getLast_page();
    }

    @Override
    public void onServerFailure(SerCertificateList response) {
        SessionActions.showServerFailureToast(this, this);
        // The retry panel lets tv_retry ask for the same page again.
        llRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        SessionActions.showServerErrorToast(this, this);
        llRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void SetLogOut() {
        // Reached when the presenter gets a 401.
        SessionActions.logout(this, this);
    }

    @Override
    protected void onDestroy() {
        // Disposing the requests first keeps late responses from reaching a destroyed activity.
        presenter.onDestroy();
        super.onDestroy();
    }
}
