/*
 * Robolectric tests for the shop list screen against the stub API server: loading, the category
 * filter, search, error and retry, and a refused session. Each test resets the stub signed in. The
 * open helper starts Act_List_All_Shop with an optional category_uuid extra and waits for list
 * counts served by the stub. Faults are injected through the stub's __fail call.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.SingleProduct.Activity.Act_ShopProductSingle;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class ShopListTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        StubApiServer.reset(app, true);
    }

    /**
     * A null category shows every product; a uuid opens the list on that category.
     */
    private Act_List_All_Shop open(String categoryUuid) {
        Intent intent = new Intent(app, Act_List_All_Shop.class).putExtra("category_uuid", categoryUuid);
        return Robolectric.buildActivity(Act_List_All_Shop.class, intent).setup().visible().get();
    }

    private static RecyclerView list(Act_List_All_Shop shop) {
        return shop.findViewById(R.id.rv_shop);
    }

    private static String text(Act_List_All_Shop shop, int id) {
        return ((TextView) shop.findViewById(id)).getText().toString();
    }

    @Test
    public void listsTheProductsFiltersByCategoryAndOpensOne() {
        Act_List_All_Shop shop = open(null);
        // The stub serves six products when no category is set.
        waitFor(() -> list(shop).getAdapter().getItemCount() == 6);

        shop.findViewById(R.id.tv_category).performClick();
        // The first tap on the category control narrows the list to three items.
        waitFor(() -> list(shop).getAdapter().getItemCount() == 3);
        shop.findViewById(R.id.tv_category).performClick();
        // The second tap must show the named category in the label.
        waitFor(() -> text(shop, R.id.tv_category).contains("لوازم آموزشی"));
        // Measures and lays out by hand at 1000×3000 px so the RecyclerView creates child views
        // that can be inspected.
        list(shop).measure(0, 0);
        list(shop).layout(0, 0, 1000, 3000);
        View first = list(shop).getChildAt(0);
        assertEquals("هدست آموزشی", ((TextView) first.findViewById(R.id.tv_title_item_trains_allTrains)).getText().toString());
        // The card before it was a discounted one: its struck price must not stay.
        assertEquals(View.GONE, first.findViewById(R.id.tv_display_price).getVisibility());

        // Tapping a card starts the product page, with that product's uuid as the product_uuid
        // extra.
        first.findViewById(R.id.cl_item).performClick();
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(Act_ShopProductSingle.class.getName(), next.getComponent().getClassName());
        assertEquals("sp-2", next.getStringExtra("product_uuid"));
    }

    @Test
    public void aCategoryLinkShowsThatCategory() {
        Act_List_All_Shop shop = open("cat-2");
        waitFor(() -> text(shop, R.id.tv_category).contains("لوازم آموزشی"));
        // A category link gives the same three items as picking the category by hand.
        assertEquals(3, list(shop).getAdapter().getItemCount());
    }

    @Test
    public void aSearchWithoutMatchShowsNoItem() {
        Act_List_All_Shop shop = open(null);
        waitFor(() -> list(shop).getAdapter().getItemCount() == 6);
        ((EditText) shop.findViewById(R.id.et_search)).setText("کتاب");
        shop.findViewById(R.id.tv_search).performClick();
        // A matching query narrows the six items to two.
        waitFor(() -> list(shop).getAdapter().getItemCount() == 2);
        ((EditText) shop.findViewById(R.id.et_search)).setText("zzz");
        shop.findViewById(R.id.tv_search).performClick();
        // A query with no match shows the no-item view.
        waitFor(() -> shop.findViewById(R.id.tv_noitem).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aServerOrTransportErrorOffersARetry() {
        // Every get_shop_list call now gets HTTP 500, so the screen's first load fails.
        StubApiServer.call("__fail", "call=get_shop_list&code=500");
        Act_List_All_Shop shop = open(null);
        waitFor(() -> shop.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.error_server_Failure), text(shop, R.id.tv_error));

        // Clearing the fault before retry lets the same screen load all six items and hide the
        // error panel.
        StubApiServer.reset(app, true);
        shop.findViewById(R.id.tv_retry).performClick();
        waitFor(() -> list(shop).getAdapter().getItemCount() == 6);
        assertEquals(View.GONE, shop.findViewById(R.id.ll_error).getVisibility());

        // Points the app at a local port expected to refuse connections, giving a transport
        // failure with a different message from a server error.
        new ClsSharedPreference(app).setApiUrl("http://127.0.0.1:1/");
        Act_List_All_Shop offline = open(null);
        waitFor(() -> offline.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.errorserver), text(offline, R.id.tv_error));
    }

    @Test
    public void unauthorizedEndsTheSession() {
        StubApiServer.call("__fail", "call=get_shop_list&code=401");
        Act_List_All_Shop shop = open(null);
        waitFor(shop::isFinishing);
        // Waits for the stub's logout handling before reading the local signed-in state.
        StubApiServer.waitForServerLogout();
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        // Splash is started with FLAG_ACTIVITY_CLEAR_TASK so the old task is cleared.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
