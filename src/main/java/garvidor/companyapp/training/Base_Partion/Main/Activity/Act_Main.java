/*
 * Builds the home screen from many separate requests that loadHome starts together through
 * MainPresenter, each filling its own section of one six-column grid. Whatever order the replies
 * come in, setSection keeps each section's rows in a SparseArray keyed by its string id. It then
 * rebuilds the whole adapter list in the fixed SECTIONS order. A shared counter keeps the progress
 * bar up until every shown wait has been removed. Block, 401 and confirmed-logout signals all lead
 * to endSession, which calls SessionActions.logout at most once per instance. Tapping a row either
 * opens hashtag results or hands its link to LinkIntentProvider.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Products;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_All_Carets;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Learning_Application.Activity.Act_Learn_App;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Obj_Home_Item;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Home;
import garvidor.companyapp.training.Base_Partion.Shop.Act_List_All_Shop;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.DefaultStaticMethodsView;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

import session.actions.SessionActions;

/**
 * The home screen: every section MainPresenter loads, shown in one grid. A failed section shows
 * its error and leaves the others.
 */
public class Act_Main extends AppCompatActivity implements MainView, UnauthorizedView, DefaultStaticMethodsView {

    /** The sections in the order they are shown. */
    private static final int[] SECTIONS = {R.string.home_slider, R.string.home_special_offer, R.string.home_training,
            R.string.home_teacher, R.string.home_free_files, R.string.home_shop_product, R.string.home_stories,
            R.string.home_banner, R.string.home_ad, R.string.home_blog, R.string.home_category, R.string.home_tag,
            R.string.home_my_train};
    /** A tag row opens the hashtag results instead of a link. */
    static final String TYPE_HASHTAG = "hashtag";

    /**
     * The live instance, read by the static isHorizentalView so the grid's span lookup can ask
     * about a row. onCreate sets it, and onDestroy clears it only if it still points to that
     * instance.
     */
    private static Act_Main act_main;

    private MainPresenter mainPresenter;
    private ClsSharedPreference sharedPreference;
    private Adapter_Home adapter;
    /**
     * Rows per section, keyed by the section's string resource id. A key present with an empty
     * list means the section replied with no items.
     */
    private final SparseArray<List<Adapter_Home.Row>> sections = new SparseArray<>();
    private ProgressBar pbHome;
    private View llError;
    private TextView tvError, tvWelcome;
    /**
     * Number of waits shown and not yet removed; the progress bar hides only when it reaches zero.
     */
    private int waiting;
    /**
     * Set on the first session end, so later block, 401 or logout signals do not end it again.
     */
    private boolean sessionEnded;

    /** Whether the item at this position is a wide one (two to a row instead of three). */
    static boolean isHorizentalView(int position) {
        Act_Main main = act_main;
        // Gives false when no activity is live or the position is past the list's end, so such a
        // position gets a normal-width cell instead of an exception.
        return main != null && position < main.adapter.getItemCount() && main.adapter.getData().get(position).wide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        act_main = this;
        sharedPreference = new ClsSharedPreference(this);
        mainPresenter = new MainPresenter(((Global) getApplication()).getGitHubComponent().retrofitApiInterface(),
                this, this, sharedPreference.get_uuid(), sharedPreference.get_api_token());

        pbHome = findViewById(R.id.pb_home);
        llError = findViewById(R.id.ll_error);
        tvError = findViewById(R.id.tv_error);
        tvWelcome = findViewById(R.id.tv_welcome);
        RecyclerView rvHome = findViewById(R.id.rv_home);
        // Six columns divide evenly into either two or three cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setSpanSizeLookup(new MainSpanSizeLookup());
        rvHome.setLayoutManager(gridLayoutManager);
        // Row taps come back to openRow.
        adapter = new Adapter_Home(this, this::openRow);
        rvHome.setAdapter(adapter);

        // Retry reruns the full load, which hides the error panel first.
        findViewById(R.id.tv_retry).setOnClickListener(v -> loadHome());
        findViewById(R.id.tv_shop).setOnClickListener(v -> startActivity(new Intent(this, Act_List_All_Shop.class)));
        findViewById(R.id.tv_all_tags).setOnClickListener(v -> startActivity(new Intent(this, Act_All_Carets.class)));
        findViewById(R.id.tv_learning).setOnClickListener(v -> startActivity(new Intent(this, Act_Learn_App.class)));
        View tvLogout = findViewById(R.id.tv_logout);
        // The logout button appears only for a logged-in user; its reply is handled in
        // Responce_logout.
        tvLogout.setVisibility(sharedPreference.isLoggedIn() ? View.VISIBLE : View.GONE);
        tvLogout.setOnClickListener(v -> mainPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(),
                Global.getAndroidDeviceId(), Global.getMacAddr(), 0));

