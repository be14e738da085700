/*
 * Shows a paged list of discussion messages for the product and webinar uuids read from the host
 * activity's intent, with text search and per-row like, dislike and delete. onCreateView injects
 * the API, builds a DiscussPresenter around this fragment, creates the adapter and requests page
 * 1. Results come back through the DiscussView and UnauthorizedView methods implemented here.
 * Plain list loads and searches share listinfo, current_paging and mHaveMoreDataToLoad, and each
 * installs its own endless scroll listener for later pages. Vote wait callbacks use the row views
 * stored by the last tap, while delete and vote results find their row by uuid.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Obj_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Vote;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class Frg_AllDiscuss extends Fragment implements DiscussView, UnauthorizedView,
        Adapter_Discuss.OnclickListener {

    /**
     * State overlays switched by the wait, remove-wait and failure callbacks: no-wifi when
     * offline, loading for a first page, retry after a failed list load, and the search bar, which
     * the plain list hides when it comes back empty.
     */
    public RelativeLayout noWifiLayout, loadingLayout, retryLayout, searchLayout, mainLayout;
    public TextView noItemText;
    public ProgressView loadingProgress;
    public EditText searchField;
    /**
     * Filled by inject_question in onCreateView, before DiscussPresenter is built with it.
     */
    @Inject
    public RetrofitApiInterface apiInterface;
    private FragmentActivity contInst;
    private ClsSharedPreference sharedPreference;
    public RecyclerView recyclerView;
    private DiscussPresenter discussPresenter;
    private Adapter_Discuss adapter_discuss;
    /**
     * Page last requested. showWait and showWaitserch read it, and a value of 1 selects the
     * full-screen loader instead of the footer progress.
     */
    private int current_paging = 1;
    /**
     * Set by a response when more pages remain and cleared by the scroll listener before it
     * requests, so one page request runs at a time. Example with three pages: the page 1 reply
     * sets true, a scroll clears it and asks for page 2, the page 2 reply sets true, and the page
     * 3 reply sets false.
     */
    private boolean mHaveMoreDataToLoad = false;
    private View view;
    /**
     * The list the adapter is created with; OnclickLike and Onclickdislike replace it with the
     * list the adapter passes in, which showVote then searches.
     */
    private List<Obj_Message> listinfo;
    private LinearLayoutManager mLayoutManager;
    /**
     * value is the search text that initi sends.
     */
    private String product_uuid, value, webinar_uuid;
    private boolean first_loading = true;
    /**
     * Views of the row tapped last, used by the like and dislike wait callbacks.
     */
    private TextView tv_like_adapter, tv_dislike_adapter;
    private AVLoadingIndicatorView pb_like_adapter, pb_dislike_adapter;
    private Dialog_Custom Dialog_CustomeInst;
    private int like_status, position;

    /**
     * These static helpers let the click listeners reach this fragment's private handlers.
     */
    public static void onTryConnectionClick(Frg_AllDiscuss frg, View v) {
        frg.handleTryConnectionClick(v);
    }

    public static void onSearchClick(Frg_AllDiscuss frg, View v) {
        frg.handleSearchClick(v);
    }

    public static void onDeleteConfirmClick(Frg_AllDiscuss frg, Obj_Message obj, View v) {
        frg.confirmDelete(obj, v);
    }

    public static void onRetryButtonClick(Frg_AllDiscuss frg, View v) {
        frg.handleRetryClick(v);
    }

    public static void onCancelDeleteClick(Frg_AllDiscuss frg, View v) {
        frg.cancelDelete(v);
    }

    /**
     * Must run before anything touches these views; in onCreateView it comes before createAdapter
     * uses recyclerView.
     */
    private void _bindViews(View v) {

        noWifiLayout = v.findViewById(R.id.rlNoWifi);
        loadingLayout = v.findViewById(R.id.rlLoading);
        noItemText = v.findViewById(R.id.tvNoitem);
        retryLayout = v.findViewById(R.id.rlRetry);
        loadingProgress = v.findViewById(R.id.pv_loadingbt);
        recyclerView = v.findViewById(R.id.rvList);
        searchField = v.findViewById(R.id.etSearch);
        searchLayout = v.findViewById(R.id.rlSearch);
        mainLayout = v.findViewById(R.id.rl_Main);

        // Each button gets a listener with its own code, 0 to 2; code 3 goes to the delete
        // dialog's cancel action.
        v.findViewById(R.id.tvAll_tryconnection).setOnClickListener(new AllDiscussClickListener(this, 0));
        v.findViewById(R.id.tvRetry).setOnClickListener(new AllDiscussClickListener(this, 1));
        v.findViewById(R.id.iv_Search).setOnClickListener(new AllDiscussClickListener(this, 2));
    }

    /**
     * Builds a new dialog on each delete tap and keeps it in Dialog_CustomeInst so confirmDelete
     * and cancelDelete can dismiss it; the confirm listener is given the message to delete.
     */
    private void dialogDelete(Obj_Message obj) {
        Dialog_CustomeInst = new Dialog_Custom(contInst,
                new CustomView.DialogActionListener(12, this, obj),
                new AllDiscussClickListener(this, 3));
        // Message, title and button texts are set before show so the dialog opens complete.
        Dialog_CustomeInst.setMessag("آیا مایل به حذف آیتم هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("حذف آیتم");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    /**
     * Retry after a failed load and try-connection both reload the plain list from page 1,
     * dropping any search.
     */
    private void handleRetryClick(View v) {
        tvAll_tryconnection(v);
    }

    private void handleTryConnectionClick(View v) {
        tvAll_tryconnection(v);
    }

    /**
     * Routed through iv_Search so its two-character minimum applies.
     */
    private void handleSearchClick(View v) {
        iv_Search();
    }

    /**
     * Dismisses first, then sends the delete for this message's uuid with the stored token and
     * user uuid. showWaitDelete and submit_Delete later find the row by that uuid.
     */
    private void confirmDelete(Obj_Message obj, View v) {
        Dialog_CustomeInst.dismiss();
        discussPresenter.deleteMessage(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                obj.getUuid(), 0);
    }

    private void cancelDelete(View v) {
        Dialog_CustomeInst.dismiss();
    }

    /**
     * A tap only opens the confirmation; nothing is sent until it is confirmed.
     */
    @Override
    public void OnclickDelete(Obj_Message obj) {
        dialogDelete(obj);
    }

    @Override
    public void OnclickLike(int p, List<Obj_Message> postsList, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView pb_like) {
        // These fields hold the views and index of the last row tapped. The wait and remove-wait
        // callbacks act on that row, so a second tap before the first answer arrives points them at
        // the new row; the result callbacks find their row by the uuid voted for.
        tv_like_adapter = tv_like;
        tv_dislike_adapter = tv_dislike;
        pb_like_adapter = pb_like;
        like_status = postsList.get(p).getVote_status();
        position = p;
        listinfo = postsList;
        // Offline taps only show a toast, so no wait state is shown and no request goes out. The
        // value 1 here marks a like, and -1 is passed for a dislike.
        if (Global.NetworkConnection()) {
            discussPresenter.submit_vote(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 2,
                    postsList.get(p).getUuid(), 1, 0);
        } else {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void Onclickdislike(int p, List<Obj_Message> postsList, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView pb_dislike) {
        // Same as OnclickLike, but the dislike progress view is stored for showWait_dislike and
        // removeWait_dislike.
        tv_dislike_adapter = tv_dislike;
        tv_like_adapter = tv_like;
        pb_dislike_adapter = pb_dislike;
        like_status = postsList.get(p).getVote_status();
        listinfo = postsList;
        position = p;
        if (Global.NetworkConnection()) {
            discussPresenter.submit_dislike(sharedPreference.get_api_token(), sharedPreference.get_uuid(), 2,
                    postsList.get(p).getUuid(), -1, 0);
        } else {
            Toast.makeText(contInst, R.string.check_net, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void Responce_logout(Ser_Status_Change status_change) {
        // Clears the stored session, then starts Splash with NEW_TASK and CLEAR_TASK so the
        // existing back stack is removed. onFailure_logout and onServerFailure_logout do the same,
        // so the local session ends whatever the server replies.
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void Response(Ser_Message msg) {
        // Clearing the reload flag keeps onResume from reloading again. The upload limit from the
        // reply is stored for later use.
        sharedPreference.setReload(false);
        sharedPreference.set_max_size_upload(msg.getMax_upload_size());
        // A page 1 reply replaces the rows and later pages append. Example: page 1 with 10 rows,
        // then page 2 with 10 rows, leaves 20 rows.
        if (msg.getMeta().getCurrentPage() == 1) {
            if (!listinfo.isEmpty()) {
                listinfo.clear();
            }
        }
        // Also records two flags in shared preferences on each list reply.
        adapter_discuss.setListener(this);
        sharedPreference.Set_like_dislike_all(false);
        sharedPreference.set_frg_alldiscuss(true);
        listinfo.addAll(msg.getData());

        adapter_discuss.setData(listinfo);
        // An empty result shows the no-item text and hides the search bar.
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);
            searchLayout.setVisibility(View.GONE);

        } else {
            noItemText.setVisibility(View.GONE);
            searchLayout.setVisibility(View.VISIBLE);

        }

        // Page 1 attaches the adapter. Later pages are already attached, so only a refresh is
        // needed, which keeps the scroll position.
        if (msg.getMeta().getCurrentPage() == 1) {

            recyclerView.setAdapter(adapter_discuss);


        } else {
            adapter_discuss.notifyDataSetChanged();

        }

        // More rows follow only while this page comes before the server's last page, so no page
        // past the last is asked for, even when the last page is full.
        if (msg.getMeta().getCurrentPage() < msg.getMeta().getLast_page()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }


    }

    @Override
    public void Responseserch(Ser_Message msg) {

        if (msg.getMeta().getCurrentPage() == 1) {
            if (!listinfo.isEmpty()) {
                listinfo.clear();
            }
        }
        listinfo.addAll(msg.getData());

        adapter_discuss.setData(listinfo);
        if (listinfo.size() == 0) {
            noItemText.setVisibility(View.VISIBLE);

        } else {
            noItemText.setVisibility(View.GONE);

        }

        if (msg.getMeta().getCurrentPage() == 1) {

            recyclerView.setAdapter(adapter_discuss);


        } else {
            adapter_discuss.notifyDataSetChanged();

        }

        // Same last-page rule as Response.
        if (msg.getMeta().getCurrentPage() < msg.getMeta().getLast_page()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }

    }

    @Override
    public void SetLogOut() {
        discussPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getAndroidDeviceId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent i = new Intent(getActivity(), Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(i);

        getActivity().finish();
    }

    /**
     * The empty list is shared with the adapter, which is not attached here; the first page reply
     * attaches it. The layout manager is kept because each endless scroll listener is built on it.
     * This must run before initi_list, which reads listinfo.
     */
    public void createAdapter() {
        listinfo = new ArrayList<>();
        adapter_discuss = new Adapter_Discuss(contInst, listinfo, 0, 1);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(true);

    }

    /**
     * Restarts the search from page 1 with the current value. Paging is reset before the request
     * so showWaitserch shows the full-screen loader.
     */
    public void initi() {
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            discussPresenter.Get_Search_list(sharedPreference.get_api_token(),
                    sharedPreference.get_uuid(), product_uuid, webinar_uuid, value, 1, 0);
            // The listener of the previous search or list load is dropped; only this one pages.
            recyclerView.clearOnScrollListeners();
            // onLoadMore ignores its current_page argument and counts pages with current_paging,
            // requesting only when the last reply left mHaveMoreDataToLoad set.
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    if (mHaveMoreDataToLoad) {
                        mHaveMoreDataToLoad = false;
                        current_paging = current_paging + 1;
                        discussPresenter.Get_Search_list(
                                sharedPreference.get_api_token(),
                                sharedPreference.get_uuid(),
                                product_uuid,
                                webinar_uuid,
                                value,
                                current_paging, 0);
                    }
                }
            });
        } else {
            // Offline: only the no-wifi layout is shown; the rows and the current scroll listener
            // are left as they are.
            noWifiLayout.setVisibility(View.VISIBLE);
        }

    }
    /**
     * Unlike initi, clears the shared list before the request rather than on the page 1 reply, and
     * loads the unfiltered list.
     */
    public void initi_list() {
        if (Global.NetworkConnection()) {
            if (!listinfo.isEmpty()) {
                listinfo.clear();
            }
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            discussPresenter.Get_Discuss(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                    product_uuid, webinar_uuid, "", "", 2, 0, "", 1, 0);
            recyclerView.clearOnScrollListeners();
            // Pages the plain list with the same gate and counter as the search listener.
            recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    if (mHaveMoreDataToLoad) {
                        mHaveMoreDataToLoad = false;
                        current_paging = current_paging + 1;
                        discussPresenter.Get_Discuss(sharedPreference.get_uuid(),
                                sharedPreference.get_api_token(), product_uuid,
                                webinar_uuid, "", "", 2, 0, " ", current_paging, 0);

                    }
                }
            });
        } else {
            noWifiLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Needs at least two characters in the field. Example: "a" only shows a toast, while "ab"
     * starts a search from page 1.
     */
    public void iv_Search() {
        searchField.clearFocus();
        value = searchField.getText().toString();
        if (searchField.length() >= 2) {
            initi();
        } else {
            Toast.makeText(contInst, "حداقل دو حرف وارد نماييد", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.frg_discuss, container, false);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_question(this);
        _bindViews(view);
        contInst = getActivity();
        sharedPreference = new ClsSharedPreference(contInst);

        discussPresenter = new DiscussPresenter(apiInterface, this, getActivity(), this);
        // Both uuids come from the host intent; a missing extra leaves null, which is passed on as
        // is.
        product_uuid = getActivity().getIntent().getStringExtra("product_uuid");
        webinar_uuid = getActivity().getIntent().getStringExtra("webinar_uuid");
        createAdapter();
        initi_list();


        // Every text change, including deleting down to empty, stores the text and starts a page 1
        // search; this path has no length minimum.
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                value = s.toString();
                initi();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }


    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onFailureDelete(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailureLike(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure_dislike(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureserch(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onResume() {
        super.onResume();

        if (sharedPreference.getReload()) {
            initi_list();
        }

        if (sharedPreference.get_like_dislike_my()) {
            sharedPreference.Set_like_dislike_my(false);
            if (!listinfo.isEmpty()) {
                listinfo.clear();
                adapter_discuss.clear();
                adapter_discuss.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // The presenter is told first, before the view hierarchy goes away.
        discussPresenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onServerFailure(Ser_Message ser_message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        retryLayout.setVisibility(View.VISIBLE);

    }

    @Override
    public void onServerFailureDelete(Ser_Submit ser_submit) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onServerFailureLike(Ser_Vote ser_vote) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onServerFailure_dislike(Ser_Vote ser_vote) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change status_change) {
        sharedPreference.logoutUser();
        Intent i = new Intent(contInst, Splash.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(i);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureserch(Ser_Message ser_message) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void removeWait() {

        // Restores the list and hides every overlay, whichever of them showWait turned on.
        mainLayout.setVisibility(View.VISIBLE);

        loadingLayout.setVisibility(View.GONE);

        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);

    }

    @Override
    public void removeWaitDelete(String uuid) {

        // Finds the row by uuid in the adapter's data and clears its delete-loading mark; it stops
        // at the first match, and no match changes nothing.
        for (int i = 0; i < adapter_discuss.getData().size(); i++) {
            if (adapter_discuss.getData().get(i).getUuid().equals(uuid)) {
                adapter_discuss.getData().get(i).setLoadingDelete(false);
                adapter_discuss.notifyDataSetChanged();
                break;
            }

        }
    }

    @Override
    public void removeWaitLike() {
        // Acts on the views from the last OnclickLike. INVISIBLE rather than GONE keeps the row
        // layout from shifting.
        pb_like_adapter.setVisibility(View.INVISIBLE);
        tv_like_adapter.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_dislike() {
        pb_dislike_adapter.setVisibility(View.INVISIBLE);
        tv_dislike_adapter.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void removeWaitserch() {
        // Same restore as removeWait, for search requests.
        loadingLayout.setVisibility(View.GONE);

        noWifiLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.GONE);
        loadingProgress.setVisibility(View.GONE);

    }

    /**
     * Replaces the product uuid used by the next load; it does not reload by itself.
     */
    public void set_uuid_typefile(String uuid_typefile) {
        product_uuid = uuid_typefile;

    }

    @Override
    public void showWait() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);

        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

        }


    }

    @Override
    public void showWaitDelete(String uuid) {
        // Marks the matching row as deleting so the adapter can show it; removeWaitDelete clears
        // the mark.
        for (int i = 0; i < adapter_discuss.getData().size(); i++) {
            if (adapter_discuss.getData().get(i).getUuid().equals(uuid)) {
                adapter_discuss.getData().get(i).setLoadingDelete(true);
                adapter_discuss.notifyDataSetChanged();
                break;
            }

        }

    }

    @Override
    public void showWaitLike() {
        pb_like_adapter.setVisibility(View.VISIBLE);
        tv_like_adapter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWait_dislike() {
        pb_dislike_adapter.setVisibility(View.VISIBLE);
        tv_dislike_adapter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void showWaitserch() {
        noWifiLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        if (current_paging == 1) {
            mainLayout.setVisibility(View.GONE);

            loadingLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.GONE);

        } else {
            mainLayout.setVisibility(View.VISIBLE);
            loadingProgress.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

        }

    }

    @Override
    public void submit_Delete(Ser_Submit ser_submit, String uuid) {
        // On success, removes the first row with this uuid from the adapter's data. Otherwise
        // shows the server message; the empty-string prefix turns a null message into the text
        // "null".
        if (ser_submit.isStatus()) {
            Toast.makeText(contInst, "حذف شد", Toast.LENGTH_SHORT).show();
            for (int i = 0; i < adapter_discuss.getData().size(); i++) {
                if (adapter_discuss.getData().get(i).getUuid().equals(uuid)) {
                    adapter_discuss.getData().remove(i);
                    adapter_discuss.notifyDataSetChanged();
                    break;
                }

            }
        } else {
            Toast.makeText(contInst, "" + ser_submit.getMessage(), Toast.LENGTH_SHORT).show();

        }

    }

    /**
     * Like and dislike replies are shown the same way.
     */
    @Override
    public void submit_dislike(Ser_Vote ser_vote, String uuid) {
        showVote(ser_vote, uuid);
    }

    @Override
    public void submit_vote(Ser_Vote ser_vote, String uuid) {
        showVote(ser_vote, uuid);
    }

    /**
     * The row voted for is found by its uuid, as it may have moved or gone since the tap; the vote
     * state and both counts come from the server reply, for a like and a dislike alike.
     */
    private void showVote(Ser_Vote ser_vote, String uuid) {
        for (int i = 0; i < listinfo.size(); i++) {
            if (listinfo.get(i).getUuid().equals(uuid)) {
                listinfo.get(i).setVote_status(ser_vote.getVote());
                listinfo.get(i).setLikes_count(ser_vote.getLikes_count());
                listinfo.get(i).setDisLikes_count(ser_vote.getDisLikes_count());
                break;
            }
        }
        // Refreshes even when no row matched, for example after the list was reloaded.
        adapter_discuss.notifyDataSetChanged();
    }

    /**
     * Public entry point that reloads the plain list from page 1.
     */
    public void tvAll_tryconnection(View v) {
        initi_list();

    }


}
