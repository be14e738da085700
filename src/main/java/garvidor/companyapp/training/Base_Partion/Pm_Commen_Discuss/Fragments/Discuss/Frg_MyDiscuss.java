/*
 * Shows the user's own discussion messages in a paged RecyclerView and lets them delete one, open
 * a poll link or start a new conversation. onCreateView binds the views, reads the product and
 * webinar ids from the host activity's intent, builds the presenter and adapter, then initi_list
 * asks for page 1. The presenter answers through the DiscussView callbacks: showWait and
 * removeWait switch the layouts, and Response merges each page into listinfo and sets
 * mHaveMoreDataToLoad, which the endless scroll listener reads before asking for the next page.
 * Flags in shared preferences, written in Response and read in onResume, decide whether the list
 * is reloaded or emptied on return. Many like, dislike, vote and search callbacks are left empty.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rey.material.widget.ProgressView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType;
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

public class Frg_MyDiscuss extends Fragment implements DiscussView, UnauthorizedView, Adapter_Discuss.OnclickListener {
    public RelativeLayout layoutNoWifi;

    public RelativeLayout layoutLoading;
    public TextView textNoItem;
    public ConstraintLayout cl_add_conversation;
    public TextView textAddConversation;
    public RelativeLayout layoutRetry;
    public ProgressView progressLoading;
    public RelativeLayout layoutMain;
    public RecyclerView recyclerList;
    public RelativeLayout layoutSearch;
    private View view;
    private FragmentActivity contInst;
    private String product_uuid;
    private String webinar_uuid;
    private ArrayList<Obj_Message> listinfo;
    private Adapter_Discuss adapter_discuss;
    private int position;
    /**
     * Page last requested, starting at 1; showWait reads it to choose between the full-screen
     * loader and the small bottom spinner.
     */
    private int current_paging = 1;
    /**
     * Only Response sets this to true, and onLoadMore clears it before it asks for a page, so at
     * most one next-page request is sent per loaded page.
     */
    private boolean mHaveMoreDataToLoad = false;
    private LinearLayoutManager mLayoutManager;
    private boolean first_loading = true;
    private ClsSharedPreference sharedPreference;
    private DiscussPresenter discussPresenter;
    /**
     * Latest page response; tv_add_conversation reads its poll to choose what a tap does.
     */
    private Ser_Message ser_message;
    private TextView iv_like, iv_dislike;
    private AVLoadingIndicatorView pb_like, pb_dislike;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * Filled by the inject_Myquestion call in onCreateView, which must run before the presenter is
     * built with it.
     */
    public RetrofitApiInterface retrofitApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_discuss, container, false);
        ((Global) getActivity().getApplication()).getGitHubComponent().inject_Myquestion(this);

        // Views must be bound before createAdapter and initi_list touch recyclerList and the
        // layouts.
        _bindViews(view);
        contInst = getActivity();
        // product_uuid can later be replaced through set_uuid_typefile.
        product_uuid = getActivity().getIntent().getStringExtra("product_uuid");
        webinar_uuid = getActivity().getIntent().getStringExtra("webinar_uuid");
        sharedPreference = new ClsSharedPreference(contInst);
        discussPresenter = new DiscussPresenter(retrofitApi, this, getActivity(), this);


        // createAdapter must run first: initi_list's scroll listener is built on mLayoutManager.
        createAdapter();
        initi_list();
        textAddConversation.setVisibility(View.VISIBLE);
        layoutSearch.setVisibility(View.GONE);

        return view;
    }

    // region BindViews

    private void _bindViews(View view) {
        layoutNoWifi = view.findViewById(R.id.rlNoWifi);
        layoutLoading = view.findViewById(R.id.rlLoading);
        textNoItem = view.findViewById(R.id.tvNoitem);
        textAddConversation = view.findViewById(R.id.tv_add_conversation);
        layoutRetry = view.findViewById(R.id.rlRetry);
        progressLoading = view.findViewById(R.id.pv_loadingbt);
        layoutMain = view.findViewById(R.id.rl_Main);
        recyclerList = view.findViewById(R.id.rvList);
        layoutSearch = view.findViewById(R.id.rlSearch);
        cl_add_conversation = view.findViewById(R.id.cl_add_conversation);

        view.findViewById(R.id.tvAll_tryconnection).setOnClickListener(this::handleTryConnectionClick);
        view.findViewById(R.id.tvRetry).setOnClickListener(this::handleTryConnectionClick);
        view.findViewById(R.id.tv_add_conversation).setOnClickListener(this::handleAddConversationClick);
    }

    // endregion


    public void createAdapter() {
        // The adapter is not attached to recyclerList here; Response attaches it when page 1
        // arrives.
        listinfo = new ArrayList<>();
        adapter_discuss = new Adapter_Discuss(contInst, listinfo, 1, 0);
        mLayoutManager = new LinearLayoutManager(contInst, LinearLayoutManager.VERTICAL, false);
        recyclerList.setLayoutManager(mLayoutManager);
        recyclerList.setNestedScrollingEnabled(true);
        adapter_discuss.setListener(this);
    }

    public void initi_list() {

        // A new empty list replaces the one handed to the adapter in createAdapter; Response
        // passes the current list to the adapter through setData.
        listinfo = new ArrayList<>();

        // When offline only the no-wifi layout is shown and the paging state is left as it was.
        if (Global.NetworkConnection()) {
            current_paging = 1;
            mHaveMoreDataToLoad = false;
            first_loading = true;
            discussPresenter.Get_Discuss(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, webinar_uuid, "", "", 3, 0, "", current_paging, 0);

            // Each call to initi_list replaces the scroll listener of the one before.
            recyclerList.clearOnScrollListeners();
            recyclerList.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {
                    // Example: page 1 arrives with last_page 3, so the flag is true; scrolling
                    // near the end clears it and asks for page 2, and page 2's Response sets it
                    // true again. After page 3 it stays false and scrolling asks for nothing.
                    if (mHaveMoreDataToLoad) {
                        mHaveMoreDataToLoad = false;
                        current_paging = current_paging + 1;
                        discussPresenter.Get_Discuss(sharedPreference.get_uuid(), sharedPreference.get_api_token(), product_uuid, webinar_uuid, "", "", 3, 0, "", current_paging, 0);
                    }
                }
            });

        } else {
            layoutNoWifi.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Hides the whole add-conversation container, not just its text.
     */
    public void isAllMessage() {
        cl_add_conversation.setVisibility(View.GONE);
    }

    // region Retry
    public void tvAll_tryconnection(View v) {
        initi_list();
    }

    // endregion


    public void tv_add_conversation() {
        // When the loaded response carries a poll whose status is true, a tap opens the poll link
        // through an ACTION_VIEW intent and reports it through setPollHistory. The status is set
        // to false locally first, so the next tap goes to Act_SelectType even before any reload.
        if (ser_message != null && ser_message.getPoll() != null && ser_message.getPoll().isStatus()) {
            ser_message.getPoll().setStatus(false);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ser_message.getPoll().getLink())));
            discussPresenter.setPollHistory(sharedPreference.get_api_token(), sharedPreference.get_uuid(), ser_message.getPoll().getPoll_id());
        } else {
            // The product and webinar ids from this screen are passed on, with type_product fixed
            // at 2.
            Intent intent = new Intent(contInst, Act_SelectType.class);
            intent.putExtra("product_uuid", product_uuid);
            intent.putExtra("webinar_uuid", webinar_uuid);
            intent.putExtra("type_product", 2);
            contInst.startActivity(intent);
        }
    }

    /**
     * Only product_uuid changes; the list shown is not refetched until initi_list runs again.
     */
    public void set_uuid_typefile(String uuid_typefile) {
        product_uuid = uuid_typefile;
    }

    // region DesigenClick

    @Override
    public void OnclickDelete(Obj_Message ob) {
        dialogDelete(ob);
    }

    private void dialogDelete(Obj_Message ob) {
        // The dialog is kept in a field so both callbacks can dismiss it; confirm also sends the
        // delete, cancel only dismisses.
        Dialog_CustomeInst = new Dialog_Custom(contInst, v -> confirmDelete(ob, v), this::cancelDelete);

        Dialog_CustomeInst.setMessag("آیا مایل به حذف آیتم هستید ؟");
        Dialog_CustomeInst.setOkText("بلی");
        Dialog_CustomeInst.setTitle("حذف آیتم");
        Dialog_CustomeInst.setCancelText("خیر");
        Dialog_CustomeInst.show();
    }

    private void handleTryConnectionClick(View view) {
        tvAll_tryconnection(view);
    }

    private void handleAddConversationClick(View view) {
        tv_add_conversation();
    }

    private void confirmDelete(Obj_Message ob, View view) {
        Dialog_CustomeInst.dismiss();
        // The outcome comes back through showWaitDelete, removeWaitDelete and submit_Delete, each
        // keyed by the message uuid.
        discussPresenter.deleteMessage(sharedPreference.get_api_token(), sharedPreference.get_uuid(), ob.getUuid(), 0);
    }


    private void cancelDelete(View view) {
        Dialog_CustomeInst.dismiss();
    }

    // endregion

    // region Respons
    @Override
    public void Response(Ser_Message ser_message) {
        this.ser_message = ser_message;
        // Clearing the reload flag stops onResume from refetching after this load; the
        // like/dislike flag is cleared so the list is not emptied on the next resume.
        sharedPreference.setReload(false);
        sharedPreference.set_max_size_upload(ser_message.getMax_upload_size());
        sharedPreference.set_frg_mydiscuss(true);
        sharedPreference.Set_like_dislike_my(false);

        // Page 1 replaces what is shown and later pages are appended. Example: with 10 items
        // shown, a page 1 response of 8 leaves 8, while a page 2 response of 8 leaves 18.
        if (ser_message.getMeta().getCurrentPage() == 1) {
            if (!listinfo.isEmpty()) {
                listinfo.clear();
            }
        }

        listinfo.addAll(ser_message.getData());
        adapter_discuss.setData(listinfo);


        // The empty check runs on the merged list, so a later empty page does not show the no-item
        // text while earlier items remain.
        if (listinfo.size() == 0) {
            textNoItem.setVisibility(View.VISIBLE);
        } else {
            textNoItem.setVisibility(View.GONE);
        }


        // Page 1 sets the adapter on the list, which attaches it on the first load; later pages
        // only ask the adapter to redraw.
        if (ser_message.getMeta().getCurrentPage() == 1) {
            recyclerList.setAdapter(adapter_discuss);
        } else {
            adapter_discuss.notifyDataSetChanged();
        }

        // More pages follow only while this page comes before the server's last page, so no page
        // past the last is asked for, even when the last page is full.
        if (ser_message.getMeta().getCurrentPage() < ser_message.getMeta().getLast_page()) {
            mHaveMoreDataToLoad = true;
        } else {
            mHaveMoreDataToLoad = false;
        }



    }

    @Override
    public void Responseserch(Ser_Message ser_message) {

    }

    @Override
    public void Responce_logout(Ser_Status_Change ser_logout) {
        // A completed logout request clears the stored session and restarts at Splash in a fresh
        // task, so the back stack is gone.
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void SetLogOut() {
        // The logout request is sent, and the local session is cleared and Splash started at once
        // without waiting for its result; the logout callbacks below clear the session and start
        // Splash again when the answer arrives.
        discussPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidDeviceId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(getActivity(), Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
        startActivity(intent);
        getActivity().finish();
    }

    // endregion

    @Override
    public void onResume() {
        super.onResume();
        // A reload flag set elsewhere refetches from page 1; Response sets the flag back to false.
        if (sharedPreference.getReload()) {
            initi_list();
        }

        // When the like/dislike flag is set, both the fragment's list and the adapter's data are
        // emptied; nothing is refetched here unless the reload flag above was also set.
        if (sharedPreference.get_like_dislike_my()) {
            if (!listinfo.isEmpty()) {
                listinfo.clear();
                adapter_discuss.clear();
                adapter_discuss.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onDestroyView() {
        // The presenter is told to stop before the view is torn down, since its callbacks touch
        // these views.
        discussPresenter.onDestroy();
        super.onDestroyView();
    }

    // region Requests
    @Override
    public void showWait() {
        layoutNoWifi.setVisibility(View.GONE);
        layoutRetry.setVisibility(View.GONE);
        // On page 1 the list is hidden behind the full-screen loader; on later pages the list
        // stays visible and only the bottom spinner shows.
        if (current_paging == 1) {
            layoutMain.setVisibility(View.GONE);
            layoutLoading.setVisibility(View.VISIBLE);
            progressLoading.setVisibility(View.GONE);
        } else {
            layoutMain.setVisibility(View.VISIBLE);
            progressLoading.setVisibility(View.VISIBLE);
            layoutLoading.setVisibility(View.GONE);
        }

    }

    @Override
    public void removeWait() {
        layoutMain.setVisibility(View.VISIBLE);
        layoutLoading.setVisibility(View.GONE);
        layoutNoWifi.setVisibility(View.GONE);
        layoutRetry.setVisibility(View.GONE);
        progressLoading.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
        // The retry layout's button calls initi_list, which starts again from page 1 instead of
        // retrying the failed page.
        layoutRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Message response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
        layoutRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWaitserch() {

    }

    @Override
    public void removeWaitserch() {

    }

    @Override
    public void onFailureserch(String appErrorMessage) {

    }

    @Override
    public void onServerFailureserch(Ser_Message response) {

    }

    @Override
    public void showWaitLike() {

    }

    @Override
    public void removeWaitLike() {

    }

    @Override
    public void onFailureLike(String appErrorMessage) {

    }

    @Override
    public void submit_vote(Ser_Vote response, String option_id) {

    }

    @Override
    public void showWait_dislike() {

    }

    @Override
    public void removeWait_dislike() {

    }

    @Override
    public void onFailure_dislike(String appErrorMessage) {

    }

    @Override
    public void submit_dislike(Ser_Vote response, String option_id) {

    }

    @Override
    public void OnclickLike(int position, List<Obj_Message> content, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView progressbar_vote) {

    }

    @Override
    public void onServerFailureLike(Ser_Vote response) {

    }

    @Override
    public void onServerFailure_dislike(Ser_Vote response) {

    }


    @Override
    public void Onclickdislike(int position, List<Obj_Message> content, TextView tv_like, TextView tv_dislike, AVLoadingIndicatorView progressbar_vote) {
    }

    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        sharedPreference.logoutUser();
        Intent intent = new Intent(contInst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        contInst.startActivity(intent);
        Toast.makeText(contInst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    // endregion

    // region Delete
    @Override
    public void showWaitDelete(String uuid) {
        // Linear search by uuid; only the first match is marked as deleting, and an unknown uuid
        // changes nothing.
        for (int f = 0; f < adapter_discuss.getData().size(); f++) {
            if (adapter_discuss.getData().get(f).getUuid().equals(uuid)) {
                adapter_discuss.getData().get(f).setLoadingDelete(true);
                adapter_discuss.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void removeWaitDelete(String uuid) {
        for (int f = 0; f < adapter_discuss.getData().size(); f++) {
            if (adapter_discuss.getData().get(f).getUuid().equals(uuid)) {
                adapter_discuss.getData().get(f).setLoadingDelete(false);
                adapter_discuss.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onFailureDelete(String appErrorMessage) {
        Toast.makeText(contInst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void submit_Delete(Ser_Submit response, String uuid) {
        if (response.isStatus()) {
            Toast.makeText(contInst, "حذف شد", Toast.LENGTH_SHORT).show();
            // The first item whose uuid matches is removed from the adapter's data and the list
            // redrawn; the loop stops there, so the index shift after removal does not matter.
            for (int f = 0; f < adapter_discuss.getData().size(); f++) {
                if (adapter_discuss.getData().get(f).getUuid().equals(uuid)) {
                    adapter_discuss.getData().remove(f);
                    adapter_discuss.notifyDataSetChanged();
                    break;
                }
            }

        } else {
            // Concatenating with an empty string turns a null message into the text "null" instead
            // of throwing.
            Toast.makeText(contInst, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onServerFailureDelete(Ser_Submit response) {
        Toast.makeText(contInst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    //endregion
}
