/*
 * Callbacks HashtagPresenter drives for one hashtag tab: the wait indicator, a page of results,
 * failures, and the 401 logout.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Fragment;

import garvidor.companyapp.training.BaseModel.Ser_Products;

public interface HashtagView {
    void showWait();

    void removeWait();

    void Response(Ser_Products response);

    void onServerFailure(Ser_Products response);

    void onFailure(String message);

    void SetLogOut();
}
