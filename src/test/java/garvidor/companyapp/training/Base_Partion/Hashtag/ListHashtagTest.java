/*
 * Robolectric tests for the single-tag screen. It shows one tag's results on four tabs, and the
 * tabs fill from get_hashtag_list answers served by StubApiServer. The tests check that the file
 * tab opens first and plays a tapped row, and they check the tab order and the channel-only start.
 * They also check that a tab's loaded flag in ClsSharedPreference blocks a second request until a
 * new screen opens. The helpers read the activity's viewPager, tabLayout and caretText fields, and
 * each fragment's progress bar and rows by id.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag;

import static garvidor.companyapp.training.StubApiServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Act_VideoPlayer;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag.Act_List_hashtag;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel.Frg_Hashtag_channel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile.Frg_Hashtag_File;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum.Frg_Hashtag_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.Frg_Hashtag_Train;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.StubApiServer;

@RunWith(RobolectricTestRunner.class)
public class ListHashtagTest {

    /**
     * Sent as the "caret" extra and expected back unchanged in caretText.
     */
    private static final String CARET = "برنامه‌نویسی";
    private Application app;
    private ClsSharedPreference preference;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StubApiServer.reset(app, true);
        // The screen writes its per-tab loaded flags here, which the assertions read.
        preference = new ClsSharedPreference(app);
    }

    @Test
    public void aTagOpensItsResultsOnTheFileTab() {
        Act_List_hashtag screen = open(null);
        // Index 3 is the fourth title, trains_file, and it is the tab selected at start.
        assertEquals(3, screen.viewPager.getCurrentItem());
        waitFor(() -> titles(fragment(screen, 3)).size() == 2);
        assertEquals(Arrays.asList("جلسه اول: مقدمات برنامه‌نویسی", "ویدئوی آموزش گیت"), titles(fragment(screen, 3)));
        assertEquals(CARET, screen.caretText.getText().toString());

        // Only the end of file_name is checked, so the assertion does not depend on the prefix
        // placed before the path.
        rows(fragment(screen, 3)).getChildAt(0).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Act_VideoPlayer.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getStringExtra("file_name").endsWith("video/fi-1.mp4"));
    }

    @Test
    public void tabsComeInTrainChannelForumFileOrderAndAChannelStartHasOnlyTheChannelTab() {
        Act_List_hashtag screen = open(null);
        ViewPager_Forum pages = (ViewPager_Forum) screen.viewPager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getCount(); i++)
            titles.add(pages.getList().get(i).getTitle());
        assertEquals(Arrays.asList(app.getString(R.string.train), app.getString(R.string.channel_post),
                app.getString(R.string.talar), app.getString(R.string.trains_file)), titles);
        assertTrue(pages.getItem(0) instanceof Frg_Hashtag_Train);
        assertTrue(pages.getItem(1) instanceof Frg_Hashtag_channel);
        assertTrue(pages.getItem(2) instanceof Frg_Hashtag_Forum);
        assertEquals(4, screen.tabLayout.getAdapter().getItemCount());

        // The from_channel_param value gives a single channel page with the tab strip hidden, so
        // page 0 is the channel fragment.
        Act_List_hashtag channel = open("from_channel_param");
        assertEquals(1, channel.viewPager.getAdapter().getCount());
        assertEquals(View.GONE, channel.tabLayout.getVisibility());
        waitFor(() -> titles(fragment(channel, 0)).size() == 1);
        assertEquals("نکته روز: لیست‌ها در پایتون", titles(fragment(channel, 0)).get(0));
        assertTrue(preference.getStatus_hashtag_channel());
    }

    @Test
    public void aTabLoadsOnceAfterItsFirstAnswerAndANewScreenLoadsAgain() {
        Act_List_hashtag screen = open(null);
        // Opening the screen loads the file tab, index 3, so only its flag rises; train's flag
        // stays down until tab 0 is tapped.
        waitFor(preference::getStatus_hashtag_file);
        assertFalse(preference.getStatus_train());

        tab(screen, 0).performClick();
        waitFor(() -> titles(fragment(screen, 0)).size() == 2);
        assertTrue(preference.getStatus_train());

        // A tab that loaded is not asked again: no request shows its wait.
        tab(screen, 3).performClick();
        // Visibility is read right after the click, before any answer could hide the bar again.
        assertEquals(View.GONE, wait(fragment(screen, 3)));
        tab(screen, 0).performClick();
        assertEquals(View.GONE, wait(fragment(screen, 0)));
        waitFor(() -> titles(fragment(screen, 0)).size() == 2);

        // A failed answer leaves the flag down.
        StubApiServer.call("__fail", "call=get_hashtag_list&code=500");
        // Tab 2 is the forum tab. Its flag, getStatus_hashtag_Bahoosh, is the one checked below
        // after the failed answer.
        tab(screen, 2).performClick();
        assertEquals(View.VISIBLE, wait(fragment(screen, 2)));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(app.getString(R.string.error_server_Failure), ShadowToast.getTextOfLatestToast());
        assertFalse(preference.getStatus_hashtag_Bahoosh());

        // A new screen puts every flag down, so its tabs load again.
        StubApiServer.call("__reset", "");
        Act_List_hashtag again = open(null);
        assertFalse(preference.getStatus_train());
        tab(again, 0).performClick();
        waitFor(() -> titles(fragment(again, 0)).size() == 2);
    }

    /**
     * A null from is stored as a null extra, which gives the normal four-tab start. The method
     * waits for the adapter because callers read pages right away.
     */
    private Act_List_hashtag open(String from) {
        Intent intent = new Intent(app, Act_List_hashtag.class).putExtra("caret", CARET).putExtra("from", from);
        Act_List_hashtag screen = Robolectric.buildActivity(Act_List_hashtag.class, intent).setup().visible().get();
        waitFor(() -> screen.viewPager.getAdapter() != null);
        return screen;
    }

    /**
     * Tabs are list items, so a tab view exists only once that position has been laid out.
     */
    private static View tab(Act_List_hashtag screen, int position) {
        waitFor(() -> screen.tabLayout.findViewHolderForAdapterPosition(position) != null);
        return screen.tabLayout.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Tests read each fragment's views through getItem, so they depend on it returning the
     * instance the pager shows.
     */
    private static Fragment fragment(Act_List_hashtag screen, int position) {
        return ((ViewPager_Forum) screen.viewPager.getAdapter()).getItem(position);
    }

    private static int wait(Fragment fragment) {
        return fragment.getView().findViewById(R.id.pb_hashtag).getVisibility();
    }

    private static RecyclerView rows(Fragment fragment) {
        return fragment.getView().findViewById(R.id.rv_hashtag);
    }

    /**
     * Returns an empty list until the fragment has a view, so waitFor can poll it early. It counts
     * only attached child rows, not the adapter's total.
     */
    private static List<String> titles(Fragment fragment) {
        List<String> titles = new ArrayList<>();
        if (fragment.getView() != null)
            for (int i = 0; i < rows(fragment).getChildCount(); i++)
                titles.add(((TextView) rows(fragment).getChildAt(i).findViewById(R.id.tv_result_title)).getText().toString());
        return titles;
    }
}
