/*
 * Shows hashtag search results in a tabbed pager, using the hashtag from the "caret" intent extra.
 * onCreate reads the extras and has ListHashtagPresenter build the tabs. The presenter then calls
 * OnCreateFrags, which installs the pager adapter, clears four shared-preference flags and wires
 * the tab strip. A tab's fragment loads its list for the hashtag only while that tab's flag is
 * false: the first tab after a 200 ms delay, later tabs when selected. When "from" is
 * "from_channel_param" only the channel tab exists and the strip is hidden. The latest instance is
 * kept in a static field.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.RecyclerTabLayout;
import com.viewpagerindicator.PageIndicator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Adapter.Adapter_ForumTab;
import garvidor.companyapp.training.Base_Partion.Forum.Adapter.ViewPager_Forum;
import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagChannel.Frg_Hashtag_channel;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagFile.Frg_Hashtag_File;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagForum.Frg_Hashtag_Forum;
import garvidor.companyapp.training.Base_Partion.Hashtag.Fragment.HashtagTrain.Frg_Hashtag_Train;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.RtlViewPager.RtlViewPager;
import garvidor.companyapp.training.R;

public class Act_List_hashtag extends AppCompatActivity implements ListHashtagView {

    private Context contInst;
    private ListHashtagPresenter listHashtagPresenter;
    public RtlViewPager viewPager;
    private ViewPager_Forum adapter;
    public RecyclerTabLayout tabLayout;
    public TextView caretText, titleText;
    private String caret;
    private String from;
    private ClsSharedPreference sharedPreference;
    /**
     * Index of the selected tab. It starts at 3, the file tab in the four-tab layout, and is set
     * to 0 when only the channel tab exists.
     */
    private int pageViewPager = 3;

    /**
     * Set in onCreate to the latest instance. It is null until the first onCreate, and again once
     * that instance is destroyed.
     */
    public static Act_List_hashtag instance;


    @Override
    public final void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so it can intercept view inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    private void _bindViews() {
        viewPager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.recycler_tab_layout);
        caretText = findViewById(R.id.tv_caret);
        titleText = findViewById(R.id.tv_title);

        findViewById(R.id.iv_back).setOnClickListener(view -> onClickBack(view));

    }

    public static Act_List_hashtag getInstance() {
        return instance;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_caters);

        _bindViews();

        this.contInst = this;
        sharedPreference = new ClsSharedPreference(this);
        caret = getIntent().getStringExtra("caret");
        from = getIntent().getStringExtra("from");
        // A missing "from" extra becomes "", so the equals checks below and in the presenter
        // cannot throw on null.
        if (from == null) {
            from = "";
        }
        if (from.equals("from_channel_param")) {
            pageViewPager = 0;
            tabLayout.setVisibility(View.GONE);
        }
        // OnCreateFrags reaches this activity later on the main thread, because the presenter
        // observes on it, so adapter stays null until then.
        listHashtagPresenter = new ListHashtagPresenter(this, contInst, from);
        listHashtagPresenter.OnCreateOrders();
        instance = this;
        caretText.setText(caret);
        titleText.setText(getResources().getString(R.string.hashtag_result));
    }


    // Loads the list of the tab that is shown first
    private void initCurrentFragment() {
        // Uses pageViewPager as the index: 3 (file tab) in the four-tab layout, 0 (channel tab) in
        // the channel-only layout. A flag that is already set skips the load.
        if (!from.equals("from_channel_param")) {
            if (!sharedPreference.getStatus_hashtag_file()) {
                Frg_Hashtag_File fragment = (Frg_Hashtag_File) adapter.getItem(pageViewPager);
                fragment.initi_list(caret);
            }
        } else {
            if (!sharedPreference.getStatus_hashtag_channel()) {
                Frg_Hashtag_channel fragment = (Frg_Hashtag_channel) adapter.getItem(pageViewPager);
                fragment.initi_list(caret);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the static only if it still points here, so destroying an older instance does not
        // wipe a newer one's reference.
        if (instance == this)
            instance = null;
        super.onDestroy();
    }

    public void onClickBack(View v) {
        this.finish();
        // Must follow finish() so the scale-in/scale-out pair replaces the default exit animation.
        overridePendingTransition(R.anim.anim_scale_in, R.anim.anim_scale_out);
    }

    @Override
    public void OnCreateFrags(List<ForumViewPagerModel> list) {

        adapter = new ViewPager_Forum(getSupportFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // All four flags are reset each time a new adapter is installed, so every tab loads its
        // list again for this hashtag. A flag left true would skip that tab's load.
        sharedPreference.setStatus_hashtag_Bahoosh(false);
        sharedPreference.setStatus_hashtag_channel(false);
        sharedPreference.setStatus_hashtag_file(false);
        sharedPreference.setStatus_train(false);
        // Opens on the last tab of the four-tab layout.
        viewPager.setCurrentItem(3);

        tabLayout.setUpWithAdapter(new Adapter_ForumTab(this, viewPager));
        // The listener below is added after setCurrentItem, so the initial selection does not
        // reach onPageSelected. This delayed call loads that first tab instead, 200 ms later on
        // the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> initCurrentFragment(), 200);

        viewPager.addOnPageChangeListener(new PageIndicator() {
            @Override
            public void setViewPager(ViewPager view) {

            }

            @Override
            public void setViewPager(ViewPager view, int initialPosition) {

            }

            @Override
            public void setCurrentItem(int item) {

            }

            @Override
            public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {

            }

            @Override
            public void notifyDataSetChanged() {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Records the selection and maps positions to the four-tab order: train 0, channel
                // 1, forum 2, file 3. It loads that tab's list only if its flag is still false,
                // and other positions do nothing.
                pageViewPager = position;
                switch (pageViewPager) {
                    case 0:
                        if (!sharedPreference.getStatus_train()) {

                            Frg_Hashtag_Train fragment = (Frg_Hashtag_Train) adapter.getItem(pageViewPager);
                            fragment.initi_list(caret);
                        }
                        break;
                    case 1:
                        if (!sharedPreference.getStatus_hashtag_channel()) {
                            Frg_Hashtag_channel fragment = (Frg_Hashtag_channel) adapter.getItem(pageViewPager);
                            fragment.initi_list(caret);
                        }
                        break;
                    case 2:
                        if (!sharedPreference.getStatus_hashtag_Bahoosh()) {
                            Frg_Hashtag_Forum fragment_morajee = (Frg_Hashtag_Forum) adapter.getItem(pageViewPager);
                            fragment_morajee.initi_list(caret);
                        }
                        break;
                    case 3:
                        if (!sharedPreference.getStatus_hashtag_file()) {
                            Frg_Hashtag_File fragment = (Frg_Hashtag_File) adapter.getItem(pageViewPager);
                            fragment.initi_list(caret);
                        }
                        break;
                }
            }
        });

    }


}
