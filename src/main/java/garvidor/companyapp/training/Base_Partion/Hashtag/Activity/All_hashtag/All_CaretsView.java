/*
 * Callbacks the hashtag-list presenter makes to its screen: waiting state, a page of results, a
 * server failure answer, or an error message.
 */
package garvidor.companyapp.training.Base_Partion.Hashtag.Activity.All_hashtag;

import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;

public interface All_CaretsView {
    void showWait();

    void removeWait();

    void Response(Ser_Carets response);

    void onServerFailure(Ser_Carets response);

    void onFailure(String message);
}
