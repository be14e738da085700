/*
 * FragmentPagerAdapter over a list of tab models. Each page's fragment and the page count come
 * from that list, and getList hands the same list to Adapter_ForumTab for titles and icons.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

/** Pages of tabs: each page is its model's own fragment, so callers can cast what getItem returns. */
public class ViewPager_Forum extends FragmentPagerAdapter {

    private final List<ForumViewPagerModel> list;

    public ViewPager_Forum(FragmentManager fragmentManager, List<ForumViewPagerModel> list) {
        // With this behaviour only the visible page's fragment is resumed, and the other pages
        // stop at the started state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // This returns the fragment stored in the model rather than creating one, so a position
        // gives the same instance as long as its model is unchanged.
        return list.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    public List<ForumViewPagerModel> getList() {
        return list;
    }
}
