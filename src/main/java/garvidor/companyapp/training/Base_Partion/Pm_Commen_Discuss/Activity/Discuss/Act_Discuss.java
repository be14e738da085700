/*
 * Lays out two tabs, all discussions first and the user's own second. Each is a
 * ForumViewPagerModel pairing a string title with a new fragment. Adapter_DisscussTab serves them
 * to the ViewPager, and the TabLayout takes its labels from the adapter's page titles.
 */
package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Adapter.Adapter_DisscussTab;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_AllDiscuss;
import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Fragments.Discuss.Frg_MyDiscuss;
import garvidor.companyapp.training.R;

/**
 * The discussions of the product "product_uuid" (or webinar "webinar_uuid"): all of them and the
 * user's own, as two tabs. The lists read the extras from this screen's intent.
 */
public class Act_Discuss extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discuss);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        List<ForumViewPagerModel> tabs = new ArrayList<>();
        // Insertion order fixes the tab positions: 0 is all discussions and 1 is the user's own.
        tabs.add(tab(getString(R.string.discuss_all), new Frg_AllDiscuss()));
        tabs.add(tab(getString(R.string.discuss_my), new Frg_MyDiscuss()));
        ViewPager pager = findViewById(R.id.vp_discuss);
        // The activity's fragment manager holds the tab fragments, so they live as long as this
        // screen.
        pager.setAdapter(new Adapter_DisscussTab(getSupportFragmentManager(), tabs));
        ((TabLayout) findViewById(R.id.tl_discuss)).setupWithViewPager(pager);
    }

    /**
     * Wraps a title and a fragment into the model that the tab adapter reads.
     */
    private static ForumViewPagerModel tab(String title, Fragment fragment) {
        ForumViewPagerModel tab = new ForumViewPagerModel();
        tab.setTitle(title);
        tab.setFragment(fragment);
        return tab;
    }
}
