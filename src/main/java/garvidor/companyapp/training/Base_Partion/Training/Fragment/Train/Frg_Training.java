/*
 * Displays one course page: its header, its price and purchase choices, a paged list of its items,
 * and buttons for favorites, reminders, quizzes, a certificate, introducing others and user
 * results. onCreateView builds the helpers, fills apiInterface by injection, creates the presenter
 * and the adapter, and then asks for page 1. The presenter answers through the view callbacks:
 * showWait, Response and removeWait, the failure methods, and the favorite and logout variants.
 * Response stores price, rules flags and introduce status in fields that the click handlers read
 * later. current_paging and mHaveMoreDataToLoad are shared by initi_list, the scroll listener,
 * showWait and Response, and onResume and onActivityResult restart loading from page 1.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.rey.material.widget.ProgressView;
import com.garvidor.barexamlibrary.utils.application.AppQuiz;
import com.garvidor.barexamlibrary.utils.option.Option;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Obj_Slider;
import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Blog.BlogSingle.ProviderWebView;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Introduce.Activity.Act_Introduce_List;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Carets;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.Reminder.ReminderList.Act_ReminderList;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Obj_Configs;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_Courses;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.Create.Act_Certificate_Create;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_AcceptRules;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoff;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.EndlessRecyclerOnScrollListener;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import webinar.UsersResults.Act_UsersResults;

/**
 * Acts as the view for Frg_TrainingPresenter, which drives every network call. UnauthorizedView
 * supplies the logout callbacks, and each of them ends by returning the app to Splash.
 */
public class Frg_Training extends Fragment implements Frg_TrainingView, UnauthorizedView {


    /**
     * Request code for the rules dialog started by showAcceptRulesDialog. onActivityResult
     * compares against it so that only that dialog's result can reload the page or close the host.
     */
    private static final int REQUEST_ACCEPT_RULES = 200;
    public RelativeLayout rl_fav;
    public RecyclerView rvCourses;
    public ImageView iv_fav;
    public ImageView iv_reminder;
    public AVLoadingIndicatorView pb_fav;
    public TextView tv_price;
    public TextView tv_display_price;
    public RelativeLayout rl_payment;
    public RelativeLayout rl_add;
    public TextView tv_user_access_count;
    public RelativeLayout rlNoWifi;
    public LinearLayout llMain;
    public RelativeLayout rlLoading;
    public TextView tvNoitem;
    public ProgressView pv_loadingbt;
    public RelativeLayout rlRetry;
    public TextView tvexpandview;
    public LinearLayout llbutton_toggle;
    public LinearLayout ll_desc;
    public TextView tv_title;
    TextView tv_payment;
    public RecyclerView rv_list;
    public View view_middle;
    public WebView webView_desc;
    public LinearLayout llLoading;
    public View rlUserResult;
    public LinearLayout ll_present;
    public TextView tv_present;
    public ProgressBar progressBar;

    public View rlQuize;
    public View rlCertificate;

    public TextView tvCertificate;

    /**
     * The host activity, cached in onCreateView. It is the Context for intents, toasts and
     * adapters, and onActivityResult calls finish() on it.
     */
    FragmentActivity continst;
    /**
     * Filled by the injection call in onCreateView, which must run before the presenter is built
     * with it.
     */
    public RetrofitApiInterface apiInterface;
    Adapter_Courses adapter_courses;
    LinearLayoutManager mLayoutManager;
    ClsSharedPreference sharedPreference;
    Frg_TrainingPresenter frg_trainingPresenter;
    private BottomSheetDialog mBottomSheetDialog;
    Number_Formater_Aln number_formater_aln;
    ForumViewPagerModel forumViewPagerModel;
    Dialog_Custom Dialog_CustomeInst;
    /**
     * Reused for the tag strip: each Response clears it and refills it from the server tags.
     */
    private List<Obj_Carets> carets = new ArrayList<>();
    Adapter_Carets adapter_carets;
    private String product_uuid;
    /**
     * True when the server reports pages after the last one loaded. The scroll listener loads more
     * only while it is set, and Response also reads its old value to choose between attaching the
     * adapter and notifying it.
     */
    private boolean mHaveMoreDataToLoad = false;
    /**
     * Page number sent to the presenter. initi_list resets it to 1, the scroll listener increments
     * it, and showWait uses it to choose between the full-screen loader and the small bottom
     * loader.
     */
    private int current_paging = 1;
    private int descHeight = 0;
    /**
     * Whether the description is expanded. The toggle flips it, and changeHeight receives it.
     */
    private boolean check = false;
    /**
     * Created empty in create_adapter. It gathers items across pages until a first-page response
     * or onResume clears it.
     */
    private List<Obj_Data> listinfo;
    private List<Obj_Slider> listSlider;
    /**
     * Created in onCreateView, because setConfig adds to it and has no null check.
     */
    private List<Obj_Configs> configs;
    private int isFav;
    private String source;
    /**
     * Price as a string code from the server. Response switches on "-1", "0" and "-2", and tv_add
     * tests the same codes, so any other value is treated as a numeric amount.
     */
    private String price;
    private int Introduce_status;
    private int introduce_count;
    private int comment_able;
    private String text_rules;
    private boolean has_rules_in_buy = false;
    /**
     * Starts true so that the rules dialog opens only after a response explicitly reports false.
     */
    private boolean accept_rules = true;
    private String title;
    /**
     * Value from the response that is passed to the adapter with every setData call.
     */
    private int continuous;

