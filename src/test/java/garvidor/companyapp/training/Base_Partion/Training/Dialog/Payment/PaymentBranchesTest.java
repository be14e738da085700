/*
 * Drives the payment dialogs and their click listeners down the branches the success tests skip.
 * These are failed answers, an unreachable server, a refused session and each number a listener is
 * built with. Failures are set up through the stub server's __fail call before a dialog opens, so
 * the first request of that call gets the chosen status. Every test begins signed in, from the
 * shared support's setup. Clicks that wait for an answer go through clickAndWait, with idle()
 * between clicks on one dialog so the debounce lets the next click count.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

/** The answers' status branches and the click numbering of the listener classes. */
@RunWith(RobolectricTestRunner.class)
public class PaymentBranchesTest extends PaymentTestSupport {

    /**
     * Asks the stub server, through its __fail call, to answer the named API call with the given
     * HTTP status, e.g. fail("accept_rules", 500).
     */
    private static void fail(String call, int code) {
        StubApiServer.call("__fail", "call=" + call + "&code=" + code);
    }

    /**
     * A logout shows as the dialog finishing and starting Splash with FLAG_ACTIVITY_CLEAR_TASK
     * set, so the back stack is dropped; the flag is tested by masking rather than equality since
     * other flags may be set with it.
     */
    private static void assertLoggedOut(Activity dialog) {
        waitFor(dialog::isFinishing);
        Intent next = shadowOf(dialog).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void anOnlinePaymentTakenWithoutGatewayCompletesThePurchase() {
        // A 201 on the online submit is taken as a purchase needing no gateway: the dialog
        // finishes without opening a page and the bought flag is stored.
        fail("submit_payment_online", 201);
        Dialog_Codeoff dialog = open(Dialog_Codeoff.class, false);
        dialog.findViewById(R.id.tvNext).performClick();
        waitFor(dialog::isFinishing);
        assertTrue(new ClsSharedPreference(app).getBuycourse());
    }

    @Test
    public void failedAnswersShowTheirErrorAndKeepTheDialog() {
        fail("submit_payment_online", 500);
        fail("apply_discount_code", 500);
        Dialog_Codeoff online = open(Dialog_Codeoff.class, false);
        // The online dialog shows pb_payment while its request runs, so waiting for it to go GONE
        // means the 500 answer has been handled.
        clickAndWait(online, R.id.tvNext, R.id.pb_payment);
        assertToast(app.getString(R.string.error_server_Failure));
        // Without idling, the discount click right after the payment click could fall inside the
        // click debounce and be ignored.
        idle();
        ((EditText) online.findViewById(R.id.edtOff)).setText("OFF10");
        clickAndWait(online, R.id.tvOkOff, R.id.pb_do);
        assertToast(app.getString(R.string.error_server_Failure));
        // A failed discount leaves the dialog open so the user can try again.
        assertFalse(online.isFinishing());

        fail("submit_payment_wallet", 500);
        Dialog_Codeoffe_wallet wallet = open(Dialog_Codeoffe_wallet.class, false);
        // The wallet dialog loads its balance as it opens; idling lets that settle before the
        // payment click.
        idle();
        clickAndWait(wallet, R.id.tvNext, R.id.pb_payment);
        assertToast(app.getString(R.string.error_server_Failure));

        fail("accept_rules", 500);
        Dialog_AcceptRules rules = openRules();
        ((CheckBox) rules.findViewById(R.id.cbRules)).setChecked(true);
        idle();
        clickAndWait(rules, R.id.tvConfirm, R.id.pb_loading);
        assertToast(app.getString(R.string.error_server_Failure));
        assertFalse(rules.isFinishing());
        // After a failed accept, the confirm button is shown again so the rules can be re-sent.
        assertEquals(View.VISIBLE, rules.findViewById(R.id.tvConfirm).getVisibility());
    }

    @Test
    public void anUnreachableServerShowsTheTransportError() {
        // Nothing listens on port 1 of the loopback address, so the request fails at the transport
        // and the errorserver text shows instead of the server-failure one.
        new ClsSharedPreference(app).setApiUrl("http://127.0.0.1:1/");
        Dialog_Codeoff online = open(Dialog_Codeoff.class, false);
        clickAndWait(online, R.id.tvNext, R.id.pb_payment);
        assertToast(app.getString(R.string.errorserver));

        Dialog_AcceptRules rules = openRules();
        ((CheckBox) rules.findViewById(R.id.cbRules)).setChecked(true);
        idle();
        clickAndWait(rules, R.id.tvConfirm, R.id.pb_loading);
        assertToast(app.getString(R.string.errorserver));
        assertFalse(rules.isFinishing());
    }

    @Test
    public void unauthorizedEndsTheSession() {
        fail("submit_payment_wallet", 401);
        Dialog_Codeoffe_wallet wallet = open(Dialog_Codeoffe_wallet.class, false);
        wallet.findViewById(R.id.tvNext).performClick();
        assertLoggedOut(wallet);
        // The server's record of the logout is awaited before checking the stored login, since the
        // dialog finishes before that call completes.
        StubApiServer.waitForServerLogout();
        assertFalse(new ClsSharedPreference(app).isLoggedIn());

        // Signs back in, since the first half of the test ended the session.
        StubApiServer.reset(app, true);
        fail("accept_rules", 401);
        Dialog_AcceptRules rules = openRules();
        ((CheckBox) rules.findViewById(R.id.cbRules)).setChecked(true);
        idle();
        rules.findViewById(R.id.tvConfirm).performClick();
        assertLoggedOut(rules);
    }

    @Test
    public void eachCodeoffNumberReachesItsHandler() {
        // With the rules row on (true), number 0 checks the empty discount code, 1 the unticked
        // rules, 3 shows the rules text and 2 closes the dialog; 2 runs last because it finishes
        // the activity.
        Dialog_Codeoff dialog = open(Dialog_Codeoff.class, true);
        new CodeoffClickListener(dialog, 0).onClick(null);
        assertToast(app.getString(R.string.payment_code_empty));
        new CodeoffClickListener(dialog, 1).onClick(null);
        assertToast(app.getString(R.string.payment_rules_needed));
        new CodeoffClickListener(dialog, 3).onClick(null);
        assertRulesShown();
        new CodeoffClickListener(dialog, 2).onClick(null);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void eachWalletNumberReachesItsHandler() {
        Dialog_Codeoffe_wallet dialog = open(Dialog_Codeoffe_wallet.class, true);
        // The wallet row becomes visible only once the balance has loaded, so the listeners are
        // driven after that.
        waitFor(() -> dialog.findViewById(R.id.llWallet).getVisibility() == View.VISIBLE);
        new CodeoffWalletClickListener(dialog, 1).onClick(null);
        assertToast(app.getString(R.string.payment_code_empty));
        new CodeoffWalletClickListener(dialog, 3).onClick(null);
        assertToast(app.getString(R.string.payment_rules_needed));
        new CodeoffWalletClickListener(dialog, 2).onClick(null);
        // Number 2 starts the top-up, seen as an ACTION_VIEW intent; number 0, the close, runs
        // last.
        assertEquals(Intent.ACTION_VIEW, shadowOf(dialog).getNextStartedActivity().getAction());
        new CodeoffWalletClickListener(dialog, 4).onClick(null);
        assertRulesShown();
        new CodeoffWalletClickListener(dialog, 0).onClick(null);
        assertTrue(dialog.isFinishing());
    }

    @Test
    public void eachAcceptRulesNumberReachesItsHandler() {
        Dialog_AcceptRules dialog = openRules();
        // On the rules dialog, 1 shows the rules text and 0 is confirm, refused while the box is
        // unticked.
        new AcceptRulesClickListener(dialog, 1).onClick(null);
        assertRulesShown();
        new AcceptRulesClickListener(dialog, 0).onClick(null);
        assertToast(app.getString(R.string.payment_rules_needed));
    }
}
