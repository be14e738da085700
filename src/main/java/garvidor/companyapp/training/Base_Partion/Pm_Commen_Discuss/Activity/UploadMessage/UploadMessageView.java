package garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Activity.UploadMessage;

import garvidor.companyapp.training.Base_Partion.Pm_Commen_Discuss.Model.Ser_Message_Store;

/** Callbacks of UploadMessagePresenter, on the main thread. Server failures get null bodies. */
public interface UploadMessageView {
    void showWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void onServerFailure(Ser_Message_Store response);

    void Response(Ser_Message_Store response);

    void SetLogOut();
}
