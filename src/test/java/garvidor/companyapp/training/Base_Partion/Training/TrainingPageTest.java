/*
 * Opens the training page for seeded trainings and checks what it shows and what its controls
 * start. The open helper resets the stub server signed in or out, stores the configs and waits
 * until the main layout shows and the loading view is gone. Paging tests set screen sizes, since
 * how many lessons fit decides when the next page is asked for, and read back from the stub server
 * which pages it served. Error tests make one call fail or drop the network and go through the
 * retry views. Started screens are compared by simple class name.
 */
package garvidor.companyapp.training.Base_Partion.Training;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Splash.Model.Ser_Configs;
import garvidor.companyapp.training.Base_Partion.Training.Activity.Train_Single.Act_Training_Single;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class TrainingPageTest {

    private Application app;
    private Act_Training_Single page;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /** Signs in (or out), stores what Splash stores, and opens a training once its page has loaded. */
    private void open(String uuid, boolean signedIn) {
        // Each call resets the stub server, so the same test can open several trainings in turn
        // with fresh state.
        StubApiServer.reset(app, signedIn);
        new ClsSharedPreference(app).setSortConfigs(new Gson().fromJson(StubApiServer.call("get_configs", ""), Ser_Configs.class));
        page = Robolectric.buildActivity(Act_Training_Single.class,
                new Intent(app, Act_Training_Single.class).putExtra("product_uuid", uuid)).setup().visible().get();
        // The page shows llMain and hides rlLoading once its data has loaded; assertions before
        // that would see empty views.
        waitFor(() -> shown(R.id.llMain) && !shown(R.id.rlLoading));
    }

    private boolean shown(int id) {
        View view = page.findViewById(id);
        // A missing view counts as not shown, so ids absent from the current layout don't throw.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private String text(int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private RecyclerView courses() {
        return page.findViewById(R.id.rvList);
    }

    private String started() {
        Intent next = shadowOf(page).getNextStartedActivity();
        // Strips the package from the started class name, e.g. ".Base_Partion.Splash.Splash"
        // becomes "Splash"; null when nothing was started.
        return next == null ? null : next.getComponent().getShortClassName().replaceAll(".*\\.", "");
    }

    @Test
    public void aTrainingOpensWithItsDetailsAndFirstCourses() {
        open("tr-1", true);
        assertEquals("دوره جامع برنامه‌نویسی", text(R.id.tv_title));
        assertEquals("120 نفر در این دوره شرکت کرده است", text(R.id.tv_user_access_count));
        assertEquals(3, courses().getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        assertEquals("درخواست گواهی", text(R.id.tvCertificate));
        // tr-1's slider holds two children.
        assertEquals(2, ((android.view.ViewGroup) page.findViewById(R.id.ll_slider)).getChildCount());
        assertTrue(shown(R.id.tv_discuss));
        assertFalse(shown(R.id.ll_present));
    }

    @Test
    public void priceCases() {
        open("tr-1", true);
        // tr-1 is discounted: it sells at 250,000 with the old 300,000 struck through.
        assertEquals("۲۵۰,۰۰۰ تومان", text(R.id.tv_price));
        assertTrue(shown(R.id.rl_payment));
        assertEquals("۳۰۰,۰۰۰ تومان", text(R.id.tv_display_price));
        assertTrue((((TextView) page.findViewById(R.id.tv_display_price)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        // Free training tr-3 seen signed out shows the free label and no payment row or old price.
        open("tr-3", false);
        assertEquals("رایگان", text(R.id.tv_price));
        assertFalse(shown(R.id.rl_payment));
        assertFalse(shown(R.id.tv_display_price));

        // Signed in, tr-3 is already enrolled, so the price becomes the enrolled label and a 40%
        // progress shows.
        open("tr-3", true);
        assertEquals("ثبت نام شده", text(R.id.tv_price));
        assertFalse(shown(R.id.rl_payment));
        assertEquals("%40", text(R.id.tv_present));

        // tr-4 has no price or payment row and shows the no-items view.
        open("tr-4", true);
        assertFalse(shown(R.id.tv_price));
        assertFalse(shown(R.id.rl_payment));
        assertTrue(shown(R.id.tvNoitem));
    }

    private void waitForLessons(int count) {
        // Done means loading is over, rows are laid out, the adapter holds the expected count and
        // the bottom pager indicator is gone.
        waitFor(() -> !shown(R.id.rlLoading) && courses().getChildCount() > 0 && courses().getAdapter().getItemCount() == count && !shown(R.id.pv_loadingbt));
    }

    /** A first page that leaves the list's end in sight asks for the next without a scroll; on the launcher's screen all show. */
    @Test
    @Config(qualifiers = "w400dp-h2400dp")
    public void allLessonsShowWithoutScrollingAndNoPagePastTheLast() {
        open("tr-1", true);
        // tr-1 has 13 lessons over pages 1 to 5; the counts 3, 6 and 13 fit three per page with
        // one on the last. The tall screen keeps the list end in sight, so every page loads in
        // turn.
        waitForLessons(13);
        assertEquals(13, courses().getChildCount());
        assertEquals("جلسه ۱۳: کتابخانه‌ها", ((TextView) courses().getChildAt(12).findViewById(R.id.tv_course_title)).getText().toString());
        // The stub server records each page requested for get_list_course; the list shows each was
        // asked once and none past page 5.
        assertEquals("[1,2,3,4,5]", StubApiServer.call("__pages", "call=get_list_course"));
    }

    /** On a phone page 2 follows at once and scrolling asks for each later page once, none past the last, also after a reload. */
    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void pagingLoadsEachPageOnceAlsoAfterAReload() {
        open("tr-1", true);
        // Six lessons are pages 1 and 2: the phone screen still shows the end after page 1, so
        // page 2 follows at once.
        waitForLessons(6);
        // A retry reloads from page 1, which is why the record below begins 1,2 twice.
        page.findViewById(R.id.tvRetry).performClick();
        waitForLessons(6);
        // Three scrolls, each waiting for the pager indicator to hide, fetch pages 3, 4 and 5.
        for (int i = 0; i < 3; i++) {
            courses().scrollBy(0, 1000);
            waitFor(() -> !shown(R.id.pv_loadingbt));
        }
        assertEquals(13, courses().getAdapter().getItemCount());
        assertEquals("[1,2,1,2,3,4,5]", StubApiServer.call("__pages", "call=get_list_course"));
    }

    /** With continuous courses a course opens once the one before it is complete. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void continuousCoursesOpenInOrder() {
        open("tr-2", true);
        // tr-2 has continuous courses and two rows on this screen.
        waitFor(() -> courses().getChildCount() == 2);
        courses().getChildAt(1).performClick();
        // The second course is locked while the first is incomplete: a toast and no screen
        // started.
        assertEquals(app.getString(R.string.course_locked), ShadowToast.getTextOfLatestToast());
        assertNull(started());
        courses().getChildAt(0).performClick();
        assertEquals("Act_Course_Single_New", started());
    }

    @Test
    public void bookmarkToggles() {
        open("tr-1", true);
        page.findViewById(R.id.iv_fav).performClick();
        // The bookmark icon hides while its request runs, so waiting for it to show again waits
        // for the answer and its toast.
        waitFor(() -> shown(R.id.iv_fav));
        assertEquals("به لیست علاقه مندی ها اضافه شد", ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.iv_fav).performClick();
        waitFor(() -> shown(R.id.iv_fav));
        assertEquals("از لیست علاقه مندی ها حذف شد", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loggedOutALoginOnlyActionAsksToSignIn() {
        open("tr-1", false);
        page.findViewById(R.id.iv_fav).performClick();
        // Signed out, the bookmark opens a dialog asking to sign in; its OK starts Act_Login.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_ok).performClick();
        assertEquals("Act_Login", started());
    }

    @Test
    public void actionsOpenTheirScreens() {
        open("tr-3", true);
        page.findViewById(R.id.iv_reminder).performClick();
        Intent reminder = shadowOf(page).getNextStartedActivity();
        // If the first intent started by the reminder has no component, the next one started is
        // read instead.
        if (reminder.getComponent() == null)
            reminder = shadowOf(page).getNextStartedActivity();
        // The reminder screen gets the training uuid under the key "tarin_uuid".
        assertEquals("tr-3", reminder.getStringExtra("tarin_uuid"));
        page.findViewById(R.id.tvQuizs).performClick();
        assertEquals("QuizStandInActivity", started());
        page.findViewById(R.id.tv_add).performClick();
        assertEquals("Act_Introduce_List", started());
        page.findViewById(R.id.tv_userResult).performClick();
        assertEquals("Act_UsersResults", started());
        page.findViewById(R.id.tvCertificate).performClick();
        assertEquals("Act_Certificate_Create", started());
        page.findViewById(R.id.tv_discuss).performClick();
        assertEquals("Act_Discuss", started());
        ((RecyclerView) page.findViewById(R.id.rv_list)).getChildAt(0).performClick();
        Intent tag = shadowOf(page).getNextStartedActivity();
        assertEquals("Act_List_hashtag", tag.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals("گیت", tag.getStringExtra("caret"));

        open("tr-1", true);
        // The payment button opens a bottom sheet; each of its rows starts one of the payment
        // dialogs.
        page.findViewById(R.id.tv_payment).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_online).performClick();
        assertEquals("Dialog_Codeoff", started());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay_bag).performClick();
        assertEquals("Dialog_Codeoffe_wallet", started());
    }

    @Test
    public void configsHideTheirViews() {
        open("tr-3", true);
        assertTrue(shown(R.id.rl_fav) && shown(R.id.iv_reminder) && shown(R.id.rl_add) && shown(R.id.rlUserResult));
        // Config types 4, 19, 21 and 26 with status 0 switch off the bookmark, reminder, add and
        // user-result views; the page reads the configs again when it reloads.
        new ClsSharedPreference(app).setSortConfigs(new Gson().fromJson(
                "{configs:[{type:4,status:0},{type:19,status:0},{type:21,status:0},{type:26,status:0}]}", Ser_Configs.class));
        page.findViewById(R.id.tvRetry).performClick();
        waitFor(() -> !shown(R.id.rlLoading) && shown(R.id.llMain));
        assertFalse(shown(R.id.rl_fav) || shown(R.id.iv_reminder) || shown(R.id.rl_add) || shown(R.id.rlUserResult));
    }

    @Test
    public void descriptionExpandsAndCollapses() {
        open("tr-1", true);
        View toggle = page.findViewById(R.id.llbutton_toggle);
        toggle.performClick();
        assertEquals(app.getString(R.string.cloaseloadmoretext), text(R.id.tvexpandview));
        // Expanded, the description's web view uses WRAP_CONTENT (-2) as its height.
        assertEquals(-2, page.findViewById(R.id.webView).getLayoutParams().height);
        toggle.performClick();
        assertEquals(app.getString(R.string.loadmoretext), text(R.id.tvexpandview));
        // Collapsed, the height goes back to a third of the screen width in pixels.
        assertEquals(page.getResources().getDisplayMetrics().widthPixels / 3, page.findViewById(R.id.webView).getLayoutParams().height);
    }

    @Test
    public void anErrorOrNoNetworkOffersARetryThatLoadsThePage() {
        StubApiServer.reset(app, true);
        // Only the course list fails with 500, so the page reaches the retry view with the
        // server-failure toast.
        StubApiServer.call("__fail", "call=get_list_course&code=500");
        page = Robolectric.buildActivity(Act_Training_Single.class,
                new Intent(app, Act_Training_Single.class).putExtra("product_uuid", "tr-1")).setup().visible().get();
        waitFor(() -> shown(R.id.rlRetry));
        assertEquals(app.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        // Clears the set failure so the next load succeeds.
        StubApiServer.call("__reset", "");
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network the retry shows the no-WiFi view straight away, without a
        // request; the saved network is put back afterwards.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        page.findViewById(R.id.tvRetry).performClick();
        assertTrue(shown(R.id.rlNoWifi));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        page.findViewById(R.id.tvAll_tryconnection).performClick();
        waitFor(() -> !shown(R.id.rlLoading) && !shown(R.id.rlRetry) && courses().getAdapter() != null);
        assertEquals(3, courses().getAdapter().getItemCount());
    }

    @Test
    public void aRefusedSessionLogsOut() {
        StubApiServer.reset(app, true);
        // An unknown token makes the server refuse the session, so the page finishes, starts
        // Splash and the stored login is cleared.
        new ClsSharedPreference(app).set_api_token("expired");
        page = Robolectric.buildActivity(Act_Training_Single.class,
                new Intent(app, Act_Training_Single.class).putExtra("product_uuid", "tr-1")).setup().visible().get();
        waitFor(page::isFinishing);
        assertEquals("Splash", started());
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
    }
}