    /**
     * Must be called before the fragment's view is created, because onCreateView starts the first
     * load with product_uuid.
     */
    public void set_product_uuid(String product_uuid) {

        this.product_uuid = product_uuid;
    }

    /**
     * Binds every widget from the inflated layout and routes each clickable view to a handler
     * method. It runs first in onCreateView, so the widget fields are set before any callback can
     * use them.
     */
    private void _bindViews(View view) {
        rl_fav = view.findViewById(R.id.rl_fav);
        rvCourses = view.findViewById(R.id.rvList);
        iv_fav = view.findViewById(R.id.iv_fav);
        iv_reminder = view.findViewById(R.id.iv_reminder);
        pb_fav = view.findViewById(R.id.pb_fav);
        tv_price = view.findViewById(R.id.tv_price);
        tv_display_price = view.findViewById(R.id.tv_display_price);
        rl_payment = view.findViewById(R.id.rl_payment);
        rl_add = view.findViewById(R.id.rl_add);
        tv_user_access_count = view.findViewById(R.id.tv_user_access_count);
        rlNoWifi = view.findViewById(R.id.rlNoWifi);
        llMain = view.findViewById(R.id.llMain);
        rlLoading = view.findViewById(R.id.rlLoading);
        tvNoitem = view.findViewById(R.id.tvNoitem);
        pv_loadingbt = view.findViewById(R.id.pv_loadingbt);
        rlRetry = view.findViewById(R.id.rlRetry);
        tvexpandview = view.findViewById(R.id.tvexpandview);
        llbutton_toggle = view.findViewById(R.id.llbutton_toggle);
        ll_desc = view.findViewById(R.id.ll_desc);
        tv_title = view.findViewById(R.id.tv_title);
        tv_payment = view.findViewById(R.id.tv_payment);
        rv_list = view.findViewById(R.id.rv_list);
        view_middle = view.findViewById(R.id.view_middle);
        webView_desc = view.findViewById(R.id.webView);
        llLoading = view.findViewById(R.id.llLoading);
        rlUserResult = view.findViewById(R.id.rlUserResult);
        ll_present = view.findViewById(R.id.ll_present);
        tv_present = view.findViewById(R.id.tv_present);
        progressBar = view.findViewById(R.id.progressbar);
        rlQuize = view.findViewById(R.id.rlQuizs);
        tvCertificate = view.findViewById(R.id.tvCertificate);
        rlCertificate = view.findViewById(R.id.rlCertificate);
        view.findViewById(R.id.tvQuizs).setOnClickListener(v -> tvQuizs());
        view.findViewById(R.id.iv_fav).setOnClickListener(v -> iv_fav());
        view.findViewById(R.id.tv_payment).setOnClickListener(v -> tv_payment());
        view.findViewById(R.id.iv_reminder).setOnClickListener(v -> iv_reminder());
        view.findViewById(R.id.tvAll_tryconnection).setOnClickListener(v -> clicktvAll_tryconnection());
        view.findViewById(R.id.tvRetry).setOnClickListener(v -> clicktvAll_tryconnection());
        view.findViewById(R.id.tv_add).setOnClickListener(v -> tv_add());
        view.findViewById(R.id.tv_userResult).setOnClickListener(v -> tv_userResult());
    }


