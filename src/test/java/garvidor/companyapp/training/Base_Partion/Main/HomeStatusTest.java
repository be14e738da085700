/*
 * Checks how Act_Main's home screen reacts to each kind of server answer. Before each test the
 * StubApiServer is reset to a signed-in session. A refused token or a 409 on get_data_home ends
 * the session at Splash. A failing section such as the banner becomes an error row in Adapter_Home
 * while the other sections still load. A failing get_data_home shows the error panel, and its
 * retry reloads. An unreachable server shows the transport error in both the panel and a toast.
 * Logout clears the local login only once the server accepts it.
 */
package garvidor.companyapp.training.Base_Partion.Main;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Home;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

/** The status branches the home screen rests on. */
@RunWith(RobolectricTestRunner.class)
public class HomeStatusTest {

    /**
     * Reassigned in setUp for each test.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The signed-in reset runs before every test, so each starts with a clean stub and a
        // stored login.
        StubApiServer.reset(app, true);
    }

    /**
     * Reads the adapter anew on each call, so checks made inside a wait see whatever adapter the
     * list currently holds.
     */
    private static Adapter_Home adapter(Act_Main main) {
        return (Adapter_Home) ((RecyclerView) main.findViewById(R.id.rv_home)).getAdapter();
    }

    @Test
    public void aRejectedSessionOrDeviceEndsTheSessionAtSplash() {
        // A token the stub does not accept stands for a rejected session.
        new ClsSharedPreference(app).set_api_token("expired");
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        waitFor(main::isFinishing);
        assertEquals(Splash.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new ClsSharedPreference(app).isLoggedIn());

        // Resets again because the first half left the user logged out, and the 409 case needs a
        // fresh signed-in session.
        StubApiServer.reset(app, true);
        StubApiServer.call("__fail", "call=get_data_home&code=409");
        main = Robolectric.buildActivity(Act_Main.class).setup().get();
        waitFor(main::isFinishing);
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
    }

    @Test
    public void aFailedSectionShowsItsErrorAndLeavesTheOthers() {
        StubApiServer.call("__fail", "call=get_banner&code=500");
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        Adapter_Home adapter = adapter(main);
        String banner = app.getString(R.string.home_banner);
        // Waits until both the banner and the tag sections have rows, so the error row and the tag
        // rows are checked only after both calls have answered.
        waitFor(() -> adapter.getData().stream().anyMatch(row -> row.section.equals(banner))
                && adapter.getData().stream().anyMatch(row -> row.section.equals(app.getString(R.string.home_tag))));
        // The failed banner shows as a row titled with section_error formatted with the section
        // name, and the screen stays open.
        assertTrue(adapter.getData().stream().anyMatch(row -> row.title.equals(app.getString(R.string.section_error, banner))));
        assertTrue(adapter.getData().stream().anyMatch(row -> row.title.equals("#پایتون")));
        assertFalse(main.isFinishing());
    }

    @Test
    public void homeDataFailuresShowTheErrorAndRetryLoadsAgain() {
        // Failing the main home call, rather than one section, brings up the whole-screen error
        // panel.
        StubApiServer.call("__fail", "call=get_data_home&code=500");
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        View error = main.findViewById(R.id.ll_error);
        TextView message = main.findViewById(R.id.tv_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.error_server_Failure), message.getText().toString());

        // Clears the armed failure so the retry below succeeds.
        StubApiServer.reset(app, true);
        main.findViewById(R.id.tv_retry).performClick();
        TextView welcome = main.findViewById(R.id.tv_welcome);
        // Success means the welcome text and the adapter have both filled, after which the panel
        // must be hidden.
        waitFor(() -> welcome.getText().length() > 0 && adapter(main).getItemCount() > 0);
        assertEquals(View.GONE, error.getVisibility());
    }

    @Test
    public void anUnreachableServerShowsTheTransportError() {
        // Points the API at a local address other than the stub, so the request fails before any
        // server status arrives; the errorserver text checked below is that case.
        new ClsSharedPreference(app).setApiUrl("http://127.0.0.1:9/");
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        View error = main.findViewById(R.id.ll_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.errorserver), ((TextView) main.findViewById(R.id.tv_error)).getText().toString());
        assertEquals(app.getString(R.string.errorserver), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void logoutEndsTheSessionOnlyWhenTheServerAgrees() {
        Act_Main main = Robolectric.buildActivity(Act_Main.class).setup().get();
        // Arms the failure after the screen has loaded, so only the logout request fails.
        StubApiServer.call("__fail", "call=logout&code=500");
        main.findViewById(R.id.tv_logout).performClick();
        waitFor(() -> app.getString(R.string.error_server_Failure).equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // A failed server logout must leave the local session in place.
        assertTrue(new ClsSharedPreference(app).isLoggedIn());

        // With the failure cleared, the same click must now end the session and go to Splash.
        StubApiServer.reset(app, true);
        main.findViewById(R.id.tv_logout).performClick();
        waitFor(main::isFinishing);
        assertFalse(new ClsSharedPreference(app).isLoggedIn());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Splash.class.getName(), next.getComponent().getClassName());
    }
}
