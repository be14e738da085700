/*
 * Joins the training page to the payment dialogs it starts and checks that the page reloads after
 * them. Each test signs in, stores the configs as Splash does, and opens a page. The page's
 * started intent is then replayed into a separately built dialog, because Robolectric does not run
 * the started activity itself. The outcome is fed back either as an activity result or by cycling
 * the page's lifecycle. Success is read from the price label turning into the enrolled text.
 */
package garvidor.companyapp.training.Base_Partion.Training;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_AcceptRules;
import garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment.Dialog_Codeoffe_wallet;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

/** The training page and the payment dialogs joined: the page reloads after what they do. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseFlowTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, true);
        // The page reads its view configs from ClsSharedPreference, so they are taken from the
        // server's get_configs answer as Splash would store them.
        new ClsSharedPreference(app).setSortConfigs(new Gson().fromJson(StubApiServer.call("get_configs", ""), Ser_Configs.class));
    }

    private ActivityController<Act_Training_Single> open(String uuid) {
        return Robolectric.buildActivity(Act_Training_Single.class,
                new Intent(app, Act_Training_Single.class).putExtra("product_uuid", uuid)).setup().visible();
    }

    private static String price(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_price)).getText().toString();
    }

    @Test
    public void anEnrolledCourseAsksItsRulesOnceAndReloadsWhenTheyAreAccepted() {
        ActivityController<Act_Training_Single> page = open("tr-5");
        // For enrolled course tr-5, the page asks for the rules through startActivityForResult
        // once it has loaded; the test waits for that request.
        waitFor(() -> shadowOf(page.get()).peekNextStartedActivityForResult() != null);
        Intent rules = shadowOf(page.get()).getNextStartedActivityForResult().intent;
        Activity dialog = Robolectric.buildActivity(Dialog_AcceptRules.class, rules).setup().get();
        ((CheckBox) dialog.findViewById(R.id.cbRules)).setChecked(true);
        dialog.findViewById(R.id.tvConfirm).performClick();
        waitFor(dialog::isFinishing);
        assertEquals(100, shadowOf(dialog).getResultCode());

        // Handing result 100 back to the page stands for the accepted rules and makes it reload.
        shadowOf(page.get()).receiveResult(rules, 100, null);
        waitFor(() -> price(page.get()).equals("ثبت نام شده"));
        // After the reload the page asks for the rules no more.
        assertNull(shadowOf(page.get()).getNextStartedActivityForResult());
    }

    @Test
    public void aWalletPurchaseReloadsThePageAsBought() {
        // A balance of 300,000 covers tr-1's price of 250,000.
        StubApiServer.call("__test/wallet_balance", "uuid=u-100&balance=300000");
        ActivityController<Act_Training_Single> page = open("tr-1");
        waitFor(() -> price(page.get()).equals("۲۵۰,۰۰۰ تومان"));
        page.get().findViewById(R.id.tv_payment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_bag).performClick();
        Intent pay = shadowOf(page.get()).getNextStartedActivity();
        // Pausing and stopping the page mimics it going to the background while the wallet dialog
        // is in front.
        page.pause().stop();

        Activity wallet = Robolectric.buildActivity(Dialog_Codeoffe_wallet.class, pay).setup().get();
        // The balance text fills only once the wallet answer has arrived; paying before that would
        // not use it.
        waitFor(() -> ((TextView) wallet.findViewById(R.id.tvWallet)).getText().length() > 0);
        wallet.findViewById(R.id.tvNext).performClick();
        waitFor(wallet::isFinishing);

        // Coming back to the front makes the page reload, now showing the course as bought.
        page.restart().resume();
        waitFor(() -> price(page.get()).equals("ثبت نام شده"));
    }
}
