package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

/** Starts the payment dialogs as the training page does, against a freshly seeded stub server. */
abstract class PaymentTestSupport {

    static final String RULES = "شرکت در دوره تنها برای خریدار مجاز است.";
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void signIn() {
        StubApiServer.reset(app, true);
    }

    /** Lets the click debounce of the ViewBindings end, so the next click counts. */
    @After
    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A payment dialog for tr-2 (150,000) with the bottom sheet's extras. */
    <T extends Activity> T open(Class<T> type, boolean rules) {
        Intent intent = new Intent(app, type).putExtra("uuid_value", "tr-2").putExtra("price", "150000")
                .putExtra("type_param", "training").putExtra("has_rules_in_buy", rules).putExtra("text_rules", RULES);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    Dialog_AcceptRules openRules() {
        Intent intent = new Intent(app, Dialog_AcceptRules.class).putExtra("product_uuid", "tr-1")
                .putExtra("text_rules", RULES).putExtra("type_param", "training");
        return Robolectric.buildActivity(Dialog_AcceptRules.class, intent).setup().get();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Clicks a view whose wait indicator shows until the server answers, and waits for the answer. */
    static void clickAndWait(Activity activity, int id, int progress) {
        activity.findViewById(id).performClick();
        waitFor(() -> activity.findViewById(progress).getVisibility() == View.GONE);
    }

    static void assertToast(String expected) {
        assertEquals(expected, String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    static void assertRulesShown() {
        assertEquals(RULES, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    /** The page an ACTION_VIEW intent opened, as the stub server answers it. */
    static String pageOf(Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return StubApiServer.call(intent.getDataString().substring(StubApiServer.url().length()), "");
    }
}
