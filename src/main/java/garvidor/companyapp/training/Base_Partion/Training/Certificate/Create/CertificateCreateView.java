/*
 * Callbacks for the certificate request form: showWait and removeWait bracket a request, whose
 * outcome comes as a Ser_Message_Store body or an app error message.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.Create;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;

/** What CertificateCreatePresenter reports to the certificate request form. */
public interface CertificateCreateView {
    void showWait();

    void removeWait();

    void Response(Ser_Message_Store body);

    void onServerFailure(Ser_Message_Store body);

    void onFailure(String appErrorMessage);
}
