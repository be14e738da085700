/*
 * Exercises Act_Discuss, the two-tab discussion screen opened for a product uuid, against
 * StubApiServer. Tab 0 lists all discussions and tab 1 the user's own. The helpers reach each tab
 * through the fragment manager's list order and read its RecyclerView, Adapter_Discuss and bound
 * rows. Tests cover paging and search, visitor access, votes and deletes, opening a discussion,
 * the end-of-list rule, retry after failure, forced logout, dropping answers after the screen
 * closes, and the add button that opens a poll first. The tall screen qualifier lets rows up to
 * position 2 be bound without scrolling.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Act_Discuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.DiscussSingle.Act_DiscussSingle;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Adapter.Adapter_Discuss;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class DiscussListsTest {

    private Application app;
    /**
     * Set by open or directly by a test; every helper below reads it, so it must be set before
     * they run.
     */
    private Act_Discuss screen;

    @Before
    public void signIn() {
        app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, true);
    }

    private void open() {
        // tr-1 is the product whose stub data gives the seven and two rows the tests expect.
        screen = Robolectric.buildActivity(Act_Discuss.class, new Intent(app, Act_Discuss.class).putExtra("product_uuid", "tr-1"))
                .setup().visible().get();
    }

    private View tab(int index) {
        // Relies on the fragment manager listing the all-discussions fragment first and the
        // own-list fragment second.
        Fragment fragment = screen.getSupportFragmentManager().getFragments().get(index);
        return fragment.getView();
    }

    private RecyclerView list(int tab) {
        return tab(tab).findViewById(R.id.rvList);
    }

    private Adapter_Discuss rows(int tab) {
        return (Adapter_Discuss) list(tab).getAdapter();
    }

    private void waitForRows(int tab, int count) {
        // rows(tab) is null until the fragment sets its adapter, so that check comes first.
        waitFor(() -> rows(tab) != null && rows(tab).getItemCount() == count);
    }

    private View row(int tab, int position, int id) {
        // Throws NullPointerException if the position has no bound holder, so call it only after a
        // wait helper.
        return list(tab).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void listsPageAndSearch() {
        open();
        waitForRows(0, 7);
        waitForRows(1, 2);
        assertEquals("ds-5", rows(1).getData().get(0).getUuid());
        assertEquals("ds-1", rows(0).getData().get(6).getUuid());

        EditText search = tab(0).findViewById(R.id.etSearch);
        // One letter already narrows the rows to four without pressing search, but pressing search
        // with it only shows the two-letter minimum toast.
        search.setText("ت");
        waitForRows(0, 4);
        tab(0).findViewById(R.id.iv_Search).performClick();
        assertEquals("حداقل دو حرف وارد نماييد", ShadowToast.getTextOfLatestToast());

        // Two or more letters pass the minimum, and the search narrows the list to three.
        search.setText("تمرین");
        tab(0).findViewById(R.id.iv_Search).performClick();
        waitForRows(0, 3);
        assertEquals("ds-6", rows(0).getData().get(0).getUuid());
    }

    /** A visitor reads the discussions; his own list is empty and he stays, not logged out. */
    @Test
    public void aVisitorSeesTheDiscussionsAndAnEmptyOwnList() {
        // Resetting with false replaces the signed-in reset from signIn.
        StubApiServer.reset(app, false);
        open();
        waitForRows(0, 7);
        waitFor(() -> tab(1).findViewById(R.id.tvNoitem).getVisibility() == View.VISIBLE);
        assertFalse(screen.isFinishing());
        // No Splash or login screen was started, so the visitor is not sent away.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aLikeChangesTheCountsAndADeleteAsksThenRemovesTheRow() {
        open();
        waitForRows(0, 7);
        TextView like = (TextView) row(0, 0, R.id.tv_like);
        // Worked counts for row 0: liking takes likes from 1 to 2 with vote_status 1, then
        // switching to dislike brings likes back to 1 and dislikes to 1 with vote_status -1.
        assertEquals("1", like.getText().toString());
        like.performClick();
        waitFor(() -> rows(0).getData().get(0).getVote_status() == 1);
        assertEquals("2", ((TextView) row(0, 0, R.id.tv_like)).getText().toString());
        row(0, 0, R.id.tv_dislike).performClick();
        waitFor(() -> rows(0).getData().get(0).getVote_status() == -1);
        assertEquals("1", ((TextView) row(0, 0, R.id.tv_like)).getText().toString());
        assertEquals("1", ((TextView) row(0, 0, R.id.tv_dislike)).getText().toString());

        assertEquals(View.GONE, row(0, 0, R.id.tv_delete).getVisibility());
        assertEquals(View.VISIBLE, row(0, 2, R.id.tv_delete).getVisibility());

        waitForRows(1, 2);
        // Own-list rows have no like listener, so the user cannot vote on his own discussion.
        assertFalse(row(1, 0, R.id.tv_like).hasOnClickListeners());
        row(1, 0, R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("آیا مایل به حذف آیتم هستید ؟", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        // The row is removed only after the answer comes back, hence the wait for one row.
        dialog.findViewById(R.id.tv_dialog_ok).performClick();
        waitForRows(1, 1);
        assertEquals("ds-2", rows(1).getData().get(0).getUuid());
        // Asks the stub directly, to confirm ds-5 is gone on the server and not only from the
        // adapter.
        assertFalse(StubApiServer.call("get_question", "uuid=u-100&api_token=t-100&product_uuid=tr-1&type=2").contains("ds-5"));
    }

    /** Two rows liked before either answer arrives each get their own counts. */
    @Test
    public void twoQuickLikesCountOnTheirOwnRows() {
        open();
        waitForRows(0, 7);
        row(0, 0, R.id.tv_like).performClick();
        row(0, 1, R.id.tv_like).performClick();
        // Each row keeps its own count even when both answers come after both clicks: row 0 ends
        // at 2 and row 1 at 1.
        waitFor(() -> rows(0).getData().get(0).getVote_status() == 1 && rows(0).getData().get(1).getVote_status() == 1);
        assertEquals(2, rows(0).getData().get(0).getLikes_count());
        assertEquals(1, rows(0).getData().get(1).getLikes_count());
    }

    @Test
    public void rowsOpenTheirDiscussionWithTheirColour() {
        open();
        waitForRows(0, 7);
        // Position 1 is ds-6, and its colour index travels as img_color.
        list(0).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_DiscussSingle.class.getName(), next.getComponent().getClassName());
        assertEquals("ds-6", next.getStringExtra("message_uuid"));
        assertEquals(1, next.getIntExtra("img_color", -1));
    }

    /** A full last page asks for no page after it. */
    @Test
    public void aFullLastPageIsTheLast() {
        // Deleting ds-5 and ds-2 through the stub leaves five rows for tr-1, the full last page
        // named above.
        StubApiServer.call("messageTitleDestroy", "uuid=u-100&api_token=t-100&message_uuid=ds-5");
        StubApiServer.call("messageTitleDestroy", "uuid=u-100&api_token=t-100&message_uuid=ds-2");
        open();
        // Also waits for the bottom loader to be hidden, so the page log is not read while a load
        // is still shown.
        waitFor(() -> rows(0) != null && rows(0).getItemCount() == 5 && list(0).getChildCount() > 0
                && tab(0).findViewById(R.id.pv_loadingbt).getVisibility() != View.VISIBLE);
        // __pages reports the pages requested for get_question; only page 1 appears, so no
        // following page was asked for.
        assertEquals("[1,1]", StubApiServer.call("__pages", "call=get_question"));
    }

    @Test
    public void aFailedLoadOffersRetryAndARefusedSessionLogsOut() {
        // A 500 on the list call must show the retry panel and the server-failure toast.
        StubApiServer.call("__fail", "call=get_question&code=500");
        open();
        waitFor(() -> tab(0).findViewById(R.id.rlRetry).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        // __reset clears the armed failure so the retry succeeds.
        StubApiServer.call("__reset", "");
        tab(0).findViewById(R.id.tvRetry).performClick();
        waitForRows(0, 7);
        assertEquals(View.GONE, tab(0).findViewById(R.id.rlRetry).getVisibility());

        // A token the stub does not accept, so the next retry meets a refused session and must end
        // it at Splash.
        new ClsSharedPreference(app).set_api_token("t-old");
        tab(0).findViewById(R.id.tvRetry).performClick();
        waitFor(screen::isFinishing);
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
    }

    /** An answer that comes after the screen closed is dropped: a refused session is not ended from a closed list. */
    @Test
    public void anAnswerAfterTheScreenClosedIsDropped() throws Exception {
        // Keeps the controller so the activity can be destroyed by hand below.
        ActivityController<Act_Discuss> closed = Robolectric.buildActivity(Act_Discuss.class,
                new Intent(app, Act_Discuss.class).putExtra("product_uuid", "tr-1")).setup().visible();
        screen = closed.get();
        waitForRows(0, 7);
        // Arms a 401, so the retry's answer would end the session if the closed screen still
        // handled it.
        StubApiServer.call("__fail", "call=get_question&code=401");
        tab(0).findViewById(R.id.tvRetry).performClick();
        // Gives the retry request time to be sent before the screen is torn down.
        Thread.sleep(500);
        closed.pause().stop().destroy();
        // Runs pending main-thread work, so any late answer is delivered before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(new ClsSharedPreference(app).isLoggedIn());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void theAddButtonOpensAnOpenPollOnceThenTheMessageTypes() {
        // tr-2 is used because its add button leads to an open poll, as the first click shows.
        screen = Robolectric.buildActivity(Act_Discuss.class, new Intent(app, Act_Discuss.class).putExtra("product_uuid", "tr-2"))
                .setup().visible().get();
        waitForRows(1, 1);
        tab(1).findViewById(R.id.tv_add_conversation).performClick();
        Intent poll = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, poll.getAction());
        assertEquals("https://example.com/poll/7", poll.getDataString());
        // Waits until the type-3 query reports the poll status false, so the second click takes
        // the message path instead.
        waitFor(() -> StubApiServer.call("get_question", "uuid=u-100&api_token=t-100&product_uuid=tr-2&type=3").contains("\"status\":false"));

        tab(1).findViewById(R.id.tv_add_conversation).performClick();
        Intent add = shadowOf(app).getNextStartedActivity();
        assertEquals("garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Act_SelectType", add.getComponent().getClassName());
        assertEquals("tr-2", add.getStringExtra("product_uuid"));
    }
}
