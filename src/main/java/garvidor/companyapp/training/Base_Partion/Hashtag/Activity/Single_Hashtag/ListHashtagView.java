/*
 * Callback that hands a screen the tab models it builds its pager from.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.Single_Hashtag;

import java.util.List;

import garvidor.companyapp.training.Base_Partion.Forum.Model.ForumViewPagerModel;

public interface ListHashtagView {
    void OnCreateFrags(List<ForumViewPagerModel> list);
}
