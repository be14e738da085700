/*
 * Base fragment for one hashtag result tab. Subclasses supply the result type, the load flag and
 * the intent a tap opens. onCreateView builds the presenter and adapter only on its first call and
 * keeps them for later views, while each new view gets its own RecyclerView and scroll listener.
 * initi_list records the tag and, once the presenter exists, restarts from page 1. Response then
 * replaces or extends the shared list and decides whether the scroll listener may ask for the next
 * page. A tag given before the first view is kept and loaded when that view is made.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.Base_Partion.Hashtag.Adapter.Adapter_Hashtag;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;

import session.actions.SessionActions;

/**
 * One tab of the hashtag results: initi_list(caret) loads the tab's results page by page, and the
 * first answer marks the tab loaded in ClsSharedPreference.
 */
public abstract class Frg_Hashtag_Base extends Fragment implements HashtagView, DefaultStaticMethodsView {

    public RetrofitApiInterface apiInterface;
    protected ClsSharedPreference sharedPreference;
    private HashtagPresenter hashtagPresenter;
    private Adapter_Hashtag adapter;
    private final List<Obj_Data> listinfo = new ArrayList<>();
    private ProgressBar progressBar;
    private TextView noItemText;
    /**
     * This is null until initi_list is called; load sends it to the presenter as the tag.
     */
    private String caret;
    private int current_paging = 1;
    /**
     * This is set only by Response and cleared when a new tag or a scroll load starts, so
     * scrolling doesn't start a load while another is already on its way.
     */
    private boolean mHaveMoreDataToLoad = false;

    /** The tab's kind of result, as the server names it. */
    protected abstract String type();

    /** Sets this tab's load flag. */
    protected abstract void setLoaded();

    /** What a tap on a result opens. */
    protected abstract Intent open(Obj_Data item);

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_hashtag, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.rv_hashtag);
        progressBar = view.findViewById(R.id.pb_hashtag);
        noItemText = view.findViewById(R.id.tv_no_item);
        // hashtagPresenter is null only before the first view, so this flags the one-time setup.
        // Later views reuse the same list, adapter and presenter, which keeps loaded results
        // across view rebuilds.
        boolean first = hashtagPresenter == null;
        if (first) {
            ((Global) requireActivity().getApplication()).getGitHubComponent().inject_hashtag(this);
            sharedPreference = new ClsSharedPreference(requireContext());
            hashtagPresenter = new HashtagPresenter(apiInterface, this);
            // The click lambda calls the subclass's open, so each tab decides where a tapped
            // result goes.
            adapter = new Adapter_Hashtag(requireContext(), listinfo, item -> startActivity(open(item)));
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                if (mHaveMoreDataToLoad) {
                    mHaveMoreDataToLoad = false;
                    current_paging++;
                    load();
                }
            }
        });
        // The pager may ask for the list before it has made this view.
        if (first && caret != null)
            initi_list(caret);
        return view;
    }

    public void initi_list(String caret) {
        this.caret = caret;
        // With no presenter yet, the tag is kept in the field and onCreateView loads it on the
        // first view.
        if (hashtagPresenter == null)
            return;
        // A new tag resets paging, so the first answer is page 1 and replaces the previous tag's
        // results.
        current_paging = 1;
        mHaveMoreDataToLoad = false;
        load();
    }

    private void load() {
        // The tab's type, the tag and the page go to the presenter, and no page size is passed
        // here.
        hashtagPresenter.Get_List(sharedPreference.get_uuid(), sharedPreference.get_api_token(), type(), caret, current_paging);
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
        // This runs on every answer, later pages included, and the subclass decides where the flag
        // is stored.
        setLoaded();
        if (response.getMeta().getCurrent_page() == 1)
            listinfo.clear();
        listinfo.addAll(response.getData());
        adapter.notifyDataSetChanged();
        noItemText.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
        // For example, page 1 of 2 sets true, so the next scroll asks for page 2.
        mHaveMoreDataToLoad = response.getMeta().getCurrent_page() < response.getMeta().getLast_page();
    }

    @Override
    public void onServerFailure(Ser_Products response) {
        SessionActions.showServerFailureToast(this, requireContext());
    }

    @Override
    public void onFailure(String message) {
        SessionActions.showServerErrorToast(this, requireContext());
    }

    @Override
    public void SetLogOut() {
        SessionActions.logout(this, requireActivity());
    }

    @Override
    public void onDestroy() {
        // This is null if no view was ever made, because the presenter is built in onCreateView.
        if (hashtagPresenter != null)
            hashtagPresenter.onDestroy();
        super.onDestroy();
    }
}
