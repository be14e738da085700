/*
 * Robolectric tests for the certificate request form and the requests list against the stub API
 * server. Setup resets the stub signed in and stores the stub's configs in shared preferences,
 * where the rules dialog reads them. The fill helper sets the three inputs and presses submit.
 * requestsOnServer counts the stub's stored requests, so a refused request can be shown to add
 * none.
 */
package garvidor.companyapp.training.Base_Partion.Training;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.Create.Act_Certificate_Create;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Act_CertificateReq_List;
import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Adapter.Adapter_Certificate_Request;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class CertificateTest {

    private Application app;
    private Act_Certificate_Create form;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, true);
        // Stores the stub's configs locally; the form's rules dialog reads them back from here.
        new ClsSharedPreference(app).setSortConfigs(new Gson().fromJson(StubApiServer.call("get_configs", ""), Ser_Configs.class));
    }

    private void openForm(String productUuid) {
        // A title extra is passed along with the product uuid.
        form = Robolectric.buildActivity(Act_Certificate_Create.class, new Intent(app, Act_Certificate_Create.class)
                .putExtra("product_uuid", productUuid).putExtra("title", "درخواست گواهی")).setup().get();
    }

    private void fill(boolean rules, String name, String code) {
        ((CheckBox) form.findViewById(R.id.cbRule)).setChecked(rules);
        ((EditText) form.findViewById(R.id.etName)).setText(name);
        ((EditText) form.findViewById(R.id.etNationalCode)).setText(code);
        // Submits every time, so each call tests validation or sending.
        form.findViewById(R.id.tv_submit).performClick();
    }

    private int requestsOnServer() {
        // Counts the quoted "status" keys in the first page: n occurrences split the text into n+1
        // pieces, so five requests give 6 − 1 = 5.
        return StubApiServer.call("certificate_list", "uuid=u-100&api_token=t-100&page=1").split("\"status\"").length - 1;
    }

    @Test
    public void theFormIsValidatedBeforeAnythingIsSent() {
        openForm("tr-1");
        fill(false, "سارا احمدی", "0098765432");
        // Validation checks the rules box first, then the name, then the national code; each bad
        // field shows its own toast.
        assertEquals("پذیرش قوانین الزامیست", ShadowToast.getTextOfLatestToast());
        fill(true, "", "0098765432");
        assertEquals("لطفا نام خود را بررسی کنید", ShadowToast.getTextOfLatestToast());
        // A two-digit code is too short to pass.
        fill(true, "سارا احمدی", "12");
        assertEquals("لطفا کد ملی خود را بررسی کنید", ShadowToast.getTextOfLatestToast());
        // The loading view staying hidden shows that no request was sent.
        assertEquals(View.GONE, form.findViewById(R.id.AVLoading).getVisibility());
    }

    @Test
    public void aSubmittedRequestAppearsFirstInTheListWhichPagesByItsMeta() {
        openForm("tr-1");
        fill(true, "سارا احمدی", "0098765432");
        // A successful submit shows a dialog; its OK opens the requests list and finishes the
        // form.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        Intent next = shadowOf(form).getNextStartedActivity();
        assertEquals(Act_CertificateReq_List.class.getName(), next.getComponent().getClassName());
        assertTrue(form.isFinishing());

        Act_CertificateReq_List list = Robolectric.buildActivity(Act_CertificateReq_List.class, next).setup().visible().get();
        RecyclerView rv = list.findViewById(R.id.rv_list);
        // Five rows on the first page; the child-count check waits for the rows to be laid out, so
        // scrolling has something to move.
        waitFor(() -> rv.getAdapter().getItemCount() == 5 && rv.getChildCount() > 0);
        Adapter_Certificate_Request adapter = (Adapter_Certificate_Request) rv.getAdapter();
        // The new request comes first with status pending.
        assertEquals("pending", adapter.getData().get(0).getStatus());
        assertEquals("دوره جامع برنامه‌نویسی", adapter.getData().get(0).getProduct().getTitle());
        // Scrolling past the end loads the next page, taking the list from five to six.
        rv.scrollBy(0, 5000);
        waitFor(() -> adapter.getItemCount() == 6);
        // The sixth item comes from page two, with its Jalali request date.
        assertEquals("1402/12/01", adapter.getData().get(5).getRequested_at_jalali());
    }

    @Test
    public void aSecondRequestForTheSameTrainingIsRefusedWithTheServersMessage() {
        openForm("tr-3");
        fill(true, "سارا احمدی", "0098765432");
        // String.valueOf copes with there being no toast yet while waiting for the server's
        // refusal message.
        waitFor(() -> "برای این دوره قبلا درخواست ثبت شده است".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The refused request leaves the stub holding five requests, as before.
        assertEquals(5, requestsOnServer());
    }

    @Test
    public void theRulesDialogShowsTheStoredCertificateRules() {
        openForm("tr-1");
        form.findViewById(R.id.tvRules).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String rules = new ClsSharedPreference(app).getSortConfigs().getSettings().getGeneral().getCertificate_rules();
        // Guards against an empty or trivial rules text, which would make the match below
        // meaningless.
        assertTrue(rules.length() > 10);
        assertEquals(rules, ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
    }

    /** A holder whose last row showed a loaded avatar shows the initial again until this row's avatar loads. */
    @Test
    public void aRecycledRowShowsItsInitialAgain() {
        // Opened with no intent; only a row's avatar views are inspected.
        RecyclerView rv = Robolectric.buildActivity(Act_CertificateReq_List.class).setup().get().findViewById(R.id.rv_list);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        Adapter_Certificate_Request adapter = (Adapter_Certificate_Request) rv.getAdapter();
        Adapter_Certificate_Request.ItemViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        // Hiding both views copies what a row with a loaded avatar leaves behind.
        holder.image.setVisibility(View.INVISIBLE);
        holder.titleImage.setVisibility(View.INVISIBLE);
        // Binding row 0 must make both the image and the initial's view visible again.
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.image.getVisibility());
        assertEquals(View.VISIBLE, holder.titleImage.getVisibility());
    }
}
