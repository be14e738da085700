/*
 * Shows one shop product and lets a signed-in user add it to the basket, ask for an alert while it
 * is out of stock, or change its favourite. onCreate builds a ShopProductSinglePresenter with this
 * activity as both its view and its UnauthorizedView, then loads the product. The presenter
 * answers through the ShopProductSingleView callbacks below: Response fills the page, and the
 * other groups adjust it after each action. The basket count and alert flag come from the load and
 * are then kept here, changing only on a successful reply, while the favourite is redrawn from
 * each reply. SetLogOut sends a logout, ends the session and restarts the app from Splash.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.Dialog_Custom;
import garvidor.companyapp.training.Component.Global;
import garvidor.companyapp.training.Component.Number_Formater_Aln;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * One shop product ("product_uuid"): its price and stock, add to basket while it is in stock, an
 * alert for when it comes back otherwise, and the favourite. The three actions need a session.
 */
public class Act_ShopProductSingle extends AppCompatActivity implements ShopProductSingleView, UnauthorizedView {

    /** favorite_store's type of a shop product (a training is 1). */
    private static final int FAVORITE_TYPE_PRODUCT = 2;

    /**
     * Set by the component injection in onCreate, before the presenter is built from it.
     */
    public RetrofitApiInterface retrofitApiInterface;
    private ShopProductSinglePresenter presenter;
    private ClsSharedPreference sharedPreference;
    private Dialog_Custom Dialog_CustomeInst;
    /**
     * The product id from the "product_uuid" extra, sent with the load and with every action;
     * getStringExtra gives null when the extra is absent.
     */
    private String product_uuid;
    /**
     * Local basket count: it is set from the server on each load, then raised by one on each
     * successful add.
     */
    private int basketCount;
    /**
     * Whether an alert is set; the alert tap sends its opposite, and the flag flips only when that
     * request succeeds.
     */
    private boolean alert;
    private TextView tvTitle, tvCategory, tvDisplayPrice, tvPrice, tvStock, tvDescription, tvBasket, tvAddBasket, tvAlert, tvFav, tvError;
    private ImageView ivProduct;
    private View pbLoading, llError, svMain, pbAction, pbFav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_product_single);
        ((Global) getApplication()).getGitHubComponent().inject_shop_product(this);
        sharedPreference = new ClsSharedPreference(this);
        // The presenter needs retrofitApiInterface, so it is built only after the injection above;
        // this activity serves as both its product view and its UnauthorizedView.
        presenter = new ShopProductSinglePresenter(retrofitApiInterface, this, this);
        product_uuid = getIntent().getStringExtra("product_uuid");

        tvTitle = findViewById(R.id.tv_title);
        tvCategory = findViewById(R.id.tv_category);
        tvDisplayPrice = findViewById(R.id.tv_display_price);
        tvPrice = findViewById(R.id.tv_price);
        tvStock = findViewById(R.id.tv_stock);
        tvDescription = findViewById(R.id.tv_description);
        tvBasket = findViewById(R.id.tv_basket);
        tvAddBasket = findViewById(R.id.tv_add_basket);
        tvAlert = findViewById(R.id.tv_alert);
        tvFav = findViewById(R.id.tv_fav);
        tvError = findViewById(R.id.tv_error);
        ivProduct = findViewById(R.id.iv_product);
        pbLoading = findViewById(R.id.pb_loading);
        llError = findViewById(R.id.ll_error);
        svMain = findViewById(R.id.sv_main);
        pbAction = findViewById(R.id.pb_action);
        pbFav = findViewById(R.id.pb_fav);
        // The struck-through text holds the full price and is shown only beside a discounted
        // price.
        tvDisplayPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        findViewById(R.id.tv_back).setOnClickListener(v -> finish());
        // Retry reruns the same load, whose showWait hides the error panel again.
        findViewById(R.id.tv_retry).setOnClickListener(v -> load());
        // Each of the three actions goes through signedIn, so it is sent only with a session and a
        // network connection; the token and uuid are read at tap time, so a login done meanwhile
        // is used.
        tvAddBasket.setOnClickListener(v -> signedIn(() -> presenter.add_basket(sharedPreference.get_api_token(),
                sharedPreference.get_uuid(), product_uuid, "", "", 1)));
        // Sends the wanted new state: with alert true it sends 0, with alert false it sends 1; the
        // flag itself changes only in Response_alert.
        tvAlert.setOnClickListener(v -> signedIn(() -> presenter.set_alert(sharedPreference.get_api_token(),
                sharedPreference.get_uuid(), product_uuid, alert ? 0 : 1)));
        // The request carries no wanted state; the heart is redrawn from the bookmark value the
        // reply returns, not from its state before the tap.
        tvFav.setOnClickListener(v -> signedIn(() -> presenter.set_favotite(sharedPreference.get_api_token(),
                sharedPreference.get_uuid(), product_uuid, FAVORITE_TYPE_PRODUCT, 0)));
        load();
    }

    private void load() {
        // Token and uuid are read at each call, so a retry after logging in uses the new session.
        presenter.get_Shop_Product_single(sharedPreference.get_api_token(), sharedPreference.get_uuid(), product_uuid, 0);
    }

    /** Runs a login-only action, or asks a logged-out user to sign in. */
    private void signedIn(Runnable action) {
        // The session is checked before the network, so a logged-out user who is offline gets the
        // login dialog, not the network toast.
        if (!sharedPreference.isLoggedIn())
            showdialogin();
        else if (Global.NetworkConnection())
            action.run();
        else
            Toast.makeText(this, R.string.check_net, Toast.LENGTH_SHORT).show();
    }

    private void showdialogin() {
        // The dialog is kept in a field so its buttons can dismiss it, and a new one is built on
        // each call. OK dismisses it and opens Act_Login without finishing this page, so this page
        // stays in the back stack.
        Dialog_CustomeInst = new Dialog_Custom(this, view -> {
            Dialog_CustomeInst.dismiss();
            startActivity(new Intent(this, Act_Login.class));
        }, view -> Dialog_CustomeInst.dismiss());
        Dialog_CustomeInst.setTitle(getString(R.string.shop_login_title));
        Dialog_CustomeInst.setMessag(getString(R.string.shop_login_message));
        Dialog_CustomeInst.setOkText(getString(R.string.shop_login_ok));
        Dialog_CustomeInst.setCancelText(getString(R.string.shop_login_cancel));
        Dialog_CustomeInst.show();
    }

    private String money(String price) {
        // Formats the price string as money, turns its digits with replaceEngToArb and puts the
        // result into the shop_toman text.
        return getString(R.string.shop_toman, new Number_Formater_Aln().replaceEngToArb(Number_Formater_Aln.GetMoneyFormat(price)));
    }

    private void showBasket() {
        tvBasket.setText(getString(R.string.shop_basket_count, new Number_Formater_Aln().replaceEngToArb(String.valueOf(basketCount))));
        // A count of 0 hides the line rather than showing zero.
        tvBasket.setVisibility(basketCount > 0 ? View.VISIBLE : View.GONE);
    }

    private void showFavorite(boolean favorite) {
        tvFav.setText(favorite ? R.string.shop_fav_on : R.string.shop_fav_off);
        tvFav.setTextColor(getResources().getColor(favorite ? R.color.red : R.color.gray));
    }

    /**
     * Shows the message in the error panel and as a toast; the content stays hidden, as showWait
     * left it.
     */
    private void showError(int message) {
        tvError.setText(message);
        llError.setVisibility(View.VISIBLE);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait() {
        // Hides the error panel and the content as well, so a retry shows only the spinner until
        // the result arrives.
        pbLoading.setVisibility(View.VISIBLE);
        llError.setVisibility(View.GONE);
        svMain.setVisibility(View.GONE);
    }

    @Override
    public void removeWait() {
        // Only the spinner is hidden; Response or showError then decides what appears.
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void Response(Ser_Single_Shop_Product_Single response) {
        Ser_Single_Shop_Product_Single.Obj_Product product = response.getData();
        tvTitle.setText(product.getTitle());
        tvCategory.setText(product.getCategory_title());
        tvDescription.setText(product.getDescription());
        // The image path is appended to the file URL that Splash stored, and the placeholder shows
        // while it loads.
        Glide.with(this).load(sharedPreference.get_file_url() + product.get_image())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.ic_placholder_large).dontAnimate()
                .into(ivProduct);

        // A positive discount percent selects the discount price and shows the full price struck
        // through beside it. For example, percent 20, price "100000" and discount_price "80000"
        // show 80000 as the price with 100000 struck through, while percent 0 shows only 100000.
        boolean discount = product.getDiscount_percent() > 0;
        String price = discount ? product.getDiscount_price() : product.getPrice();
        // Only the exact string "0" counts as free; any other string is formatted as money.
        tvPrice.setText("0".equals(price) ? getString(R.string.shop_free) : money(price));
        tvDisplayPrice.setText(money(product.getPrice()));
        tvDisplayPrice.setVisibility(discount ? View.VISIBLE : View.GONE);

        // Stock above 0 shows the count and the basket button. Stock of 0 or less shows out of
        // stock and the alert button instead, so exactly one of the two buttons is visible.
        boolean inStock = product.getStock() > 0;
        tvStock.setText(inStock ? getString(R.string.shop_in_stock, new Number_Formater_Aln().replaceEngToArb(String.valueOf(product.getStock())))
                : getString(R.string.shop_out_of_stock));
        tvStock.setTextColor(getResources().getColor(inStock ? R.color.green : R.color.red));
        tvAddBasket.setVisibility(inStock ? View.VISIBLE : View.GONE);
        tvAlert.setVisibility(inStock ? View.GONE : View.VISIBLE);

        // The server's basket count and alert flag replace the local ones on every load, including
        // a retry.
        basketCount = product.getBasket_count();
        alert = product.isAlert();
        tvAlert.setText(alert ? R.string.shop_alert_on : R.string.shop_alert_off);
        showBasket();
        // Only bookmark 1 counts as a favourite; any other value shows it off.
        showFavorite(product.getBookmark() == 1);
        // The content appears only after every field is filled.
        svMain.setVisibility(View.VISIBLE);
    }

    @Override
    public void onServerFailure(Ser_Single_Shop_Product_Single response) {
        showError(R.string.error_server_Failure);
    }

    @Override
    public void onFailure(String message) {
        showError(R.string.errorserver);
    }

    @Override
    public void showWaitAdd() {
        // pbAction is shared by the basket and alert actions; disabling the button keeps a second
        // tap from sending another request meanwhile.
        pbAction.setVisibility(View.VISIBLE);
        tvAddBasket.setEnabled(false);
    }

    @Override
    public void removeWaitAdd() {
        // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift after
        // each action.
        pbAction.setVisibility(View.INVISIBLE);
        tvAddBasket.setEnabled(true);
    }

    @Override
    public void SetAdd_basket(Ser_Status_Change response) {
        // Counts locally instead of reloading the product; for example, a load with basket_count 2
        // followed by one successful add shows 3.
        basketCount++;
        showBasket();
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureAdd(Ser_Status_Change response) {
        // Failures show a fixed text for each kind; the body and the message passed in are not
        // shown.
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureAdd(String message) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWait_alert() {
        pbAction.setVisibility(View.VISIBLE);
        tvAlert.setEnabled(false);
    }

    @Override
    public void removeWait_alert() {
        pbAction.setVisibility(View.INVISIBLE);
        tvAlert.setEnabled(true);
    }

    @Override
    public void Response_alert(Ser_Status_Change response) {
        // The flip matches what the tap sent: alert false sends 1, and on success alert becomes
        // true and the label turns on.
        alert = !alert;
        tvAlert.setText(alert ? R.string.shop_alert_on : R.string.shop_alert_off);
        Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailure_alert(Ser_Status_Change response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailure_alert(String message) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showWaitFav() {
        // The favourite has its own bar, pbFav, so it shows apart from a basket or alert request
        // using pbAction.
        pbFav.setVisibility(View.VISIBLE);
        tvFav.setEnabled(false);
    }

    @Override
    public void removeWaitFav() {
        pbFav.setVisibility(View.INVISIBLE);
        tvFav.setEnabled(true);
    }

    /** A false status leaves the heart as it was; otherwise it follows the server's bookmark. */
    @Override
    public void SetFavorite(Ser_Favorite_Store response) {
        if (!response.isStatus())
            return;
        showFavorite(response.getBookmark() == 1);
        // The toast also follows the returned bookmark: 1 says added, and any other value says
        // removed.
        Toast.makeText(this, response.getBookmark() == 1 ? R.string.shop_fav_added : R.string.shop_fav_removed, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onServerFailureFav(Ser_Favorite_Store response) {
        Toast.makeText(this, R.string.error_server_Failure, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFailureFav(String message) {
        Toast.makeText(this, R.string.errorserver, Toast.LENGTH_SHORT).show();
    }

    /**
     * Nothing to show here: SetLogOut finishes this page right after sending the logout request.
     */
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
        // The uuid and token are read for the request before logoutUser runs on the next line.
        presenter.Logout(sharedPreference.get_uuid(), sharedPreference.get_api_token(), Global.getAndroidDeviceId(), Global.getMacAddr(), 0);
        sharedPreference.logoutUser();
        Intent intent = new Intent(this, Splash.class);
        // The two flags start Splash in a fresh task and drop every activity behind it, so back
        // cannot return to a page of the old session.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        Toast.makeText(this, R.string.logout_done, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }
}
