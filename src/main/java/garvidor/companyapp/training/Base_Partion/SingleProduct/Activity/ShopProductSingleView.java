/*
 * Callbacks the product page receives for four requests: loading the product, adding to the
 * basket, setting the stock alert and changing the favourite. Each request has a show/remove wait
 * pair, a success with the parsed body, a server failure with the body, and a failure with only a
 * message. Basket and alert replies use Ser_Status_Change, and the favourite uses
 * Ser_Favorite_Store; Act_ShopProductSingle implements all of them.
 */
package garvidor.companyapp.training.Base_Partion.SingleProduct.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.SingleProduct.Model.Ser_Single_Shop_Product_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/** What ShopProductSinglePresenter reports to the product page. */
public interface ShopProductSingleView {
    void showWait();

    void removeWait();

    void Response(Ser_Single_Shop_Product_Single response);

    void onServerFailure(Ser_Single_Shop_Product_Single response);

    void onFailure(String message);

    void showWaitAdd();

    void removeWaitAdd();

    void SetAdd_basket(Ser_Status_Change response);

    void onServerFailureAdd(Ser_Status_Change response);

    void onFailureAdd(String message);

    void showWait_alert();

    void removeWait_alert();

    void Response_alert(Ser_Status_Change response);

    void onServerFailure_alert(Ser_Status_Change response);

    void onFailure_alert(String message);

    void showWaitFav();

    void removeWaitFav();

    void SetFavorite(Ser_Favorite_Store response);

    void onServerFailureFav(Ser_Favorite_Store response);

    void onFailureFav(String message);
}