        loadHome();
        // A link that started the app (a push, through Splash) opens once the home screen is up.
        String typeLink = getIntent().getStringExtra("type_link");
        if (typeLink != null)
            new LinkIntentProvider(this).link_intent(typeLink, getIntent().getStringExtra("value_link"));
    }

    private void loadHome() {
        llError.setVisibility(View.GONE);
        // When offline, no request is sent and the rows already shown stay in place while the
        // error panel shows.
        if (!Global.NetworkConnection()) {
            showError(getString(R.string.check_net));
            return;
        }
        // Clearing first keeps rows from an earlier load from mixing with the new replies; the
        // grid stays empty until the first section answers.
        sections.clear();
        adapter.setData(new ArrayList<>());
        String uuid = sharedPreference.get_uuid(), token = sharedPreference.get_api_token();
        // The page header request uses the stored uuid and token. Its reply sets the welcome
        // title, and its failures show the error panel.
        mainPresenter.getDataHome(uuid, token, Global.getAndroidDeviceId(), Build.MODEL, 0, "", "", "fa", 0, "");
        mainPresenter.getSliders();
        mainPresenter.getSpecialOffer();
        mainPresenter.getTrains();
        mainPresenter.getTeachers();
        mainPresenter.getFreeFiles();
        mainPresenter.getShopProducts();
        mainPresenter.getStories();
        mainPresenter.getBanner();
        mainPresenter.getAd();
        mainPresenter.getBlogs();
        mainPresenter.getCategories();
        mainPresenter.getHashtags();
        // My trainings need a login, so they are requested only with one. The push token is sent
        // only when logged in and a token is stored, an empty string counting as none.
        if (sharedPreference.isLoggedIn())
            mainPresenter.Get_mytrains_list(uuid, token);
        if (sharedPreference.isLoggedIn() && !sharedPreference.get_push_token().isEmpty())
            mainPresenter.Send_PushToken(token, Build.MODEL, Global.getAndroidDeviceId(), "fa", sharedPreference.get_push_token(), 0);
    }

    private void openRow(Adapter_Home.Row row) {
        // Tag rows carry the bare tag text as linkValue, which becomes the caret extra; the '#'
        // appears only in the shown title. Error rows from sectionFailed have a null link type, so
        // tapping them does nothing.
        if (TYPE_HASHTAG.equals(row.linkType))
            startActivity(new Intent(this, Act_List_hashtag.class).putExtra("caret", row.linkValue));
        else if (row.linkType != null)
            new LinkIntentProvider(this).link_intent(row.linkType, row.linkValue);
    }

    private void showError(String message) {
        tvError.setText(message);
        llError.setVisibility(View.VISIBLE);
    }

    /**
     * Turns one reply's items into rows labeled with the section title, with wide applied to every
     * row. A null list gives no rows, which still marks the section as answered.
     */
    private List<Adapter_Home.Row> homeRows(int section, List<Obj_Home_Item> items, boolean wide) {
        List<Adapter_Home.Row> rows = new ArrayList<>();
        if (items != null)
            for (Obj_Home_Item item : items)
                rows.add(new Adapter_Home.Row(getString(section), item.getTitle(), item.getImage(), item.getLink_type(), item.getLink_value(), wide));
        return rows;
    }

    /**
     * Stores the section, then rebuilds the full list in SECTIONS order, so display order never
     * depends on reply order. Example: if tags answer first, the grid holds only tag rows; when
     * sliders answer next, the list becomes slider rows followed by tag rows. A section id missing
     * from SECTIONS would be stored but never shown.
     */
    private void setSection(int section, List<Adapter_Home.Row> rows) {
        sections.put(section, rows);
        List<Adapter_Home.Row> all = new ArrayList<>();
        for (int id : SECTIONS)
            if (sections.get(id) != null)
                all.addAll(sections.get(id));
        adapter.setData(all);
    }

    /**
     * Replaces just this section with a single wide row whose text names the section; the other
     * sections keep their rows.
     */
    private void sectionFailed(int section) {
        List<Adapter_Home.Row> rows = new ArrayList<>();
        rows.add(new Adapter_Home.Row(getString(section), getString(R.string.section_error, getString(section)), null, null, null, true));
        setSection(section, rows);
    }

    /**
     * Reached from blockUser, blockDevice, SetLogOut and the logout reply; the flag lets only the
     * first call log out.
     */
    private void endSession() {
        if (!sessionEnded) {
            sessionEnded = true;
            SessionActions.logout(this, this);
        }
    }

    @Override
    public void showWait() {
        // Each section request shows a wait, so the counter tracks how many are outstanding.
        waiting++;
        pbHome.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait() {
        // Clamped at zero so an extra remove cannot push the counter negative. At -1, a later
        // request would bring it to 0 on show and back to -1 on remove, and the bar would never
        // hide.
        waiting = Math.max(0, waiting - 1);
        if (waiting == 0)
            pbHome.setVisibility(View.GONE);
    }

    @Override
    public void Responce(Ser_First_Page response) {
        llError.setVisibility(View.GONE);
        // A null reply clears the welcome text instead of failing.
        tvWelcome.setText(response == null ? "" : response.getTitle());
    }

    @Override
    public void onServerFailure(Ser_First_Page response) {
        // A header failure shows the error panel with retry as well as a toast; section failures
        // go through sectionFailed instead.
        showError(getString(R.string.error_server_Failure));
        SessionActions.showServerFailureToast(this, this);
    }

    @Override
    public void onFailure(String message) {
        showError(getString(R.string.errorserver));
        SessionActions.showServerErrorToast(this, this);
    }

    @Override
    public void blockUser() {
        endSession();
    }

    @Override
    public void blockDevice() {
        endSession();
    }

    @Override
    public void showWait_slider() {
        showWait();
    }

    @Override
    public void removeWait_slider() {
        removeWait();
    }

    @Override
    public void Responce_slider(Ser_Sliders response) {
        // Sliders, special offers, free files, banners, ads and blogs use wide rows. Teachers,
        // trainings, shop products, stories, categories, tags and my trainings use normal width.
        setSection(R.string.home_slider, homeRows(R.string.home_slider, response.getData(), true));
    }

    @Override
    public void onServerFailure_slider(Ser_Sliders response) {
        // A server failure and a network failure replace the section with the same error row; this
        // holds for every section below.
        sectionFailed(R.string.home_slider);
    }

    @Override
    public void onFailure_slider(String message) {
        sectionFailed(R.string.home_slider);
    }

    @Override
    public void showWait_teacher() {
        showWait();
    }

    @Override
    public void removeWait_teacher() {
        removeWait();
    }

    @Override
    public void Responce_teacher(Ser_Teacher response) {
        setSection(R.string.home_teacher, homeRows(R.string.home_teacher, response.getData(), false));
    }

    @Override
    public void onServerFailure_teacher(Ser_Teacher response) {
        sectionFailed(R.string.home_teacher);
    }

    @Override
    public void onFailure_teacher(String message) {
        sectionFailed(R.string.home_teacher);
    }

    @Override
    public void showWait_training() {
        showWait();
    }

    @Override
    public void removeWait_training() {
        removeWait();
    }

    @Override
    public void Responce_training(Ser_Trainings response) {
        setSection(R.string.home_training, homeRows(R.string.home_training, response.getData(), false));
    }

    @Override
    public void onServerFailure_training(Ser_Trainings response) {
        sectionFailed(R.string.home_training);
    }

    @Override
    public void onFailure_training(String message) {
        sectionFailed(R.string.home_training);
    }

    @Override
    public void showWait_special_offer() {
        showWait();
    }

    @Override
    public void removeWait_special_offer() {
        removeWait();
    }

    @Override
    public void Responce_special_offer(Ser_Sliders response) {
        setSection(R.string.home_special_offer, homeRows(R.string.home_special_offer, response.getData(), true));
    }

    @Override
    public void onServerFailure_special_offer(Ser_Sliders response) {
        sectionFailed(R.string.home_special_offer);
    }

    @Override
    public void onFailure_special_offer(String message) {
        sectionFailed(R.string.home_special_offer);
    }

    @Override
    public void showWait_free_files() {
        showWait();
    }

    @Override
    public void removeWait_free_files() {
        removeWait();
    }

    @Override
    public void Responce_free_files(Ser_Trainings_Free response) {
        setSection(R.string.home_free_files, homeRows(R.string.home_free_files, response.getData(), true));
    }

    @Override
    public void onServerFailure_free_files(Ser_Trainings_Free response) {
        sectionFailed(R.string.home_free_files);
    }

    @Override
    public void onFailure_free_files(String message) {
        sectionFailed(R.string.home_free_files);
    }

    @Override
    public void showWait_shop_product() {
        showWait();
    }

    @Override
    public void removeWait_shop_product() {
        removeWait();
    }

    @Override
    public void Responce_shop_product(Ser_Trainings response) {
        setSection(R.string.home_shop_product, homeRows(R.string.home_shop_product, response.getData(), false));
    }

    @Override
    public void onServerFailure_shop_product(Ser_Trainings response) {
        sectionFailed(R.string.home_shop_product);
    }

    @Override
    public void onFailure_shop_product(String message) {
        sectionFailed(R.string.home_shop_product);
    }

    @Override
    public void showWait_Stories() {
        showWait();
    }

    @Override
    public void removeWait_Stories() {
        removeWait();
    }

    @Override
    public void Responce_Stories(Ser_Stories response) {
        setSection(R.string.home_stories, homeRows(R.string.home_stories, response.getData(), false));
    }

    @Override
    public void onServerFailure_Stories(Ser_Stories response) {
        sectionFailed(R.string.home_stories);
    }

    @Override
    public void onFailure_Stories(String message) {
        sectionFailed(R.string.home_stories);
    }

    @Override
    public void showWait_banner() {
        showWait();
    }

    @Override
    public void removeWait_banner() {
        removeWait();
    }

    @Override
    public void Responce_banner(Ser_Sliders response) {
        setSection(R.string.home_banner, homeRows(R.string.home_banner, response.getData(), true));
    }

    @Override
    public void onServerFailure_banner(Ser_Sliders response) {
        sectionFailed(R.string.home_banner);
    }

    @Override
    public void onFailure_banner(String message) {
        sectionFailed(R.string.home_banner);
    }

    @Override
    public void showWait_ad() {
        showWait();
    }

    @Override
    public void removeWait_ad() {
        removeWait();
    }

    @Override
    public void Responce_ad(Ser_Sliders response) {
        setSection(R.string.home_ad, homeRows(R.string.home_ad, response.getData(), true));
    }

    @Override
    public void onServerFailure_ad(Ser_Sliders response) {
        sectionFailed(R.string.home_ad);
    }

    @Override
    public void onFailure_ad(String message) {
        sectionFailed(R.string.home_ad);
    }

    @Override
    public void showWait_blog() {
        showWait();
    }

    @Override
    public void removeWait_blog() {
        removeWait();
    }

    @Override
    public void Responce_blog(Ser_Blogs response) {
        setSection(R.string.home_blog, homeRows(R.string.home_blog, response.getData(), true));
    }

    @Override
    public void onServerFailure_blog(Ser_Blogs response) {
        sectionFailed(R.string.home_blog);
    }

    @Override
    public void onFailure_blog(String message) {
        sectionFailed(R.string.home_blog);
    }

    @Override
    public void showWait_category() {
        showWait();
    }

    @Override
    public void removeWait_category() {
        removeWait();
    }

    @Override
    public void Responce_category(Ser_Category response) {
        setSection(R.string.home_category, homeRows(R.string.home_category, response.getData(), false));
    }

    @Override
    public void onServerFailure_category(Ser_Category response) {
        sectionFailed(R.string.home_category);
    }

    @Override
    public void onFailure_category(String message) {
        sectionFailed(R.string.home_category);
    }
    @Override
    public void showWait_tag() {
        showWait();
    }

    @Override
    public void removeWait_tag() {
        removeWait();
    }

    @Override
    public void Responce_tag(Ser_Carets response) {
        List<Adapter_Home.Row> rows = new ArrayList<>();
        // Each tag becomes an imageless row titled with a leading '#', linked by TYPE_HASHTAG and
        // the bare title, so openRow sends it to the hashtag list.
        if (response.getData() != null)
            for (Obj_Carets caret : response.getData())
                rows.add(new Adapter_Home.Row(getString(R.string.home_tag), "#" + caret.getTitle(), null, TYPE_HASHTAG, caret.getTitle(), false));
        setSection(R.string.home_tag, rows);
    }

    @Override
    public void onServerFailure_tag(Ser_Carets response) {
        sectionFailed(R.string.home_tag);
    }

    @Override
    public void onFailure_tag(String message) {
        sectionFailed(R.string.home_tag);
    }

    @Override
    public void responseMyTrain(Ser_Products response) {
        List<Adapter_Home.Row> rows = new ArrayList<>();
        // My-training rows link with type "training" and the item's uuid, which openRow hands to
        // LinkIntentProvider.
        if (response.getData() != null)
            for (Obj_Data data : response.getData())
                rows.add(new Adapter_Home.Row(getString(R.string.home_my_train), data.getTitle(), data.get_image(), "training", data.getUuid(), false));
        setSection(R.string.home_my_train, rows);
    }

    @Override
    public void showWait_logout() {
        // The logout request leaves the counter alone and shows the bar directly.
        pbHome.setVisibility(View.VISIBLE);
    }

    @Override
    public void removeWait_logout() {
        // After logout the bar stays up only while section waits are still pending.
        pbHome.setVisibility(waiting > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        Toast.makeText(this, R.string.logout_done, Toast.LENGTH_SHORT).show();
        // A confirmed logout ends the session through the same single-shot path as a 401.
        endSession();
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        // A failed logout request leaves the session open and only shows a toast.
        SessionActions.showServerFailureToast(this, this);
    }

    @Override
    public void onFailure_logout(String message) {
        SessionActions.showServerErrorToast(this, this);
    }

    @Override
    public void SetLogOut() {
        // A 401 from any request ends the session once, however many requests report it.
        endSession();
    }

    @Override
    protected void onDestroy() {
        mainPresenter.onDestroy();
        // Cleared only if it is still this instance, so a newer home screen created before this
        // one is destroyed keeps its reference.
        if (act_main == this)
            act_main = null;
        super.onDestroy();
    }
}
