/*
 * Two parallel sets of callbacks for the shop list, one for its item list and one for its
 * categories. Each set has a wait pair, a success and a server failure that both carry
 * Ser_AllTrainsProducts_Model, and a failure that carries only a message.
 */
package garvidor.companyapp.training.Base_Partion.Shop;

import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_AllTrainsProducts_Model;

/** What All_ShopPresenter reports to the shop list. */
public interface All_ShopView {
    void showWait();

    void removeWait();

    void Get_List_Files(Ser_AllTrainsProducts_Model response);

    void onServerFailure(Ser_AllTrainsProducts_Model response);

    void onFailure(String message);

    void showWaitcategory();

    void removeWaitcategory();

    void Responsecategory(Ser_AllTrainsProducts_Model response);

    void onServerFailurecategory(Ser_AllTrainsProducts_Model response);

    void onFailurecategory(String message);
}
