/*
 * Callbacks the training page gets, in two parallel sets, one for loading a product and one for a
 * favourite toggle: each set has a wait start and end, a success, a server failure carrying the
 * response, and a failure message.
 */
package garvidor.companyapp.training.Base_Partion.Training.Fragment.Train;

import garvidor.companyapp.training.BaseModel.Ser_Products_Single;
import garvidor.companyapp.training.Base_Partion.Training.Model.Ser_Favorite_Store;

/** What Frg_TrainingPresenter reports to the training page. */
public interface Frg_TrainingView {
    void showWait();

    void removeWait();

    void Response(Ser_Products_Single response);

    void onServerFailure(Ser_Products_Single response);

    void onFailure(String appErrorMessage);

    void showWaitFav();

    void removeWaitFav();

    void Favorite_Store(Ser_Favorite_Store response);

    void onServerFailureFav(Ser_Favorite_Store response);

    void onFailureFav(String appErrorMessage);
}
