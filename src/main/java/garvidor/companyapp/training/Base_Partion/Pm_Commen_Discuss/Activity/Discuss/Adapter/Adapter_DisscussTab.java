package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.Discuss.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/**
 * The tabs of the discussions screen. Every tab's fragment is resumed with the screen, so each
 * list sees a reload asked for while the screen was away.
 */
public class Adapter_DisscussTab extends FragmentPagerAdapter {

    private final List<ForumViewPagerModel> tabs;

    @SuppressWarnings("deprecation")
    public Adapter_DisscussTab(FragmentManager fm, List<ForumViewPagerModel> tabs) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.tabs = tabs;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return tabs.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getTitle();
    }
}
