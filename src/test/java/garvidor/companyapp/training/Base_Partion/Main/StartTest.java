/*
 * Runs the start path end to end against a signed-in StubApiServer. Splash loads the fifteen
 * configs and the file base URL, stores them and starts Act_Main. Act_Main is then built from that
 * very intent and must fill Adapter_Home with thirteen distinct sections, including the slider and
 * my-training ones, with the expected course title in its first row.
 */
package garvidor.companyapp.training.Base_Partion.Main;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Main.Activity.Act_Main;
import garvidor.companyapp.training.Base_Partion.Main.adapter.Adapter_Home;
import garvidor.companyapp.training.Base_Partion.Splash.Splash;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashStoresTheConfigsAndOpensAFilledHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, true);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // Waiting for Splash to finish lets its asynchronous config load complete before the
        // stored values are read.
        waitFor(splash::isFinishing);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Act_Main.class.getName(), next.getComponent().getClassName());
        assertEquals(15, Splash.GetConfigs(app).size());
        assertEquals(StubApiServer.url() + "files/", new ClsSharedPreference(app).get_file_url());

        // Builds the home screen from the intent Splash started, so any extras it passed arrive
        // too.
        Act_Main main = Robolectric.buildActivity(Act_Main.class, next).setup().get();
        Adapter_Home adapter = (Adapter_Home) ((RecyclerView) main.findViewById(R.id.rv_home)).getAdapter();
        // Counts distinct section names rather than rows, because one section can hold several
        // rows.
        waitFor(() -> sections(adapter).size() == 13);
        List<String> sections = sections(adapter);
        assertTrue(sections.contains(app.getString(R.string.home_slider)));
        assertTrue(sections.contains(app.getString(R.string.home_my_train)));
        assertEquals("دوره جامع برنامه‌نویسی", adapter.getData().get(0).title);
    }

    /**
     * Lists each section name once, in the order it first appears; rows in sections A, A, B give
     * [A, B].
     */
    private static List<String> sections(Adapter_Home adapter) {
        List<String> sections = new ArrayList<>();
        for (Adapter_Home.Row row : adapter.getData())
            if (!sections.contains(row.section))
                sections.add(row.section);
        return sections;
    }
}
