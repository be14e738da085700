/*
 * Runs the payment dialogs along their successful paths against the seeded stub server, for
 * training tr-2 priced 150,000. The chooser hands its extras on to the online or wallet dialog.
 * The online dialog applies a discount code and sends the user to the gateway. The wallet dialog
 * shows the balance, tops it up and pays when the balance covers the price. The rules checkbox
 * holds back payment and acceptance until it is ticked. Purchase state is read back through
 * ClsSharedPreference and, for the wallet, the server's history.
 */
package garvidor.companyapp.training.Base_Partion.Training.Dialog.Payment;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import garvidor.companyapp.training.Base_Partion.Training.Dialog.Dialog_Peyment;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class PaymentDialogsTest extends PaymentTestSupport {

    @Test
    public void theChooserOpensEachDialog() {
        Intent intent = new Intent(app, Dialog_Peyment.class).putExtra("uuid_value", "tr-2")
                .putExtra("type_param", "training").putExtra("price", "150000");
        Dialog_Peyment chooser = Robolectric.buildActivity(Dialog_Peyment.class, intent).setup().get();
        chooser.findViewById(R.id.CvPay).performClick();
        Intent online = shadowOf(chooser).getNextStartedActivity();
        assertEquals(Dialog_Codeoff.class.getName(), online.getComponent().getClassName());
        assertEquals("tr-2", online.getStringExtra("uuid_value"));
        assertTrue(chooser.isFinishing());

        // The first chooser finished after its click, so a fresh one is built for the wallet
        // choice.
        chooser = Robolectric.buildActivity(Dialog_Peyment.class, intent).setup().get();
        chooser.findViewById(R.id.CvWallet).performClick();
        assertEquals(Dialog_Codeoffe_wallet.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDiscountCodeChangesThePriceAndAWrongOneIsRefused() {
        Dialog_Codeoff dialog = open(Dialog_Codeoff.class, false);
        // The price extra "150000" is shown in Persian digits grouped by thousands with the
        // currency word.
        assertEquals("۱۵۰,۰۰۰ تومان", text(dialog, R.id.tvPrice));
        EditText code = dialog.findViewById(R.id.edtOff);
        code.setText("NOPE");
        clickAndWait(dialog, R.id.tvOkOff, R.id.pb_do);
        assertToast("کد تخفیف معتبر نیست");
        // A refused code leaves the discounted price hidden.
        assertEquals(View.GONE, dialog.findViewById(R.id.tvPriceOff).getVisibility());

        // The lower-case code is accepted: 30% of 150,000 is 45,000, leaving 105,000, shown
        // together with the percent label.
        code.setText("off30");
        clickAndWait(dialog, R.id.tvOkOff, R.id.pb_do);
        assertEquals("۳۰٪ تخفیف", text(dialog, R.id.tvPersentOff));
        assertEquals("۱۰۵,۰۰۰ تومان", text(dialog, R.id.tvPriceOff));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvPriceOff).getVisibility());
    }

    @Test
    public void onlinePaymentReachesTheUnpaidGateway() {
        Dialog_Codeoff dialog = open(Dialog_Codeoff.class, false);
        dialog.findViewById(R.id.tvNext).performClick();
        waitFor(dialog::isFinishing);
        // The gateway URL the dialog opens is fetched from the stub server, whose page reports the
        // payment as not yet made, so the bought flag stays unset.
        assertTrue(pageOf(shadowOf(dialog).getNextStartedActivity()).contains("\"paid\":false"));
        assertFalse(new ClsSharedPreference(app).getBuycourse());
    }

    @Test
    public void theWalletShowsItsBalanceTopsUpUnpaidAndRefusesTooLittle() {
        Dialog_Codeoffe_wallet dialog = open(Dialog_Codeoffe_wallet.class, false);
        waitFor(() -> dialog.findViewById(R.id.llWallet).getVisibility() == View.VISIBLE);
        // The seeded balance of 35,000 is below the 150,000 price, which leads to the refusal
        // further down.
        assertEquals("موجودی کیف پول: ۳۵,۰۰۰ تومان", text(dialog, R.id.tvWallet));
        dialog.findViewById(R.id.tvAddWallet).performClick();
        assertTrue(pageOf(shadowOf(dialog).getNextStartedActivity()).contains("\"paid\":false"));

        // Lets the top-up click's debounce end so the payment click counts.
        idle();
        clickAndWait(dialog, R.id.tvNext, R.id.pb_payment);
        assertToast("موجودی کیف پول کافی نیست");
        assertFalse(dialog.isFinishing());
        assertFalse(new ClsSharedPreference(app).getBuycourse());
    }

    @Test
    public void aWalletPaymentWithinTheBalanceCompletesThePurchase() {
        // Raises user u-100's balance to 200,000 so it covers the price.
        StubApiServer.call("__test/wallet_balance", "uuid=u-100&balance=200000");
        Dialog_Codeoffe_wallet dialog = open(Dialog_Codeoffe_wallet.class, false);
        dialog.findViewById(R.id.tvNext).performClick();
        waitFor(dialog::isFinishing);
        assertToast("خرید با موفقیت انجام شد");
        assertTrue(new ClsSharedPreference(app).getBuycourse());
        // 200,000 minus 150,000 leaves 50,000, read from the wallet history the server returns for
        // that user.
        assertTrue(StubApiServer.call("history_wallet", "api_token=t-100&uuid=u-100&type=1&page=1&version=25").contains("\"balance\":\"50000\""));
    }

    @Test
    public void theRulesRowHoldsThePaymentUntilTicked() {
        Dialog_Codeoff dialog = open(Dialog_Codeoff.class, true);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.llRules).getVisibility());
        dialog.findViewById(R.id.tvRulesLink).performClick();
        assertRulesShown();
        dialog.findViewById(R.id.tvNext).performClick();
        assertToast(app.getString(R.string.payment_rules_needed));
        // Payment without the tick is stopped before any request, so the wait indicator never
        // shows.
        assertEquals(View.GONE, dialog.findViewById(R.id.pb_payment).getVisibility());

        idle();
        ((CheckBox) dialog.findViewById(R.id.cbRules)).setChecked(true);
        dialog.findViewById(R.id.tvNext).performClick();
        waitFor(dialog::isFinishing);
    }

    @Test
    public void acceptingTheRulesAnswers100() {
        Dialog_AcceptRules dialog = openRules();
        dialog.findViewById(R.id.tvRulesLink).performClick();
        assertRulesShown();
        dialog.findViewById(R.id.tvConfirm).performClick();
        assertToast(app.getString(R.string.payment_rules_needed));
        assertFalse(dialog.isFinishing());

        idle();
        ((CheckBox) dialog.findViewById(R.id.cbRules)).setChecked(true);
        dialog.findViewById(R.id.tvConfirm).performClick();
        waitFor(dialog::isFinishing);
        // Accepting the rules ends the dialog with result code 100, which the caller reads.
        assertEquals(100, shadowOf(dialog).getResultCode());
    }
}
