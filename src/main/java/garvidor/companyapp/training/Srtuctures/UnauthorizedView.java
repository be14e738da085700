/*
 * Callbacks through which a logout request reports its wait state, its answer or failure, and the
 * final sign-out to the view.
 */
package garvidor.companyapp.training.Srtuctures;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;

/** The logout callbacks every presenter reports to. */
public interface UnauthorizedView {
    void showWait_logout();

    void removeWait_logout();

    void Responce_logout(Ser_Status_Change response);

    void onServerFailure_logout(Ser_Status_Change response);

    void onFailure_logout(String message);

    void SetLogOut();
}
