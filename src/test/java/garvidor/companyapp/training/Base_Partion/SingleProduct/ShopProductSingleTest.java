/*
 * Robolectric tests for the single shop product page: adding to the basket, the stock alert and
 * favourite toggles, the sign-in prompt for signed-out users, and error and session handling. The
 * open helper resets the stub server in the requested signed-in state, starts the page for a
 * product uuid, and waits for the loading indicator to hide. The clickAndWait helper taps a toggle
 * and waits until that same view shows the expected text, since each toggle round-trips through
 * the stub.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Login.Act_Login;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShopProductSingleTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the product page and waits for it to show (or fail). */
    private Act_ShopProductSingle open(String productUuid, boolean signedIn) {
        StubApiServer.reset(app, signedIn);
        Intent intent = new Intent(app, Act_ShopProductSingle.class).putExtra("product_uuid", productUuid);
        Act_ShopProductSingle page = Robolectric.buildActivity(Act_ShopProductSingle.class, intent).setup().get();
        waitFor(() -> page.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        return page;
    }

    private static String text(Act_ShopProductSingle page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Waits on the tapped view's own text, so it suits controls whose label reflects the server's
     * answer.
     */
    private static void clickAndWait(Act_ShopProductSingle page, int id, String expected) {
        page.findViewById(id).performClick();
        waitFor(() -> text(page, id).equals(expected));
    }

    @Test
    public void addToBasketCountsTheProduct() {
        Act_ShopProductSingle page = open("sp-1", true);
        assertEquals("کتاب آموزش پایتون", text(page, R.id.tv_title));
        // The basket counter stays hidden until something has been added.
        assertEquals(View.GONE, page.findViewById(R.id.tv_basket).getVisibility());
        page.findViewById(R.id.tv_add_basket).performClick();
        waitFor(() -> page.findViewById(R.id.tv_basket).getVisibility() == View.VISIBLE);
        // The count is formatted into the basket string with a Persian digit one.
        assertEquals(app.getString(R.string.shop_basket_count, "۱"), text(page, R.id.tv_basket));
    }

    @Test
    public void theAlertTogglesAndIsKept() {
        Act_ShopProductSingle page = open("sp-2", true);
        // Product sp-2 shows no add-to-basket button; the alert control is tested on it.
        assertEquals(View.GONE, page.findViewById(R.id.tv_add_basket).getVisibility());
        clickAndWait(page, R.id.tv_alert, app.getString(R.string.shop_alert_on));

        // A fresh page from the same intent reloads from the stub, so seeing the alert on proves
        // it was stored.
        Act_ShopProductSingle again = Robolectric.buildActivity(Act_ShopProductSingle.class, page.getIntent()).setup().get();
        waitFor(() -> text(again, R.id.tv_alert).equals(app.getString(R.string.shop_alert_on)));
        clickAndWait(again, R.id.tv_alert, app.getString(R.string.shop_alert_off));
    }

    @Test
    public void theFavouriteToggles() {
        Act_ShopProductSingle page = open("sp-3", true);
        // Product sp-3 starts out not marked as favourite; two taps turn it on and off again.
        assertEquals(app.getString(R.string.shop_fav_off), text(page, R.id.tv_fav));
        clickAndWait(page, R.id.tv_fav, app.getString(R.string.shop_fav_on));
        clickAndWait(page, R.id.tv_fav, app.getString(R.string.shop_fav_off));
    }

    @Test
    public void aLoggedOutUserIsAskedToSignIn() {
        // Signed out, an action must open the account dialog instead of calling the server.
        Act_ShopProductSingle page = open("sp-1", false);
        page.findViewById(R.id.tv_add_basket).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("حساب کاربری", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals(Act_Login.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Confirming opens Act_Login and dismisses the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failuresShowTheirErrors() {
        // An unknown product uuid must show the error panel with the server-failure text.
        Act_ShopProductSingle missing = open("sp-404", true);
        assertEquals(View.VISIBLE, missing.findViewById(R.id.ll_error).getVisibility());
        assertEquals(app.getString(R.string.error_server_Failure), text(missing, R.id.tv_error));

        Act_ShopProductSingle page = open("sp-1", true);
        // The fault is set after the page has loaded, so only the add_basket call fails.
        StubApiServer.call("__fail", "call=add_basket&code=500");
        page.findViewById(R.id.tv_add_basket).performClick();
        // The action progress indicator hiding marks the end of the failed call.
        waitFor(() -> page.findViewById(R.id.pb_action).getVisibility() != View.VISIBLE);
        assertEquals(app.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.findViewById(R.id.tv_basket).getVisibility());
    }

    @Test
    public void unauthorizedOnAnActionEndsTheSession() {
        Act_ShopProductSingle page = open("sp-1", true);
        // A 401 on favorite_store must log out in the same way as a 401 on a page load.
        StubApiServer.call("__fail", "call=favorite_store&code=401");
        page.findViewById(R.id.tv_fav).performClick();
        waitFor(page::isFinishing);
        StubApiServer.waitForServerLogout();
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        // Splash is started with FLAG_ACTIVITY_CLEAR_TASK set.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }
}
