/*
 * Mutable holder for one tab, filled through setters. Adapter_ForumTab shows its title and img,
 * and ViewPager_Forum returns its fragment as the page.
 */
package garvidor.companyapp.training.Base_Partion.Forum.Model;

import androidx.fragment.app.Fragment;

/** One tab of a pager: its title, icon and fragment. */
public class ForumViewPagerModel {

    private String title;
    private Fragment fragment;
    /**
     * A drawable resource id, which Adapter_ForumTab passes to setImageResource.
     */
    private int img;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
