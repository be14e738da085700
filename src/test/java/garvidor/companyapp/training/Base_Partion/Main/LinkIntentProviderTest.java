/*
 * Checks which activity LinkIntentProvider.link_intent starts for a link type and value, and which
 * extra it passes. It runs in a plain Activity with a stored uuid, a token and a list of twelve
 * configs. The open helper reduces each started intent to one short string, so a single assertion
 * covers both class and extras. The twelfth config's status picks which training screen opens.
 * Logging out or clearing the configs changes what a link opens, or stops it from opening
 * anything.
 */
package garvidor.companyapp.training.Base_Partion.Main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.Base_Partion.Main.Activity.LinkIntentProvider;
import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_Configs;
import garvidor.companyapp.training.Component.ClsSharedPreference;

@RunWith(RobolectricTestRunner.class)
public class LinkIntentProviderTest {

    private Activity activity;
    private ClsSharedPreference preference;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        preference = new ClsSharedPreference(activity);
        // The stored uuid and token give the signed-in state that login-only links depend on; the
        // second test removes it with logoutUser.
        preference.set_uuid("u-100");
        preference.set_api_token("t-100");
        // Status 0 on the twelfth config is the baseline, under which training links open
        // Act_Training_Single.
        configs(0);
    }

    /** Twelve configs, the twelfth (index 11) of type 12 with this status. */
    private void configs(int percentStatus) {
        // Builds the JSON text and parses it with Gson. For configs(1) there are twelve entries
        // from {"type":1,"status":1} to {"type":12,"status":1}, and only the last status follows
        // the argument.
        StringBuilder list = new StringBuilder();
        // The comma is written before every element except the first, so the array has no trailing
        // comma.
        for (int type = 1; type <= 12; type++)
            list.append(type > 1 ? "," : "").append("{\"type\":").append(type).append(",\"status\":").append(type == 12 ? percentStatus : 1).append('}');
        preference.setSortConfigs(new Gson().fromJson("{\"configs\":[" + list + "]}", Ser_Configs.class));
    }

    /** Opens a link and answers "Screen key=value" of what it started, or null. */
    private String open(String type, String value) {
        new LinkIntentProvider(activity).link_intent(type, value);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Nothing started, as for an unknown type, gives null.
        if (next == null)
            return null;
        // An intent without a component is implicit, such as ACTION_VIEW for a site, so it is
        // reported as its action and data.
        if (next.getComponent() == null)
            return next.getAction() + " " + next.getDataString();
        // The greedy pattern strips everything up to the last dot, so a full class name becomes
        // the simple name, for example Act_Message.
        String opened = next.getComponent().getClassName().replaceAll(".*\\.", "");
        // Extras are appended in the Bundle's key-set order, which is not fixed once there is more
        // than one key.
        if (next.getExtras() != null)
            for (String key : next.getExtras().keySet())
                opened += " " + key + "=" + next.getExtras().get(key);
        return opened;
    }

    @Test
    public void eachLinkTypeOpensItsScreenWithItsExtra() {
        assertEquals("Act_Course_Single_New product_uuid=co-1", open("course", "co-1"));
        assertEquals("Act_ShopProductSingle product_uuid=sp-1", open("shopproduct", "sp-1"));
        assertEquals("Act_Message", open("message", "x"));
        assertEquals("Act_Training_Single product_uuid=tr-1", open("training", "tr-1"));
        assertEquals("Act_UsersResults category_uuid=cat-1", open("result_list", "cat-1"));
        assertEquals("Act_List_All_Channel category_uuid=cat-1", open("channel_list", "cat-1"));
        assertEquals("Act_List_All_Shop category_uuid=cat-2", open("category_shop_list", "cat-2"));
        // An empty value still produces the extra, with an empty string.
        assertEquals("Act_List_All_Shop category_uuid=", open("shop_list", ""));
        assertEquals("Act_Forum category_uuid=cat-1", open("forum_list", "cat-1"));
        assertEquals("Act_OrderList product_uuid=or-1", open("order", "or-1"));
        assertEquals("Act_CommentProduct product_uuid=sp-2", open("commentshopproduct", "sp-2"));
        assertEquals("Act_ChannelComment messageTitle_uuid=m-1", open("commentchannelpost", "m-1"));
        assertEquals("Act_Category_Single product_uuid=cat-1", open("category", "cat-1"));
        assertEquals("Act_ForumSingle message_uuid=f-1", open("forum", "f-1"));
        assertEquals("Act_DiscussSingle message_uuid=ds-1", open("discuss", "ds-1"));
        assertEquals("Act_ChannelSingle uuid=ch-1", open("singlechannel", "ch-1"));
        assertEquals(Intent.ACTION_VIEW + " http://example.com/a", open("linksite", "example.com/a"));
        assertNull(open("no_such_type", "x"));
    }

    @Test
    public void theTrainingScreenFollowsTheConfigAndLoginOnlyLinksAskToSignIn() {
        String comment = open("comment", "tr-2");
        // The comment link carries two extras whose order is not fixed, so it is checked with
        // contains instead of one whole string.
        assertEquals(true, comment.startsWith("Act_Training_Single ") && comment.contains("type_load=1") && comment.contains("product_uuid=tr-2"));
        // Status 1 on the twelfth config switches training links to the percent screen.
        configs(1);
        assertEquals("Act_Training_Single_Percent product_uuid=tr-1", open("training", "tr-1"));
        // After logout, a login-only link opens Act_Login instead of its screen.
        preference.logoutUser();
        assertEquals("Act_Login", open("message", "x"));
        // An empty Ser_Configs has no twelfth config, and a training link then opens nothing.
        preference.setSortConfigs(new Ser_Configs());
        assertNull(open("training", "tr-1"));
    }
}
