/*
 * Robolectric tests for the all-tags screen, run against StubApiServer. One checks that the list
 * first holds ten tags and grows to twelve after a scroll past its end. It also checks that
 * tapping a tag starts the single-tag screen with the tag text minus its "#". The other makes
 * get_carets_list answer 401 and checks that the screen finishes, the server sees a logout, Splash
 * starts and the stored login is gone.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag.Act_All_Carets;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class AllCaretsTest {

    @Test
    public void theListPagesOnScrollAndATagOpensItsResults() {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, true);
        Act_All_Carets screen = Robolectric.buildActivity(Act_All_Carets.class).setup().visible().get();
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // The rows arrive from an answer in the background, so the count is awaited rather than
        // asserted at once.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Scrolling 5000 px passes the last of the ten rows, which asks for the next page. The
        // count of 12 shows the two new rows are appended, not swapped in.
        list.scrollBy(0, 5000);
        waitFor(() -> list.getAdapter().getItemCount() == 12);

        // Row 0 scrolled off and lost its view holder, so the test scrolls back and waits until
        // the row is bound again.
        list.scrollToPosition(0);
        waitFor(() -> list.findViewHolderForAdapterPosition(0) != null);
        TextView first = (TextView) list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("#برنامه‌نویسی", first.getText().toString());
        first.performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_List_hashtag.class.getName(), started.getComponent().getClassName());
        assertEquals("برنامه‌نویسی", started.getStringExtra("caret"));
    }

    @Test
    public void aRefusedSessionIsLoggedOutOnTheServerAndEndsAtSplash() {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, true);
        // The fail rule is set before the screen is built, so the screen's first request already
        // gets the 401.
        StubApiServer.call("__fail", "call=get_carets_list&code=401");
        Act_All_Carets screen = Robolectric.buildActivity(Act_All_Carets.class).setup().get();
        waitFor(screen::isFinishing);
        // A 401 still ends with a logout request to the server, which is awaited before the
        // started activity is read.
        StubApiServer.waitForServerLogout();
        assertEquals(Splash.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
    }
}
