/*
 * Shows the shop's products in a two-column grid and lets the user search them and step through
 * categories. Two kinds of request share the screen. loadList reloads with the current search text
 * and category, and switches the whole view between loading, list and error. loadCategory shows
 * only a small spinner and commits the choice in Responsecategory. categories, selected and
 * pending are the state the two share, and categories is filled only from the plain list's answer.
 * SetLogOut ends the session and restarts the app from Splash.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.BaseModel.Obj_Data;
import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Adapter.Adapter_TrainsProduct_All;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model.Obj_Category;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * The shop: its products, searched and filtered by category. The presenter filters by a category
 * id, which the first load (every category) brings with the categories; a category named by the
 * "category_uuid" extra is then selected. Each tap on the category button selects the next one.
 */
public class Act_List_All_Shop extends AppCompatActivity implements All_ShopView, UnauthorizedView {

    /**
     * inject_shop_list fills this field in onCreate, and that call must run before the presenter
     * is built with it.
     */
    public RetrofitApiInterface retrofitApiInterface;
    private All_ShopPresenter all_shopPresenter;
    private ClsSharedPreference sharedPreference;
    private Adapter_TrainsProduct_All adapter;
    /**
     * Final and handed to the adapter once. showList refills it in place, so the adapter keeps the
     * same list object.
     */
    private final List<Obj_Data> listinfo = new ArrayList<>();
    private List<Obj_Category> categories = new ArrayList<>();
    /** Index in categories of the shown category, -1 for all; pending is the one asked for. */
    private int selected = -1, pending;
    /**
     * Cleared after the first list answer, so the extra's category is looked up only once.
     */
    private String category_uuid;
    private EditText etSearch;
    private TextView tvCategory, tvError;
    private View pbLoading, pbCategory, llError, tvNoItem, rvShop;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_all_shop);
        ((Global) getApplication()).getGitHubComponent().inject_shop_list(this);
        sharedPreference = new ClsSharedPreference(this);
        all_shopPresenter = new All_ShopPresenter(retrofitApiInterface, this, this);
        category_uuid = getIntent().getStringExtra("category_uuid");

        etSearch = findViewById(R.id.et_search);
        tvCategory = findViewById(R.id.tv_category);
        tvError = findViewById(R.id.tv_error);
        pbLoading = findViewById(R.id.pb_loading);
        pbCategory = findViewById(R.id.pb_category);
        llError = findViewById(R.id.ll_error);
        tvNoItem = findViewById(R.id.tv_noitem);
        RecyclerView recyclerView = findViewById(R.id.rv_shop);
        rvShop = recyclerView;
        adapter = new Adapter_TrainsProduct_All(this, "shop");
        adapter.setData(listinfo);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setAdapter(adapter);
        // Shows the "all" label before any category has arrived, since selected starts at -1.
        showCategory();

        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_retry).setOnClickListener(v -> loadList());
        findViewById(R.id.tv_search).setOnClickListener(v -> loadList());
        // Steps through the categories and then back to all. With 3 categories, selected -1 asks
        // for 0, 1 asks for 2, and 2 asks for -1. Nothing happens until a list answer has brought
        // categories.
        tvCategory.setOnClickListener(v -> {
            if (!categories.isEmpty())
                loadCategory(selected + 1 < categories.size() ? selected + 1 : -1);
        });
        loadList();
    }

    /**
     * Index -1 maps to id 0, which the first load uses for every category. Any other index gives
     * that category's id.
     */
    private int categoryId(int index) {
        return index < 0 ? 0 : categories.get(index).getId();
    }

    /**
     * Uses the trimmed search text and the shown category. The answer arrives in Get_List_Files or
     * in one of the failure callbacks.
     */
    private void loadList() {
        all_shopPresenter.Get_List(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                etSearch.getText().toString().trim(), 0, categoryId(selected));
    }

    /**
     * Only pending is set here, and selected changes in Responsecategory. A failed request
     * therefore leaves the shown category as it was.
     */
    private void loadCategory(int index) {
        pending = index;
        all_shopPresenter.Get_Listcategory(sharedPreference.get_api_token(), sharedPreference.get_uuid(),
                etSearch.getText().toString().trim(), 0, categoryId(index));
    }

    private void showCategory() {
        tvCategory.setText(getString(R.string.shop_category, selected < 0 ? getString(R.string.shop_all) : categories.get(selected).getTitle()));
    }

    /**
     * Copies into listinfo instead of replacing it, because the adapter holds that list. A null
     * answer or null data empties the grid and shows the no-item text.
     */
    private void showList(Ser_AllTrainsProducts_Model response) {
        listinfo.clear();
        if (response != null && response.getData() != null)
            listinfo.addAll(response.getData());
        adapter.notifyDataSetChanged();
        llError.setVisibility(View.GONE);
        rvShop.setVisibility(View.VISIBLE);
        tvNoItem.setVisibility(listinfo.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the grid and shows the message both inline and as a toast. The retry button then
     * reloads with the same search text and category.
     */
    private void showError(int message) {
        tvError.setText(message);
        llError.setVisibility(View.VISIBLE);
        rvShop.setVisibility(View.GONE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        // Hides every other state, so only the spinner shows while the list loads.
        pbLoading.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        tvNoItem.setVisibility(View.GONE);
        rvShop.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void Get_List_Files(Ser_AllTrainsProducts_Model response) {
        // An answer without categories keeps the ones received earlier.
        if (response != null && response.getCategories() != null)
            categories = response.getCategories();
        showList(response);
        // The extra is matched against the categories just received, and a match asks for that
        // category's list. Clearing category_uuid stops later reloads from asking again. If
        // nothing matches, no further request is made.
        if (category_uuid != null) {
            for (int i = 0; i < categories.size(); i++)
                if (category_uuid.equals(categories.get(i).getUuid()))
                    loadCategory(i);
            category_uuid = null;
        }
    }

    @Override
    public void onServerFailure(Ser_AllTrainsProducts_Model response) {
        showError(R.string.error_server_Failure);
    }

    @Override
    public void onFailure(String message) {
        showError(R.string.errorserver);
    }

    @Override
    public void showWaitcategory() {
        pbCategory.setVisibility(View.VISIBLE);
        tvCategory.setEnabled(false);
    }

    @Override
    public void removeWaitcategory() {
        // INVISIBLE rather than GONE keeps the spinner's space, so the layout does not shift when
        // it hides.
        pbCategory.setVisibility(View.INVISIBLE);
        tvCategory.setEnabled(true);
    }

    /** The category shown changes only when its list has come. */
    @Override
    public void Responsecategory(Ser_AllTrainsProducts_Model response) {
        // For example, a tap from all with 2 categories sets pending to 0. Only this answer moves
        // selected to 0 and changes the label.
        selected = pending;
        showCategory();
        showList(response);
    }

    @Override
    public void onServerFailurecategory(Ser_AllTrainsProducts_Model response) {
        // A category failure only shows a toast, leaving the list and the label as they were.
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailurecategory(String message) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_logout() {
    }

    @Override
    public void removeWait_logout() {
    }

    /** SetLogOut sent this logout and has already ended the session here. */
    @Override
    public void Responce_logout(Ser_Status_Change response) {
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
    }

    @Override
    public void onFailure_logout(String message) {
    }

    /** The session is over: it is dropped here and the app starts again from Splash. */
    @Override
    public void SetLogOut() {
        // The uuid and token are read before logoutUser clears them, so the server call still
        // receives them. Its answer goes to the empty *_logout callbacks.
        all_shopPresenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidDeviceId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // NEW_TASK with CLEAR_TASK removes every activity of the task, so Back cannot return to a
        // screen of the ended session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Toast.makeText(this, R.string.logout_done, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        all_shopPresenter.onDestroy();
        super.onDestroy();
    }
}
