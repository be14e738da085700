/*
 * Callbacks for the certificate request list: a wait pair around each page request, then a page, a
 * server failure, an app error message, or SetLogOut.
 */
package garvidor.companyapp.training.Base_Partion.Training.Certificate.List;

import garvidor.companyapp.training.Base_Partion.Training.Certificate.List.Model.SerCertificateList;

/** What CertificateReqListPresenter reports to the certificate request list. */
public interface CertificateReqListView {
    void showWait();

    void removeWait();

    void Response(SerCertificateList response);

    void onServerFailure(SerCertificateList response);

    void onFailure(String appErrorMessage);

    void SetLogOut();
}
