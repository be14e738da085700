/*
 * Callbacks through which the learning list presenter reports the wait state, a page of results,
 * and server or network failures.
 */
package garvidor.companyapp.training.Base_Partion.Learning_Application.Activity;

import garvidor.companyapp.training.BaseModel.Ser_Products;

public interface All_LearningView {
    void showWait();

    void removeWait();

    void Response(Ser_Products response);

    void onServerFailure(Ser_Products response);

    void onFailure(String message);
}