    /**
     * Handles one page of course data. It clears or extends the item list, applies server flags to
     * button visibility, caches price, rules and introduce state for the click handlers, sets up
     * the description, price, tags and progress, and then lets setConfig hide features.
     */
    @Override
    public void Response(Ser_Products_Single response) {
        try {

            // A later page that arrives while more data is expected keeps the list so the new
            // items are appended. Any other response, such as the first page or a reload, empties
            // it first.
            if (current_paging > 1 && mHaveMoreDataToLoad) {
            } else {
                if (!listinfo.isEmpty()) {
                    listinfo.clear();
                }
            }

            llMain.setVisibility(View.VISIBLE);
            // Resets the purchase flags so that onResume does not reload again until another
            // purchase sets them.
            sharedPreference.setBuycourse(false);
            sharedPreference.setBuytrain(false);

            // Bookmark_able and Quiz_able equal to 1 show their buttons, and any other value hides
            // them. setConfig can still hide the favorite button afterwards.
            if (response.getData().getConfig().getBookmark_able() == 1) {
                rl_fav.setVisibility(View.VISIBLE);
            } else {
                rl_fav.setVisibility(View.GONE);
            }

            if (response.getData().getConfig().getQuiz_able() == 1) {
                rlQuize.setVisibility(View.VISIBLE);
            } else {
                rlQuize.setVisibility(View.GONE);
            }

            if (response.getData().getInformation().getCertificate_btn().isShow_status()) {
                rlCertificate.setVisibility(View.VISIBLE);
                tvCertificate.setText(response.getData().getInformation().getCertificate_btn().getBtn_title());
                // The listener captures this response, so a click uses the certificate status from
                // the latest load. When status is true it opens certificate creation, and
                // otherwise it shows the server message.
                tvCertificate.setOnClickListener(view ->

                {
                    if (response.getData().getInformation().getCertificate_btn().isStatus()) {
                        Intent intent = new Intent(continst, Act_Certificate_Create.class);
                        intent.putExtra("product_uuid", product_uuid);
                        intent.putExtra("title", response.getData().getInformation().getCertificate_btn().getBtn_title());
                        startActivity(intent);
                    } else {
                        Toast.makeText(continst, "" + response.getData().getInformation().getCertificate_btn().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                rlCertificate.setVisibility(View.GONE);
            }
            // These cached values are read later by the payment sheet, tv_add and the rules check
            // below.
            isFav = response.getData().getInformation().getBookmark();
            price = response.getData().getInformation().getPrice();
            has_rules_in_buy = response.getData().getInformation().isHas_rules_in_buy();
            text_rules = response.getData().getInformation().getText_rules();
            accept_rules = response.getData().getInformation().isAccept_rules();


            title = response.getData().getInformation().getTitle();
            tv_title.setText(title);

            continuous = response.getData().getInformation().getContinuous();
            // Zero hides the count. A nonzero count sets the text, which has a number prepended to
            // a fixed phrase.
            if (response.getData().getInformation().getUserAccessCount() == 0) {

                tv_user_access_count.setVisibility(View.GONE);
            } else {

                tv_user_access_count.setText(response.getData().getInformation().getUserAccessCount() + " نفر در این دوره شرکت کرده است");
            }
            // A remember status of 0 hides the reminder button. Nothing in this method shows it
            // again, and setConfig can also hide it.
            if (response.getData().getInformation().getRemember_status() == 0) {

                iv_reminder.setVisibility(View.GONE);
            }

            Introduce_status = response.getData().getInformation().getIntroduce_status();
            introduce_count = response.getData().getInformation().getIntroduce_count();

            listSlider = response.getData().getInformation().getSlider();


            // Introduce_status 0 hides the introduce button, and tv_add reads the same field to
            // choose its branch.
            if (Introduce_status == 0) {

                rl_add.setVisibility(View.GONE);
            } else {
                rl_add.setVisibility(View.VISIBLE);
            }

            // The inner try keeps a failure here, such as a host that is not Act_Training_Single
            // or a null description, from skipping the price, list and tag steps that follow.
            try {
                if (isFav == 1) {
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));
                } else {
                    iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));

                }
                comment_able = response.getData().getConfig().getComment_able();
                ((Act_Training_Single) getActivity()).get_slider_comment(listSlider, comment_able);

                // An empty description hides the whole block. Otherwise ProviderWebView loads it
                // into webView_desc, with llLoading as its loader.
                if (response.getData().getInformation().getDescription().equals("")) {

                    ll_desc.setVisibility(View.GONE);
                } else {
                    new ProviderWebView(continst, ProviderWebView.TypeUse.White, webView_desc,
                            response.getData().getInformation().getDescription(), llLoading);

                    // Collapse long descriptions once the web view has been measured
                    webView_desc.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                        @Override
                        public boolean onPreDraw() {
                            // The measured height is read just before drawing. A height of 0 means
                            // the page is not measured yet, so the listener stays attached and
                            // checks again on the next pass.
                            descHeight = webView_desc.getMeasuredHeight();
                            if (descHeight != 0) {

                                // The threshold is a third of Global.getSizeScreen. For example, a
                                // value of 1800 gives 600: a height of 400 is shown in full with
                                // the toggle hidden, while 900 is cut to 600 with the toggle
                                // shown.
                                if (descHeight < (Global.getSizeScreen(continst) / 3) && descHeight > 0) {

                                    changeHeight(true);
                                    llbutton_toggle.setVisibility(View.GONE);
                                } else {

                                    changeHeight(false);
                                    llbutton_toggle.setVisibility(View.VISIBLE);
                                }
                                // Removed after the first real measurement, so that later layout
                                // changes, such as the toggle expanding the view, do not reset the
                                // height.
                                webView_desc.getViewTreeObserver().removeOnPreDrawListener(this);
                            }
                            // Returning false cancels this drawing pass, so the description is not
                            // drawn at a height that is about to change.
                            return false;
                        }
                    });
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // "-1" hides both price and payment. "0" and "-2" show a fixed label, hide payment and
            // set the training title. Any other value is formatted as money with a currency
            // suffix, and it shows the payment button and the login title.
            switch (price) {
                case "-1":
                    tv_price.setVisibility(View.GONE);
                    rl_payment.setVisibility(View.GONE);
                    break;

                case "0":
                    tv_price.setVisibility(View.VISIBLE);
                    rl_payment.setVisibility(View.GONE);
                    tv_price.setText("رایگان");
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training));
                    break;

                case "-2":
                    tv_price.setVisibility(View.VISIBLE);
                    tv_price.setText("ثبت نام شده");
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training));

                    rl_payment.setVisibility(View.GONE);

                    // When this code arrives with buy rules present, not yet accepted and
                    // non-empty text, the rules dialog opens. Its result goes to onActivityResult.
                    if (price.equals("-2") && has_rules_in_buy && !accept_rules && !text_rules.isEmpty()) {
                        showAcceptRulesDialog();
                    }

                    break;

                default:
                    tv_price.setText(number_formater_aln.replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(response.getData().getInformation().getPrice())) + " تومان");
                    rl_payment.setVisibility(View.VISIBLE);
                    tv_price.setVisibility(View.VISIBLE);
                    forumViewPagerModel.setTitle(continst.getResources().getString(R.string.training_login));
                    break;
            }

            // A null value or one of a single character, such as "0", hides the old price. A value
            // like "150000" is formatted and shown struck through.
            if (response.getData().getInformation().getEx_price() == null || response.getData().getInformation().getEx_price().length() <= 1) {
                tv_display_price.setVisibility(View.GONE);
            } else {
                tv_display_price.setVisibility(View.VISIBLE);
                tv_display_price.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tv_display_price.setText(number_formater_aln.replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(response.getData().getInformation().getEx_price())) + " تومان");
            }

            // The page's items join the list before the adapter receives it, so setData sees every
            // page loaded so far.
            listinfo.addAll(response.getData().getList());
            adapter_courses.setData(listinfo, continuous);
            if (listinfo.size() == 0) {
                tvNoitem.setVisibility(View.VISIBLE);
            } else {
                tvNoitem.setVisibility(View.GONE);
            }
            // This runs before mHaveMoreDataToLoad is updated below. The first page (flag false)
            // attaches the adapter, and later pages only notify it.
            if (!mHaveMoreDataToLoad) {
                rvCourses.setAdapter(adapter_courses);
            } else {
                adapter_courses.notifyDataSetChanged();

            }

            // More pages follow only while this page comes before the server's last page, so no
            // page past the last is asked for, even when the last page is full.
            if (response.getData().getMeta().getCurrentPage() < response.getData().getMeta().getLast_page()) {
                mHaveMoreDataToLoad = true;
            } else {
                mHaveMoreDataToLoad = false;
            }

            // Tags fill a one-row horizontal strip with a new adapter on each response. No tags,
            // or a null list, hides the strip and its divider.
            if (response.getData().getInformation().getTags() != null && response.getData().getInformation().getTags().size() > 0) {

                view_middle.setVisibility(View.VISIBLE);
                rv_list.setVisibility(View.VISIBLE);

                carets.clear();
                carets.addAll(response.getData().getInformation().getTags());
                adapter_carets = new Adapter_Carets(continst,"file");
                rv_list.setHasFixedSize(true);
                rv_list.setNestedScrollingEnabled(true);
                rv_list.setLayoutManager(new Global.RtlGridLayoutManager(continst, 1, RecyclerView.HORIZONTAL, false));
                adapter_carets.setData(carets);
                rv_list.setAdapter(adapter_carets);

            } else {

                view_middle.setVisibility(View.GONE);
                rv_list.setVisibility(View.GONE);
            }


            // Runs after the server-driven visibility, so app-wide configs can hide buttons that
            // the response showed.
            setConfig();

            // A percent of -1 hides the progress row. Any other value is shown as text and set on
            // the bar.
            if (response.getData().getInformation().getPercent() == -1) {

                ll_present.setVisibility(View.GONE);
            } else {

                ll_present.setVisibility(View.VISIBLE);
                tv_present.setText("%" + response.getData().getInformation().getPercent());
                progressBar.setProgress(response.getData().getInformation().getPercent());
            }
        } catch (Exception e) {
            // Any exception leaves the rest of the page as it was at the point of failure. It is
            // only logged, so removeWait or earlier steps decide what stays visible.
            e.printStackTrace();
        }
    }

    /**
     * Reads the configs saved by Splash into the configs field, then scans each entry. Status 0
     * with type 21, 4, 19 or 26 hides the introduce, favorite, reminder or user-results button
     * respectively. A config can only hide a button, never show one.
     */
    private void setConfig() {
        configs.addAll(Splash.GetConfigs(continst));

        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).getType() == 21 && configs.get(i).getStatus() == 0) {
                rl_add.setVisibility(View.GONE);
            } else if (configs.get(i).getType() == 4 && configs.get(i).getStatus() == 0) {
                rl_fav.setVisibility(View.GONE);
            } else if (configs.get(i).getType() == 19 && configs.get(i).getStatus() == 0) {
                iv_reminder.setVisibility(View.GONE);

            } else if (configs.get(i).getType() == 26 && configs.get(i).getStatus() == 0) {
                rlUserResult.setVisibility(View.GONE);
            }
        }
    }


    public Frg_Training() {
        // Required empty public constructor
    }

    /**
     * Retry buttons on the no-network and error views both restart from page 1.
     */
    public void clicktvAll_tryconnection() {
        initi_list();
    }


    /**
     * Only starts the first load, by way of initi_list.
     */
    private void sendWatchTime() {
        initi_list();
    }

    /**
     * Wires the description toggle. Each click flips check, swaps the label and the arrow icon,
     * and resizes the web view to match.
     */
    public void initExpandView() {
        llbutton_toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (check) {
                    check = false;
                    tvexpandview.setText(R.string.loadmoretext);
                    tvexpandview.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_down_black_24dp), null, null, null);

                } else {

                    check = true;
                    tvexpandview.setText(R.string.cloaseloadmoretext);
                    tvexpandview.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_arrow_drop_up_black_24dp), null, null, null);

                }
                changeHeight(check);
            }
        });
    }

    /**
     * True sets the web view to wrap its content, and false caps it at a third of
     * Global.getSizeScreen; a value of 1800 gives a height of 600.
     */
    private void changeHeight(boolean mode) {

        ViewGroup.LayoutParams layoutParams = webView_desc.getLayoutParams();
        layoutParams.height = mode ? ViewGroup.LayoutParams.WRAP_CONTENT : Global.getSizeScreen(continst) / 3;
        webView_desc.setLayoutParams(layoutParams);
    }

    /**
     * Must run after source is read and before initi_list, because the scroll listener needs
     * mLayoutManager and Response needs listinfo and adapter_courses. Nested scrolling is disabled
     * on this list.
     */
    @SuppressLint("WrongConstant")
    public void create_adapter() {
        adapter_courses = new Adapter_Courses(continst,source);
        listinfo = new ArrayList<>();
        listSlider = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(continst, LinearLayoutManager.VERTICAL, false);
        rvCourses.setHasFixedSize(true);
        rvCourses.setNestedScrollingEnabled(false);
        rvCourses.setLayoutManager(mLayoutManager);
    }


    /**
     * Starts loading from page 1 when a network is available, and installs the scroll listener
     * that requests later pages. With no network it tells the host to offer a retry and shows the
     * no-network view.
     */
    public void initi_list() {

        if (Global.NetworkConnection()) {

            // Reset before the request, so that Response clears old items and showWait uses the
            // full-screen loader.
            current_paging = 1;
            mHaveMoreDataToLoad = false;

            frg_trainingPresenter.get_list_course(
                    sharedPreference.get_api_token(),
                    sharedPreference.get_uuid(),
                    product_uuid,
                    source,
                    current_paging, 2, 0);

            // This listener replaces the one an earlier call added.
            rvCourses.clearOnScrollListeners();
            // Fires when scrolling nears the end of the list. It uses its own page counter, but
            // the request uses current_paging, which is the counter that showWait and Response
            // track.
            rvCourses.addOnScrollListener(new EndlessRecyclerOnScrollListener(mLayoutManager) {
                @Override
                public void onLoadMore(int current_page) {

                    // One page at a time: the small loader shows while a page loads.
                    if (mHaveMoreDataToLoad && pv_loadingbt.getVisibility() != View.VISIBLE) {
                        current_paging++;
                        frg_trainingPresenter.get_list_course(
                                sharedPreference.get_api_token(),
                                sharedPreference.get_uuid(),
                                product_uuid,
                                source,
                                current_paging, 2, 0);
                    }
                }
            });

        } else {
            // A host that is not Act_Training_Single makes the cast fail, and the exception is
            // ignored so that the no-network view still appears.
            try {
                ((Act_Training_Single) getActivity()).try_again();
            } catch (Exception e) {

            }
            rlNoWifi.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Logged-in users get the quiz library initialized and started with the API URL, token, user
     * uuid and product uuid. Others get the login prompt.
     */
    public void tvQuizs() {
        if (sharedPreference.isLoggedIn()) {
            new AppQuiz().init(requireActivity());

            Option.start(continst,
                    sharedPreference.getApiUrl(),
                    sharedPreference.get_api_token(),
                    sharedPreference.get_uuid(),
                    product_uuid
            );

        } else {
            showdialogin();
        }
    }

    /**
     * Sends a bookmark request, and the presenter reports through showWaitFav, Favorite_Store and
     * the Fav failure callbacks. Without a network only a toast appears, and users who are not
     * logged in get the login prompt.
     */
    public void iv_fav() {
        if (sharedPreference.isLoggedIn()) {
            if (Global.NetworkConnection()) {
                frg_trainingPresenter.set_favotite(
                        sharedPreference.get_api_token(),
                        sharedPreference.get_uuid(),
                        product_uuid,
                        1, 0);

            } else {
                try {
                    Toast.makeText(getActivity(), R.string.check_net, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else {
            showdialogin();
        }
    }

    /**
     * On API 23 and above, when the app is not exempt from battery optimization, the exemption
     * request screen opens first. The reminder list then opens right after it, with the product
     * uuid and the course title cached by Response.
     */
    public void iv_reminder() {

        if (sharedPreference.isLoggedIn()) {

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                String packageName = continst.getPackageName();
                PowerManager pm = (PowerManager) continst.getSystemService(Context.POWER_SERVICE);
                if (!pm.isIgnoringBatteryOptimizations(packageName)) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + packageName));
                    startActivity(intent);
                }
            }

            Intent intent = new Intent(getContext(), Act_ReminderList.class);
            intent.putExtra("tarin_uuid", product_uuid);
            intent.putExtra("train_name", title);
            startActivity(intent);
        } else {
            showdialogin();
        }
    }

    /**
     * Opens a bottom sheet with two payment choices. Both pass the same uuid, price, type and
     * rules extras taken from the last Response, and differ only in the activity they start.
     */
    public void tv_payment() {
        if (sharedPreference.isLoggedIn()) {

            View view = getLayoutInflater().inflate(R.layout.bottomsheetpayment, null);
            view.findViewById(R.id.tv_pay_bag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(continst, Dialog_Codeoffe_wallet.class);
                    intent.putExtra("uuid_value", product_uuid);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "training");
                    intent.putExtra("has_rules_in_buy", has_rules_in_buy);
                    intent.putExtra("text_rules", text_rules);
                    startActivity(intent);
                }
            });
            view.findViewById(R.id.tv_pay_online).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(continst, Dialog_Codeoff.class);
                    intent.putExtra("uuid_value", product_uuid);
                    intent.putExtra("price", price);
                    intent.putExtra("type_param", "training");
                    intent.putExtra("has_rules_in_buy", has_rules_in_buy);
                    intent.putExtra("text_rules", text_rules);
                    startActivity(intent);
                }
            });
            mBottomSheetDialog = new BottomSheetDialog(continst);
            mBottomSheetDialog.setContentView(view);
            mBottomSheetDialog.show();

        } else {
            showdialogin();
        }
    }

    /**
     * Opens the user results screen for this product when logged in, and the login prompt
     * otherwise. Exceptions are logged and the click does nothing.
     */
    public void tv_userResult() {
        try {

            if (sharedPreference.isLoggedIn()) {

                Intent intent = new Intent(continst, Act_UsersResults.class);
                intent.putExtra("product_uuid", product_uuid);
                continst.startActivity(intent);

            } else {
                showdialogin();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With Introduce_status 1, the introduce list opens. Otherwise a message depends on price:
     * "-2" with introduce_count 0 gets one text, the other special codes get another, and a
     * numeric price gets a third. Users who are not logged in get the login prompt.
     */
    public void tv_add() {

        try {
            if (sharedPreference.isLoggedIn()) {
                if (Introduce_status == 1) {
                    Intent intent = new Intent(continst, Act_Introduce_List.class);
                    intent.putExtra("product_uuid", product_uuid);
                    continst.startActivity(intent);

                } else {
                    if (price.equals("-2") || price.equals("0") || price.equals("-1")) {
                        if (introduce_count == 0 && price.equals("-2")) {
                            Toast.makeText(continst, "این دوره اشتراکی نمی باشد", Toast.LENGTH_SHORT).show();
                        } else {

                            Toast.makeText(continst, "نمی توانید به شخص دیگری دسترسی دهید", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(continst, "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u064a\u062f \u062f\u0648\u0631\u0647 \u0631\u0627 \u062e\u0631\u064a\u062f\u0627\u0631\u06cc \u0643\u0646\u064a\u062f", Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                showdialogin();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a new two-button dialog on each call. OK dismisses it and opens login, and cancel
     * only dismisses it.
     */
    private void showdialogin() {

        Dialog_CustomeInst = new Dialog_Custom(continst, view -> onLoginClick(), view -> onDismissLoginDialog());
        Dialog_CustomeInst.setTitle("حساب کاربری");
        Dialog_CustomeInst.setMessag("برای استفاده ابتدا وارد حساب کاربری شوید");
        Dialog_CustomeInst.setOkText("بلی ادامه می دهم");
        Dialog_CustomeInst.setCancelText("بیخیال");
        Dialog_CustomeInst.show();
    }

    /**
     * Process for dismiss dialog Login.
     */
    private void onDismissLoginDialog() {

        Dialog_CustomeInst.dismiss();
    }

    /**
     * Action for click login button in dialog.
     */
    private void onLoginClick() {

        Dialog_CustomeInst.dismiss();
        Intent i = new Intent(continst, Act_Login.class);
        startActivity(i);
    }

    /**
     * A host that is not Act_Training_Single is ignored. Page 1 hides the main content behind the
     * full-screen loader, and later pages keep the content and show the small bottom loader.
     */
    @Override
    public void showWait() {
        try {
            ((Act_Training_Single) getActivity()).show_wait();
        } catch (Exception e) {
        }
        rlNoWifi.setVisibility(View.GONE);
        rlRetry.setVisibility(View.GONE);
        if (current_paging == 1) {

            llMain.setVisibility(View.GONE);
            rlLoading.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.GONE);
        } else {
            llMain.setVisibility(View.VISIBLE);
            pv_loadingbt.setVisibility(View.VISIBLE);
            rlLoading.setVisibility(View.GONE);
        }
    }

    /**
     * Ends either loading state by hiding both loaders and the error views and showing the main
     * content.
     */
    @Override
    public void removeWait() {
        try {
            ((Act_Training_Single) getActivity()).remove_wait();
        } catch (Exception e) {
            e.printStackTrace();
        }

        rlLoading.setVisibility(View.GONE);
        rlNoWifi.setVisibility(View.GONE);
        llMain.setVisibility(View.VISIBLE);
        rlRetry.setVisibility(View.GONE);
        pv_loadingbt.setVisibility(View.GONE);
    }

    /**
     * A transport failure shows a toast and the retry view and asks the host to offer a retry. The
     * loaded content is not hidden.
     */
    @Override
    public void onFailure(String appErrorMessage) {

        try {
            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();

        rlRetry.setVisibility(View.VISIBLE);
    }


    /**
     * Same as onFailure, with a different toast for a failure reported by the server.
     */
    @Override
    public void onServerFailure(Ser_Products_Single response) {
        try {

            ((Act_Training_Single) getActivity()).try_again();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();

        rlRetry.setVisibility(View.VISIBLE);
    }

    /**
     * Swaps the favorite icon for its spinner while the bookmark request runs.
     */
    @Override
    public void showWaitFav() {

        pb_fav.setVisibility(View.VISIBLE);
        iv_fav.setVisibility(View.INVISIBLE);
        rlRetry.setVisibility(View.GONE);
    }

    @Override
    public void removeWaitFav() {

        pb_fav.setVisibility(View.INVISIBLE);
        iv_fav.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailureFav(String appErrorMessage) {

        Toast.makeText(continst, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {

        Toast.makeText(continst, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    /**
     * A false status stops here without changing the icon. On success the shared favorite flag is
     * set, and the icon and toast follow the bookmark value the server returns, so the server
     * decides the state.
     */
    @Override
    public void Favorite_Store(Ser_Favorite_Store response) {
        try {

            if (!response.isStatus()) {
                return;
            }

            sharedPreference.setfav_train(true);

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            if (response.getBookmark() == 1) {

                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_red_24dp));

                Toast.makeText(continst, "به لیست علاقه مندی ها اضافه شد", Toast.LENGTH_SHORT).show();
            } else {

                iv_fav.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_fav_gray_24dp));
                Toast.makeText(continst, "از لیست علاقه مندی ها حذف شد", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
        }
    }

    /**
     * The logout callbacks show no progress.
     */
    @Override
    public void showWait_logout() {

    }

    @Override
    public void removeWait_logout() {

    }

    /**
     * A failed logout request still clears the local session and restarts at Splash in a new task,
     * in the same way as a successful one.
     */
    @Override
    public void onFailure_logout(String appErrorMessage) {
        sharedPreference.logoutUser();

        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change contactResponse) {

        sharedPreference.logoutUser();

        Intent intent = new Intent(continst, Splash.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        continst.startActivity(intent);
        Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void Responce_logout(Ser_Status_Change contactResponse) {
        try {
            sharedPreference.logoutUser();

            Intent intent = new Intent(continst, Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            continst.startActivity(intent);
            Toast.makeText(continst, "خارج شدید", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the logout request and, without waiting for its callback, clears the session, opens
     * Splash in a new task and finishes the host. The logout callbacks above may then repeat the
     * session clearing.
     */
    @Override
    public void SetLogOut() {
        try {

            frg_trainingPresenter.Logout(
                    sharedPreference.get_uuid(),
                    sharedPreference.get_api_token(),
                    Global.getAndroidDeviceId(), Global.getMacAddr(), 0);

            sharedPreference.logoutUser();

            Intent intent = new Intent(getActivity(), Splash.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_FROM_BACKGROUND);
            startActivity(intent);
            getActivity().finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // After a purchase, the list is emptied and reloaded so that prices and access reflect the
        // purchase. A list with no adapter yet means the first load has not finished, so nothing
        // is reloaded then.
        if (sharedPreference.getBuycourse() && rvCourses.getAdapter() != null) {
            listinfo.clear();
            adapter_courses.clear();
            adapter_courses.notifyDataSetChanged();
            initi_list();
        }
    }

    /**
     * Releases the presenter before the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        frg_trainingPresenter.onDestroy();
        super.onDestroy();
    }

    /**
     * Starts the rules dialog for a result, with the product, the rules text and the type, so that
     * onActivityResult can react to the choice.
     */
    private void showAcceptRulesDialog() {
        Intent intent = new Intent(continst, Dialog_AcceptRules.class);
        intent.putExtra("product_uuid", product_uuid);
        intent.putExtra("text_rules", text_rules);
        intent.putExtra("type_param", "training");
        startActivityForResult(intent, REQUEST_ACCEPT_RULES);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_ACCEPTED from the rules dialog means the rules were accepted, and the page
        // is reloaded. Any other result, including backing out, shows a message and closes the
        // host activity, so a course with unaccepted rules cannot stay open.
        if (requestCode == REQUEST_ACCEPT_RULES && resultCode == Dialog_AcceptRules.RESULT_ACCEPTED) {
            initi_list();
        } else if (requestCode == REQUEST_ACCEPT_RULES) {
            Toast.makeText(continst, "لطفاً قوانین و مقررات را تایید کنید", Toast.LENGTH_SHORT).show();
            continst.finish();
        }

    }


    /**
     * Order matters here. Views are bound first, the host and configs are cached, and injection
     * fills apiInterface before the presenter uses it. source must be read before create_adapter,
     * and the first load runs last.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.frg_train, container, false);
        _bindViews(rootView);
        continst = getActivity();
        // Must exist before any Response, because setConfig adds to it.
        configs = new ArrayList<>();

        sharedPreference = new ClsSharedPreference(getActivity());
        number_formater_aln = new Number_Formater_Aln();
        forumViewPagerModel = new ForumViewPagerModel();

        ((Global) getActivity().getApplication()).getGitHubComponent().inject_course_info(this);

        frg_trainingPresenter = new Frg_TrainingPresenter(apiInterface, this, getActivity(), this);
        // Read from the host's intent. It goes to the adapter and to every list request, and may
        // be null when the extra is absent.
        source = continst.getIntent().getStringExtra("source");

        initExpandView();
        create_adapter();

        // Starts the first page load. Response later fills the screen through the presenter.
        sendWatchTime();

        return rootView;
    }


}
